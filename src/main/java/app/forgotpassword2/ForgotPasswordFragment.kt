/*
 * Runs the forgot-password screen: a recycler list with a header, an email-or-phone input and a
 * message row, plus a send button and a keyboard-switch bar from the wrapper layout. A valid entry
 * is passed to the view model's requestOtp; a true loading state opens the completion dialog, and
 * the error stream either shows the first Apollo error in the message row or forwards a
 * RequestOtpException to a parent listener. The errorCode field links these steps: it is set when
 * an error is shown and cleared on the next edit, which re-enables the send button. The viewModel
 * and switchKeyboardLiveData fields must be assigned before onViewCreated, or none of the
 * observers are attached.
 */
package app.forgotpassword2

import android.graphics.Rect
import android.os.Bundle
import android.text.InputType
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.norvonor.lib.app.ResolvableLiveData
import com.norvonor.lib.app.ResultObserver
import com.sylatra.consumer.R
import com.sylatra.data.error.ApolloErrors
import com.sylatra.others.exception.RequestOtpException
import com.sylatra.presentation.activity.you.KeyboardRelatedLayout
import com.google.android.material.appbar.AppBarLayout
import app.communicator.FlagLiveData
import app.communicator.TapLiveData
import app.dialog5.LayoutDialogFragment
import app.ext.hideKeyboard
import app.ext.setFontForText
import app.ext.setUnderlineForText
import app.ui.fragment.RecyclerListFragment
import app.util.SpannableTexts
import eu.davidea.flexibleadapter.items.IFlexible
import errorcode.getErrorCode
import eu.davidea.flexibleadapter.FlexibleAdapter
import form.validation.FormValidator
import form.validation.ReceiverAddInput
import com.apollographql.apollo.api.Error as ApiError
import support.ContactSupport
import ui.social.SocialButtonItem
import kotlin.math.abs

class ForgotPasswordFragment : RecyclerListFragment(),
        LayoutDialogFragment.ViewReadyListener,
        ReceiverAddInput.Listener,
        KeyboardRelatedLayout.KeyboardListener {

    /**
     * Code of the first Apollo error last shown. While it is non-null, the send button stays
     * disabled. The value 173 makes a tap on the message row open support.
     */
    private var errorCode: Int? = null
    /**
     * Assigned from outside. If it is null, submitEmailOrPhone silently sends nothing.
     */
    @JvmField
    var viewModel: ForgotPasswordViewModel? = null
    /**
     * Holds whether the soft keyboard is visible. It is written by onKeyboardVisibilityChanged and
     * read by updateSwitchKeyboardLayout.
     */
    @JvmField
    var switchKeyboardLiveData: FlagLiveData? = null

    private val headerItem by lazy {
        SocialButtonItem(SpannableTexts.buildForgotPasswordFormText(this))
    }

    /**
     * The input starts on the phone keyboard. Its validator requires non-empty text that passes
     * the EmailOrPhone rule, and submission depends on that check.
     */
    private val emailItem by lazy {
        val labelText = SpannableTexts.buildRequiredLabelText(this,
                R.string.form_signup_email_or_phone_text, true)
        val validator = FormValidator()
                .addRule(FormValidator.Rule.NotEmpty)
                .addRule(FormValidator.Rule.EmailOrPhone)
        ReceiverAddInput(validator = validator, hint = labelText,
                inputType = InputType.TYPE_CLASS_PHONE,
                imeOptions = EditorInfo.IME_ACTION_DONE, listener = this)
    }

    private val messageItem by lazy {
        SocialButtonItem(null, Gravity.CENTER)
    }

    /**
     * The list order fixes the adapter positions: header 0, input 1, message 2.
     */
    private val items by lazy {
        arrayListOf<IFlexible<*>>(headerItem, emailItem, messageItem)
    }

    private val padding12 by lazy {
        resources.getDimension(R.dimen.dp_12).toInt()
    }
    private val padding14 by lazy {
        resources.getDimension(R.dimen.dp_14).toInt()
    }
    private val padding16 by lazy {
        resources.getDimension(R.dimen.dp_16).toInt()
    }
    private val padding24 by lazy {
        resources.getDimension(R.dimen.dp_24).toInt()
    }
    private val padding31 by lazy {
        resources.getDimension(R.dimen.dp_31).toInt()
    }

    override fun createAdapter(): FlexibleAdapter<IFlexible<*>> {
        return FlexibleAdapter(items, this)
    }

    /**
     * Picks offsets by comparing the item itself, not its position. For example, the header gets
     * dp_24 on each side and dp_14 below. Any other item keeps the parent's offsets, but its
     * bottom is replaced with dp_31.
     */
    override fun onItemOffsets(position: Int, divIndex: Int, groupCount: Int?, dataCount: Int?, outRect: Rect?, itemView: View?) {
        val item = getAdapter()?.getItem(position)
        if (item == headerItem) {
            outRect?.left = padding24
            outRect?.right = padding24
            outRect?.bottom = padding14
        } else if (item == emailItem) {
            outRect?.left = padding16
            outRect?.right = padding16
            outRect?.bottom = padding12
        } else if (item == messageItem) {
            outRect?.left = padding16
            outRect?.right = padding16
            outRect?.bottom = padding12
        } else {
            super.onItemOffsets(position, divIndex, groupCount, dataCount, outRect, itemView)
            outRect?.bottom = padding31
        }
    }

    /**
     * The list has no further pages, so each load-more request completes at once.
     */
    override fun onLoadMore(lastPosition: Int, currentPage: Int) {
        notifyLoadMoreComplete(null)
    }

    override fun onValidityChanged(hasFocus: Boolean) {
        // EMPTY
    }

    /**
     * Returns true for every item, so all clicks count as handled even though only the
     * blocked-account message does anything.
     */
    override fun onItemClickHandled(view: View?, position: Int, item: IFlexible<*>?): Boolean {
        if (item == messageItem) {
            // 173: the account is blocked
            if (errorCode == 173) {
                ContactSupport.open(activity)
            }
        }
        return true
    }

    /**
     * Fills the completion dialog using the text still in the input. When that text is non-null,
     * it is set in the semibold font inside the success message.
     */
    override fun onViewReady(view: View) {
        val phoneNumber = emailItem.getInputText()?.toString()
        val successMsg = SpannableStringBuilder(getString(R.string.forgot_pass_success_message, phoneNumber))
        val notReceiveMsg = SpannableStringBuilder(getString(R.string.forgot_pass_not_receive_message_text))
        phoneNumber?.let {
            successMsg.setFontForText("fonts/Montserrat-SemiBold.ttf", phoneNumber, resources.assets)
        }
        notReceiveMsg.setUnderlineForText(getString(R.string.forgot_pass_not_receive_message_highlight_text))
        view.findViewById<TextView>(R.id.successMessageTxv).text = successMsg
        view.findViewById<TextView>(R.id.notReceiveMessageTxv).text = notReceiveMsg
    }

    /**
     * After an error, the first edit clears the message and restores the green, enabled send
     * button. Without an error, this only resets a code that is already null.
     */
    override fun onValueChanged(text: String?) {
        if (errorCode != null) {
            messageItem.setText(null)
            view?.findViewById<TextView>(R.id.btnForgotPasswordSend)?.apply {
                isEnabled = true
                setBackgroundResource(R.color.green)
            }
        }
        errorCode = null
    }

    override fun onKeyboardVisibilityChanged(visible: Boolean) {
        switchKeyboardLiveData?.setValue(visible)
    }

    /**
     * The parent's list view is inserted as child 0 of the wrapper layout, so the wrapper's own
     * input container, button and switch bar come after it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val contentView = super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.forgot_password_fragment, container, false).also {
            (it as ViewGroup).addView(contentView, 0)
        }
    }

    /**
     * The observers were registered with the fragment as owner, and the fragment outlives its
     * view. Without these removals, a recreated view would add a second set of observers.
     */
    override fun onDestroyView() {
        viewModel?.touchEvent?.removeResultObservers(this)
        viewModel?.loadingState?.removeObservers(this)
        viewModel?.errorLiveData?.removeResultObservers(this)
        switchKeyboardLiveData?.removeObservers(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getTopBarView()?.apply {
            findViewById<ImageView>(R.id.backImv).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.fullscreenImv).visibility = View.VISIBLE
        }
        setTitleRes(R.string.forgot_pass_page_title)
        view.findViewById<KeyboardRelatedLayout>(R.id.rl_layout).setCallback(this)
        // Toggles the input between the phone keyboard and email text, then refreshes the bar
        // label to offer the other mode.
        view.findViewById<AppBarLayout>(R.id.switchKeyboardLayout).setOnClickListener {
            emailItem.changeInputType(if (emailItem.getInputType() == InputType.TYPE_CLASS_PHONE) {
                InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_CLASS_TEXT
            } else {
                InputType.TYPE_CLASS_PHONE
            })
            updateSwitchKeyboardLayout()
        }
        view.findViewById<TextView>(R.id.btnForgotPasswordSend).setOnClickListener {
            submitEmailOrPhone()
        }
        // Pads the bottom of the list by the container's height so the last rows can scroll clear
        // of it. For example, top 900 and bottom 1040 give 140 px of padding.
        view.findViewById<LinearLayout>(R.id.inputContainerLt).addOnLayoutChangeListener { _, _, top, _, bottom, _, _, _, _ ->
            val space = abs(top - bottom)
            getRecyclerView()?.setPadding(0, 0, 0, space)
        }
        // Obtain loading state
        viewModel?.loadingState?.observe(this, Observer { isLoading ->
            if (isLoading == true) {
                showCompleteScreen()
            }
        })
        // Creates a tap listener with request code 3 that is tied to the input, and registers the
        // switch bar and the send button as its tap targets.
        viewModel?.touchEvent?.also {
            it.createTapListener(this, 3, emailItem).apply {
                addTapTarget(view.findViewById<AppBarLayout>(R.id.switchKeyboardLayout))
                addTapTarget(view.findViewById<TextView>(R.id.btnForgotPasswordSend))
                it.observe(this@ForgotPasswordFragment, this)
            }
        }

        // Obtain error state
        viewModel?.errorLiveData?.observe(this, object : ResultObserver<Throwable> {
            // Uses the same request code 3 as the tap listener. handleError2 reports whether the
            // error was consumed.
            private val requestCode = 3

            override fun getRequestCode() = requestCode

            override fun onChanged(e: Throwable?): Boolean {
                return handleError2(e)
            }
        })

        switchKeyboardLiveData?.observe(this, Observer {
            updateSwitchKeyboardLayout()
        })
    }

    /**
     * The bar is shown only while the keyboard is visible, and its label names the mode not in
     * use. The relayout is posted to the view's queue instead of being run inline.
     */
    private fun updateSwitchKeyboardLayout() {
        if (switchKeyboardLiveData?.value == true) {
            view?.findViewById<AppBarLayout>(R.id.switchKeyboardLayout)?.apply {
                visibility = View.VISIBLE
                findViewById<TextView>(R.id.switchKeyboardTxv).setText(
                        if (emailItem.getInputType() == InputType.TYPE_CLASS_PHONE) {
                            R.string.keyboard_email_switch_btn
                        } else {
                            R.string.keyboard_phone_switch_btn
                        })
                post {
                    requestLayout()
                }
            }
        } else {
            view?.findViewById<AppBarLayout>(R.id.switchKeyboardLayout)?.apply {
                visibility = View.GONE
                post {
                    requestLayout()
                }
            }
        }
    }

    /**
     * Invalid input sends no request, and the keyboard stays open.
     */
    private fun submitEmailOrPhone() {
        if (emailItem.isValid()) {
            viewModel?.requestOtp(emailItem.getInputText()?.toString())
            view?.let {
                it.hideKeyboard()
            }
        }
    }

    /**
     * An Apollo error counts as handled only when its list is non-empty. A RequestOtpException
     * counts as handled even if no listener is found. Any other error returns false.
     */
    private fun handleError2(e: Throwable?): Boolean {
        return when (e) {
            is ApolloErrors -> {
                showApolloErrors(e.errors)
            }
            is RequestOtpException -> {
                findListener()?.onRequestOtpError(e)
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * Checks the parent fragment, then the activity, then the context, and returns the first one
     * that implements the interface. It returns null if none does.
     */
    private fun findListener(): RequestOtpErrorListener? {
        var listener: RequestOtpErrorListener? = null
        if (listener == null) {
            listener = parentFragment as? RequestOtpErrorListener
        }
        if (listener == null) {
            listener = activity as? RequestOtpErrorListener
        }
        if (listener == null) {
            listener = context as? RequestOtpErrorListener
        }
        return listener
    }

    /**
     * Only the first error is used. Code 173 replaces the server message with the local
     * blocked-account text and underlines its highlight. Any other code shows the server message
     * as it is. Either way, the send button turns gray and disabled until the next edit.
     */
    private fun showApolloErrors(errors: List<ApiError>?): Boolean {
        if (!errors.isNullOrEmpty()) {
            errorCode = getErrorCode(errors[0])
            var msg: CharSequence? = errors[0].message()
            when (errorCode) {
                // the account is blocked
                173 -> {
                    msg = SpannableStringBuilder(getString(R.string.forgot_pass_account_block_text))
                    val highlightTxt = getString(R.string.forgot_pass_account_block_highlight_text)
                    msg.setUnderlineForText(highlightTxt)
                }
            }
            messageItem.setText(msg?.let { SpannableTexts.buildMessageText(this, it) })
            view?.findViewById<TextView>(R.id.btnForgotPasswordSend)?.apply {
                isEnabled = false
                setBackgroundResource(R.color.gray2)
            }
            return true
        }
        return false
    }

    /**
     * If the dialog cannot be shown, the activity is finished instead.
     */
    private fun showCompleteScreen() {
        if (!LayoutDialogFragment.show(activity, R.layout.forgot_password_complete, this)) {
            activity?.finish()
        }
    }

    /**
     * The contract the fragment expects: a tap stream, a loading flag, a resolvable error stream
     * and the OTP request call.
     */
    interface ForgotPasswordViewModel {

        val touchEvent: TapLiveData?

        val loadingState: LiveData<Boolean>?

        val errorLiveData: ResolvableLiveData<Throwable>?

        fun requestOtp(phone: String?)

    }

    /**
     * Implemented by a parent fragment, an activity or a context to receive OTP request failures.
     */
    interface RequestOtpErrorListener {

        fun onRequestOtpError(exception: RequestOtpException)

    }

}
