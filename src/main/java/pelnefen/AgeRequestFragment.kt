/*
 * Checks a birthday against a host-supplied minimum age by swapping child fragments into
 * fragmentContainer: a birthday input form, an age-agreement form and a not-enough-age form. Each
 * swap also relabels and rewires the shared primary and secondary buttons. BirthdayHost supplies
 * the birthday, minimum age and policy item, and it confirms dates. Back navigation goes through
 * whichever of parent fragment, activity or context implements NavigationListener. onViewCreated
 * chooses the first form only when the container is empty. The confirmed flag stops refreshView
 * calls after a successful check.
 */
package pelnefen

import agreement.AgeAgreementFragment
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.core.base.FragmentInjector
import ui.age.AgeRequestFragment as BirthdayInputFragment
import com.sylatra.consumer.R
import com.sylatra.consumer.R.id as ViewIds
import app.model2.PolicyModel
import app.pelnefen.NotEnoughAgeFragment
import app.util.DateUtils
import app.dialog3.WebFragment
import java.util.Calendar
import java.util.Date

class AgeRequestFragment : Fragment(),
    BirthdayInputFragment.AgeRequestHost, AgeAgreementFragment.AgreementHost, NotEnoughAgeFragment.Host {

    companion object {
        /**
         * The name is stored under "NAME" and later passed to host.findBirthdayInfo in
         * onViewCreated.
         */
        fun newInstance(argumentsName: String) = AgeRequestFragment().apply {
            arguments = Bundle().apply {
                putString("NAME", argumentsName)
            }
        }
    }

    /**
     * The non-null assertion throws when the fragment was built without newInstance arguments.
     * Being lazy, it is first read in onViewCreated.
     */
    private val argumentsName: String
            by lazy { arguments?.getString("NAME")!! }

    /**
     * Set only by markConfirmed after a passing age check, and never reset here.
     */
    private var confirmed = false

    /**
     * Must be assigned before onViewCreated. If it is null, the input form is shown and
     * checkAgeAndProceed returns early.
     */
    @JvmField
    var host: BirthdayHost? = null
    private var birthdayInfo: PolicyModel? = null
    /**
     * Read once, on first access, from host.birthdayDate, falling back to the current time. Later
     * changes to the host's date are not picked up, and date returns this same instance every
     * time.
     */
    private val birthdayCalendar: Calendar
            by lazy {
                Calendar.getInstance().apply { time = host?.birthdayDate ?: Date() }
            }

    override val date: Calendar
        get() = birthdayCalendar

    override val item: PolicyModel?
        get() = birthdayInfo

    private val hasBirthday: Boolean
        get() = host?.birthdayDate != null

    private fun onCancelClick(@Suppress("UNUSED_PARAMETER") view: View) {
        navigationListener?.goBack()
    }

    /**
     * The first candidate implementing the interface wins. If none does, goBack calls do nothing.
     */
    private val navigationListener: NavigationListener?
        get() = (parentFragment as? NavigationListener) ?: (activity as? NavigationListener) ?: (context as? NavigationListener)

    private fun markConfirmed() {
        confirmed = true
        host?.refreshView()
    }

    private fun refreshIfNotConfirmed() {
        if (!confirmed) {
            host?.refreshView()
        }
    }

    /**
     * Returns silently without a view, a host or a minimum age. Passing requires
     * DateUtils.toMillis(date) to be at least minAgeMillis, so equality counts as old enough.
     */
    private fun checkAgeAndProceed() {
        val v = view ?: return
        val h = host ?: return
        val minAgeMillis = h.minAgeMillis ?: return
        if (DateUtils.toMillis(date) >= minAgeMillis) {
            val s = DateUtils.format(date.timeInMillis)
            // markConfirmed runs before goBack, so the host refreshes while confirmed is already
            // true.
            h.confirmDate(s) {
                markConfirmed()
                navigationListener?.goBack()
            }
        } else {
            // On failure the agreement form replaces the input. Done confirms through
            // onContinueClick, and update returns to the input form.
            val primaryButton = v.findViewById<TextView>(ViewIds.primaryButton)
            primaryButton.setText(R.string.policy_alcohol_done_btn)
            val secondaryButton = v.findViewById<TextView>(ViewIds.secondaryButton)
            secondaryButton.setText(R.string.policy_alcohol_update_birthday_btn)
            primaryButton.setOnClickListener(::onContinueClick)
            secondaryButton.setOnClickListener(::onRetryClick)

            childFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, AgeAgreementFragment())
                .commit()
            // Enables the primary button at once and turns it green.
            onAgreeChanged(true)
        }
    }

    private fun onContinueClick(@Suppress("UNUSED_PARAMETER") view: View) {
        val s = DateUtils.format(date.timeInMillis)
        // Confirms without re-checking the age and without setting confirmed, so refreshOnResume
        // keeps refreshing the host.
        host?.confirmDate(s) { navigationListener?.goBack() }
    }

    private fun onRetryClick(@Suppress("UNUSED_PARAMETER") view: View) {
        showContinueForm()
    }

    /**
     * isUpdate reaches NotEnoughAgeFragment under "IS_UPDATE". The only call here passes false.
     */
    private fun showUpdateForm(isUpdate: Boolean) {
        val v = view ?: return
        val primaryButton = v.findViewById<TextView>(ViewIds.primaryButton)
        primaryButton.setText(R.string.policy_alcohol_cancel_btn)
        val secondaryButton = v.findViewById<TextView>(ViewIds.secondaryButton)
        secondaryButton.setText(R.string.policy_alcohol_update_birthday_btn)
        primaryButton.setOnClickListener(::onUpdateCancelClick)
        secondaryButton.setOnClickListener(::onUpdateRetryClick)

        val args = Bundle().apply { putBoolean("IS_UPDATE", isUpdate) }
        childFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, NotEnoughAgeFragment().apply {
                arguments = args
            })
            .commit()
        onAgreeChanged(true)
    }

    private fun onUpdateCancelClick(@Suppress("UNUSED_PARAMETER") view: View) {
        navigationListener?.goBack()
    }

    private fun onUpdateRetryClick(@Suppress("UNUSED_PARAMETER") view: View) {
        showContinueForm()
    }

    /**
     * Input form: continue runs the age check and cancel goes back. onAgreeChanged is not called,
     * so the primary button keeps its previous enabled state and colour.
     */
    private fun showContinueForm() {
        val v = view ?: return
        val primaryButton = v.findViewById<TextView>(ViewIds.primaryButton)
        primaryButton.setText(R.string.policy_alcohol_continue_btn)
        val secondaryButton = v.findViewById<TextView>(ViewIds.secondaryButton)
        secondaryButton.setText(R.string.policy_alcohol_cancel_btn)
        primaryButton.setOnClickListener(::onContinueAgeClick)
        secondaryButton.setOnClickListener(::onCancelClick)

        childFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, BirthdayInputFragment())
            .commit()
    }

    private fun onContinueAgeClick(@Suppress("UNUSED_PARAMETER") view: View) {
        checkAgeAndProceed()
    }

    /**
     * Opens the policy detail page. A null item, a null URL, or a URL that trims to empty, such as
     * "  ", is ignored.
     */
    override fun onSubmit(item: PolicyModel?) {
        item ?: return
        val url = item.policyDetailUrl?.trim() ?: return
        if (url.isNotEmpty()) {
            WebFragment.openWebFragment(this, item.name, url, null)
        }
    }

    override fun onAgreeChanged(agree: Boolean) {
        val v = view ?: return
        val primaryButton = v.findViewById<TextView>(ViewIds.primaryButton)
        // Passing true gives a green, enabled button. Passing false gives a gray, disabled one.
        primaryButton.setBackgroundResource(if (agree) R.drawable.bg_product_contol_green else R.drawable.bg_product_contol_gray)
        primaryButton.isEnabled = agree
    }

    fun setBirthdayInfo(info: PolicyModel?) {
        this.birthdayInfo = info
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        FragmentInjector.injectFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.policy_alcohol_request_age_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The policy item is looked up again each time the view is created.
        setBirthdayInfo(host?.findBirthdayInfo(argumentsName))
        val fm = childFragmentManager
        // The container is non-empty when the fragment manager restored a child after recreation,
        // so no new form is added then.
        if (fm.findFragmentById(R.id.fragmentContainer) == null) {
            if (hasBirthday) showUpdateForm(false) else showContinueForm()
        }
    }

    fun refreshOnResume() {
        refreshIfNotConfirmed()
    }

    /**
     * Implemented by the object returned from AgeViewModelFactory.createViewModel. confirmDate
     * receives the DateUtils-formatted date and an optional callback.
     */
    interface BirthdayHost {
        fun findBirthdayInfo(title: String?): PolicyModel?
        fun confirmDate(date: String?, onConfirm: (() -> Unit)?)
        val birthdayDate: Date?
        val minAgeMillis: Long?
        fun refreshView()
    }

    interface NavigationListener {
        fun goBack()
    }

}
