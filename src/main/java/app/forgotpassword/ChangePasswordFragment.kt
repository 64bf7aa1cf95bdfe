/*
 * Shows a two-field change-password form in a recycler list and hands the entered passwords to a
 * ChangePasswordListener. The navigator either pushes the fragment onto a host or starts a
 * SingleStackActivity to show it. On save, every validatable field is checked, and then
 * listener.submitChange receives both texts. The fragment observes listener.loadingState, and when
 * that becomes true it sends a tracking event and goes back. The listener must be assigned before
 * onViewCreated, or no observer is attached.
 */
package app.forgotpassword

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LiveData
import app.communicator.FragmentCommunicator
import com.sylatra.consumer.R.id as ViewIds
import app.signin2.PasswordInput
import app.ui.fragment.RecyclerListFragment
import app.util.SpannableTexts
import address.Validatable
import com.sylatra.consumer.R
import com.sylatra.ui.activity.single.SingleStackActivity
import eu.davidea.flexibleadapter.FlexibleAdapter
import form.validation.FormValidator
import eu.davidea.flexibleadapter.items.IFlexible

class ChangePasswordFragment : RecyclerListFragment() {

    companion object Companion {

        fun createNavigator(): FragmentCommunicator.Receiver {
            return ChangePassNavigator()
        }
    }

    private class ChangePassNavigator : FragmentCommunicator.Receiver {

        /**
         * Always returns true, so the request counts as handled whether the screen was pushed onto
         * a host or a new activity was started.
         */
        override fun handle(info: FragmentCommunicator.Target): Boolean {
            val target = info.getHost()

            // Without a host, launch a SingleStackActivity to display the screen
            if (target == null) {
                val currentFragment = info.getFragment()
                if (currentFragment != null) {
                    SingleStackActivity.LAUNCHER.startFromFragment(currentFragment, ChangePasswordFragment::class.java)
                } else {
                    SingleStackActivity.LAUNCHER.start(info.getActivity(), ChangePasswordFragment::class.java)
                }
            } else {
                target.addScreen(ChangePasswordFragment())
            }

            return true
        }
    }

    /**
     * Set from outside. While it is null, Save has no effect and no success is observed.
     */
    @JvmField
    var listener: ChangePasswordListener? = null
    /**
     * Lazy, so the field is built on first use when the fields list is created for the adapter.
     * The multiplier values 5 and 6 are passed straight to PasswordInput.
     */
    private val currentPasswordField: PasswordInput by lazy {
        PasswordInput(
            passwordValidator = FormValidator()
                .addRule(FormValidator.Rule.NotEmpty)
                .addRule(FormValidator.Rule.Password),
            placeholder = SpannableTexts.buildRequiredLabelText(this, R.string.change_pass_current_pass_placeholder, true),
            multiplier = 5
        )
    }
    private val newPasswordField: PasswordInput by lazy {
        PasswordInput(
            passwordValidator = FormValidator()
                .addRule(FormValidator.Rule.NotEmpty)
                .addRule(FormValidator.Rule.Password),
            placeholder = SpannableTexts.buildRequiredLabelText(this, R.string.change_pass_new_pass_placeholder, true),
            multiplier = 6
        )
    }
    /**
     * This list is both the adapter content and the set that submitForm validates. Its order is
     * the display order, with the current password first.
     */
    private val fields: ArrayList<IFlexible<*>> by lazy {
        arrayListOf<IFlexible<*>>(currentPasswordField, newPasswordField)
    }
    /**
     * Pixel offsets are read once from dimension resources. getDimension returns a float that
     * toInt truncates, so 42.5 becomes 42.
     */
    private val spacing16: Int by lazy {
        resources.getDimension(R.dimen.dp_16).toInt()
    }
    private val spacing23: Int by lazy {
        resources.getDimension(R.dimen.dp_23).toInt()
    }
    private val spacing12: Int by lazy {
        resources.getDimension(R.dimen.dp_12).toInt()
    }

    override fun createAdapter(): FlexibleAdapter<IFlexible<*>> {
        return FlexibleAdapter(fields, this)
    }

    /**
     * There are no further pages, so each load-more request is ended at once, passing null.
     */
    override fun onLoadMore(positionStart: Int, itemCount: Int) {
        notifyLoadMoreComplete(null)
    }

    override fun clearViewCache() {
    }

    /**
     * Password fields get the 16 dimension as left and right insets and the 12 dimension as a
     * bottom gap. Any other item keeps the base offsets, except that its bottom is replaced with
     * the 23 dimension.
     */
    override fun onItemOffsets(
        position: Int,
        cellWidth: Int,
        columnPos: Int?,
        spanSize: Int?,
        outRect: Rect?,
        view: View?
    ) {
        val item = adapter?.getItem(position)
        if (item == currentPasswordField || item == newPasswordField) {
            outRect?.left = spacing16
            outRect?.right = spacing16
            outRect?.bottom = spacing12
        } else {
            super.onItemOffsets(position, cellWidth, columnPos, spanSize, outRect, view)
            outRect?.bottom = spacing23
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var recyclerListView = super.onCreateView(inflater, container, savedInstanceState)
        // The recycler list from the base class is inserted at index 0 of the inflated layout, so
        // it is drawn beneath the layout's other children.
        var rootView = inflater.inflate(R.layout.forgot_password_fragment, container, false) as ViewGroup
        rootView.addView(recyclerListView, 0)
        return rootView
    }

    /**
     * Observers were registered with the fragment itself as owner, not the view lifecycle, so they
     * are removed here. Otherwise a recreated view would add a second observer, and the success
     * action would run twice.
     */
    override fun onDestroyView() {
        listener?.loadingState?.removeObservers(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getTopBarView()?.findViewById<ImageView>(ViewIds.topBarIcon)?.visibility = View.VISIBLE
        setTitleRes(R.string.change_pass_page_title)

        view.findViewById<TextView>(ViewIds.submitButton).setText(R.string.change_pass_save_pass_btn)
        view.findViewById<TextView>(ViewIds.submitButton).setOnClickListener {
            submitForm()
        }

        // Only a true value triggers the action. False and null are ignored.
        listener?.loadingState?.observe(this) { isSuccess ->
            if (isSuccess == true) {
                tracker?.send("CHANGE_PASS", true)
                activity?.onBackPressed()
            }
        }
    }

    /**
     * Stops at the first Validatable item that reports invalid, before any text is read. Items
     * that are not Validatable are not checked. Null field text is passed on as null.
     */
    private fun submitForm() {
        for (item in fields) {
            if (item is Validatable && !item.isValid()) {
                return
            }
        }
        var oldPass = currentPasswordField.text2?.toString()
        var newPass = newPasswordField.text2?.toString()
        listener?.submitChange(oldPass, newPass)
    }

    interface ChangePasswordListener {

        val loadingState: LiveData<Boolean>
        fun submitChange(oldPass: String?, newPass: String?)
    }
}
