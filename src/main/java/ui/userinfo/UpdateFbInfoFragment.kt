/*
 * Shows phone and email inputs, prefilled from a model read by the key in its arguments, and sends
 * them to a presenter on submit. newInstance hands the model to a FragmentCommunicator and puts
 * only its key in the arguments. Pressing next_btn validates both inputs and calls
 * presenter.saveInfo. The presenter's loginResult is observed from onViewCreated until
 * onDestroyView, and the first true after a submit makes the listener navigate on with "facebook".
 * The inputs are the adapter's first items, spaced below the inherited header by onItemOffsets.
 */
package ui.userinfo

import android.graphics.Rect
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import app.communicator.FragmentCommunicator
import com.sylatra.consumer.R.id as ViewIds
import app.ui.fragment.RecyclerListFragment
import com.norvonor.lib.app.ResolvableLiveData
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import form.validation.FormValidator
import form.validation.ReceiverAddInput
import app.model2.AuthenInfo as AuthenInfoModel

class UpdateFbInfoFragment : RecyclerListFragment() {

    interface Listener {
        fun navigateNext(type: String)
    }

    interface Presenter {
        val loginResult: LiveData<Boolean>?
        fun saveInfo(info: AuthenInfoModel, phone: String?, email: String?)
    }

    /**
     * Must be set before onViewCreated for loginResult to be observed; while null, submitting
     * validates the inputs but sends nothing.
     */
    var presenter: Presenter? = null

    /**
     * LiveData gives its latest value to each new observer, so without this flag a true already
     * handled would call onSuccess again after the view is recreated.
     */
    private var loginHandled = false

    private val phoneInputItem: ReceiverAddInput by lazy {
        // Reading the model here means this item can only be built once the fetched value is
        // available.
        val phoneString = getAuthenInfo().phone
        val label = getString(R.string.form_login_phone_text)
        val validator = FormValidator()
            .addRule(FormValidator.Rule.NotEmpty)
            .addRule(FormValidator.Rule.Phone)
        ReceiverAddInput(
            phoneString,
            validator,
            label,
            InputType.TYPE_CLASS_PHONE,
            5,
            normalBg = R.drawable.input_text_bg_2,
            errorBg = R.drawable.input_text_error_bg_2
        )
    }

    private val emailInputItem: ReceiverAddInput by lazy {
        val emailString = getAuthenInfo().email
        val label = getString(R.string.form_signup_email_text)
        val validator = FormValidator()
            .addRule(FormValidator.Rule.NotEmpty)
            .addRule(FormValidator.Rule.Email)
        ReceiverAddInput(
            emailString,
            validator,
            label,
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
            6,
            normalBg = R.drawable.input_text_bg_2,
            errorBg = R.drawable.input_text_error_bg_2
        )
    }

    /**
     * Resolved once; null when there are no arguments, no key under KEY_NAME or no tracker.
     */
    private val cachedInfoLiveData: ResolvableLiveData<Any>? by lazy {
        val key = arguments?.getString(KEY_NAME)
        key?.let {
            tracker?.fetch(it)
        }
    }

    private fun getAuthenInfo(): AuthenInfoModel {
        // Requires the resolved value to be an AuthenInfoModel; a null or other value makes the
        // cast throw.
        return getInfoLiveData()?.value as AuthenInfoModel
    }

    private fun getInfoLiveData(): ResolvableLiveData<Any>?{
        return cachedInfoLiveData
    }

    private val spacing10: Int by lazy {
        resources.getDimension(R.dimen.dp_10).toInt()
    }

    private fun getSpacingSmall(): Int = spacing10

    private val spacing16: Int by lazy {
        resources.getDimension(R.dimen.dp_16).toInt()
    }

    private fun getSpacingMedium(): Int = spacing16

    private val spacing24: Int by lazy {
        resources.getDimension(R.dimen.dp_24).toInt()
    }

    private fun getSpacingLarge(): Int = spacing24

    private fun getEmailInput(): ReceiverAddInput {
        return emailInputItem
    }

    private fun getPhoneInput(): ReceiverAddInput {
        return phoneInputItem
    }

    private fun getListener(): Listener? {
        // Tries the parent fragment, then the activity, then the context; when none implements
        // Listener, onSuccess does nothing.
        return (parentFragment as? Listener) ?: (activity as? Listener) ?: context as? Listener
    }

    private fun submitForm() {
        // Stops at the first invalid input, so the email is not checked while the phone fails, and
        // nothing reaches the presenter unless both pass.
        if (!getPhoneInput().isValid()) {
            return
        }
        if (!getEmailInput().isValid()) {
            return
        }
        // Reset so a true result from this submission is acted on even if an earlier one was
        // already handled.
        loginHandled = false
        presenter?.run {
            saveInfo(
                getAuthenInfo(),
                getPhoneInput().getInputText()?.toString(),
                getEmailInput().getInputText()?.toString()
            )
        }
    }

    private fun onSuccess() {
        getListener()?.navigateNext("facebook")
    }

    /**
     * Phone and email are the starting items; the inherited setup then adds the title header above
     * them and the progress item.
     */
    override fun createAdapter(): FlexibleAdapter<IFlexible<*>> {
        return FlexibleAdapter<IFlexible<*>>(
            arrayListOf<IFlexible<*>>(
                getPhoneInput(),
                getEmailInput()
            )
            , this
        )
    }

    /**
     * There is nothing more to load, so the startup load-more round ends with no new items.
     */
    override fun onLoadMore(lastPosition: Int, currentPage: Int) {
        notifyLoadMoreComplete(null)
    }

    override fun onItemOffsets(
        position: Int,
        layoutRes: Int,
        previousLayoutRes: Int?,
        viewType: Int?,
        outRect: Rect?,
        parent: View?
    ) {
        // Calls super first so the header keeps its insets.
        super.onItemOffsets(position, layoutRes, previousLayoutRes, viewType, outRect, parent)
        when (layoutRes) {
            // Inputs get dp_16 on both sides; top is dp_10 after another input and dp_24 after
            // anything else. With header, phone, email in that order, phone gets dp_24 and email
            // gets dp_10.
            R.layout.receiver_add_input -> {
                outRect?.run {
                    left = getSpacingMedium()
                }
                outRect?.run {
                    right = getSpacingMedium()
                }
                outRect?.run {
                    // inputs that follow another input sit closer together
                    top =
                        if (previousLayoutRes == R.layout.receiver_add_input) {
                            getSpacingSmall()
                        } else {
                            getSpacingLarge()
                        }
                }
            }
        }
    }

    private fun onSubmitClick(it: View) {
        submitForm()
    }

    private fun onLoginResult(loggedIn: Boolean?) {
        // Acts only on a true value not yet handled; false and null are ignored.
        if (true == loggedIn && !loginHandled) {
            loginHandled = true
            onSuccess()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base recycler layout becomes child 0 of update_fb_info_fragment, so it is drawn
        // beneath the later children; findViewById through view still reaches list_view inside it.
        val wrapped = super.onCreateView(inflater, container, savedInstanceState)
        val parent = inflater.inflate(R.layout.update_fb_info_fragment, container, false)
        (parent as ViewGroup).apply {
            addView(wrapped, 0)
        }
        parent.findViewById<TextView>(ViewIds.next_btn).setOnClickListener(this::onSubmitClick)
        return parent
    }

    override fun onDestroyView() {
        // The observer is tied to the fragment, not its view, so without this removal each new
        // onViewCreated would add another one.
        presenter?.loginResult?.run {
            removeObservers(this@UpdateFbInfoFragment)
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getTopBarView()?.apply {
            findViewById<ImageView>(ViewIds.button_back).visibility = View.VISIBLE
        }
        setTitle2(R.string.userinfo_update_title)

        presenter?.loginResult?.run {
            observe(this@UpdateFbInfoFragment, this@UpdateFbInfoFragment::onLoginResult)
        }
    }

    override fun getLargeTitleView(): View? {
        return null
    }

    companion object {
        private const val KEY_NAME = "UpdateFbInfoFragment_KEY_NAME"

        /**
         * Only the key travels in the arguments bundle; cachedInfoLiveData reads it back under
         * KEY_NAME.
         */
        fun newInstance(data: AuthenInfoModel, communicator: FragmentCommunicator): Fragment {
            val key = communicator.nextName()
            communicator.send(key, data)
            val bundle = Bundle().apply {
                putString(KEY_NAME, key)
            }
            return UpdateFbInfoFragment().apply {
                arguments = bundle
            }
        }
    }
}
