/*
 * Drives a six-digit SMS code screen. newInstance hands the request error to a
 * FragmentCommunicator under a generated name, and only that name goes into the arguments. The
 * fragment later reads the error back through dataLazy. Keystrokes land in a hidden EditText that
 * is kept at "0"; each extra character goes to the presenter as a digit, and the field is then
 * reset. The presenter's LiveData fields drive the digit display, the resend countdown, error
 * messages, navigation, the checkout dialog and finishing. Observers registered in onViewCreated
 * are removed again in onDestroyView.
 */
package com.sylatra.ui.fragment.verify.sms

import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import cart.CartFragment
import app.codes.CodeLists
import com.norvonor.lib.app.ResolvableLiveData
import com.norvonor.lib.app.ResultObserver
import com.sylatra.consumer.R
import com.sylatra.data.error.ApolloErrors
import com.sylatra.domain.UseCaseSplash
import com.sylatra.others.exception.RequestOtpException
import com.sylatra.presentation.activity.you.KeyboardRelatedLayout
import com.google.firebase.FirebaseTooManyRequestsException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import app.communicator.FlagLiveData
import app.communicator.FragmentCommunicator
import app.communicator.TapLiveData
import ui.dialog.ConfirmDialog
import eu.davidea.flexibleadapter.FlexibleAdapter
import app.ext.currentLocale
import app.ext.locale
import app.ext.hideKeyboard
import app.ext.reportError
import app.ext.showKeyboard
import eu.davidea.flexibleadapter.items.IFlexible
import app.auth.verify.VerifySmsInputItem
import app.signin.InviteSignInHeaderItem
import app.ui.fragment.RecyclerListFragment
import com.sylatra.consumer.R.id as ViewIds

class VerifySmsFragment : RecyclerListFragment(), KeyboardRelatedLayout.KeyboardListener, TextWatcher, ConfirmDialog.ConfirmListener {

    companion object {
        /**
         * Only the name returned by nextName() is put into the Bundle under "DATA_NAME", not the
         * exception itself. dataLazy uses that name to fetch the stored value again.
         */
        fun newInstance(error: RequestOtpException, communicator: FragmentCommunicator): Fragment {
            val name = communicator.nextName()
            communicator.send(name, error)
            val f = VerifySmsFragment()
            f.arguments = Bundle().apply {
                putString("DATA_NAME", name)
            }
            return f
        }
    }

    /**
     * Returns an empty string when no request error can be read back.
     */
    private fun getPhoneNumber(): String {
        return getRequestOtpError()?.phoneNumber.orEmpty()
    }

    /**
     * handleError2 maps this type to the "incorrect code" message.
     */
    class WrongCode : RuntimeException()

    interface Navigator {
        fun navigateToReset(phoneNumber: String)
        fun navigateNext(phone: String)
    }

    /**
     * The fragment only reads these LiveData fields and forwards input events. Digit taps reach
     * the presenter through the input item, which receives it as its OnDigitClickListener.
     */
    interface VerifySmsPresenter : VerifySmsInputItem.OnDigitClickListener {
        val codesLiveData: LiveData<Array<InputText>>
        val countdownLiveData: LiveData<Int>
        val errorLiveData: ResolvableLiveData<Throwable>
        val loadingLiveData: LiveData<Boolean>
        val promptLiveData: LiveData<Boolean>
        val verifiedLiveData: LiveData<Boolean>
        val finishLiveData: LiveData<Boolean>
        val phone: String
        /** Set once the code is verified or a checkout was started; a failed start sets failureLiveData. */
        val successLiveData: LiveData<Boolean>
        val failureLiveData: LiveData<Boolean>
        /** What the password-reset verification returned, read back through phone. */
        var refreshToken: String

        fun requestOtp(error: RequestOtpException?)
        fun isDigitAllowed(digit: String): Boolean
        fun onCodeInputCleared()
        fun onKeyboardCleared()
        fun initMessage(error: RequestOtpException?, iso: String)

        fun isInputEnabled(): Boolean
    }

    /**
     * Equality and hashCode both use both fields, so two InputText(false, "") instances are equal
     * and hash alike.
     */
    class InputText(val isFocused: Boolean, val value: String) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as InputText
            if (isFocused != other.isFocused) return false
            if (value != other.value) return false
            return true
        }

        override fun hashCode(): Int {
            return isFocused.hashCode() * 31 + value.hashCode()
        }

        override fun toString(): String {
            return "Text(isFocused=$isFocused, value='$value')"
        }
    }

    /**
     * Created on the first getTitleItem call. onItemOffsets compares adapter items against this
     * same value.
     */
    private val placeholderItemLazy = lazy(PhoneTitleFactory)
    /**
     * Resolves to null when there are no arguments or no "DATA_NAME" entry. It caches the LiveData
     * reference, and its value is read fresh on each getRequestOtpError call.
     */
    private val dataLazy = lazy {
        arguments?.getString("DATA_NAME")?.let {
            tracker?.fetch(it)
        }
    }

    /**
     * Starts with six empty, unfocused slots. The phone number and the presenter are captured on
     * first access, so a presenter assigned after that point is not seen by the item.
     */
    private val codeInputItemLazy = lazy {
        VerifySmsInputItem(Array(6) { InputText(false, "") }, getPhoneNumber(), presenter)
    }
    /**
     * Prefers the activity's resource locale and falls back to the fragment's configuration
     * locale. It is computed once.
     */
    private val languageLazy = lazy {
        activity?.resources?.locale?.language ?: resources.configuration.currentLocale().language
    }
    /**
     * The dp_16 dimension in pixels, truncated to an Int.
     */
    private val bottomInsetLazy = lazy {
        resources.getDimension(R.dimen.dp_16).toInt()
    }

    /**
     * Assigned from outside. Here it carries keyboard visibility from onKeyboardVisibilityChanged,
     * which decides whether the keyboard is reopened and what bottom margin is applied.
     */
    @JvmField
    var loadingLiveData: FlagLiveData? = null
    @JvmField
    var router: TapLiveData? = null
    @JvmField
    var presenter: VerifySmsPresenter? = null

    /**
     * The Boolean result is returned to the ResultObserver. It is true when the error was handled,
     * and false only when the branch that would show e.message finds it null, or when e is null.
     */
    private fun handleError2(e: Throwable?): Boolean {
        return when (e) {
            is FirebaseAuthInvalidCredentialsException -> {
                // Invalid-phone-number errors are not reported, but every credentials error still
                // shows its message.
                if (e.errorCode != "ERROR_INVALID_PHONE_NUMBER")
                    reportError(RuntimeException("Firebase: ${e.errorCode}, phoneNumber: ${getPhoneNumber()}"))
                codeInputItem.showError(e.message ?: return false)
                true
            }
            is FirebaseTooManyRequestsException -> {
                // Too many requests is only reported; no message appears under the input.
                reportError(RuntimeException("FirebaseTooManyRequestsException, phoneNumber: ${getPhoneNumber()}"))
                true
            }
            is WrongCode -> {
                codeInputItem.showError(getString(R.string.text_message_code_verify_incorrect))
                true
            }
            is UseCaseSplash.CodeWrong -> {
                codeInputItem.showError(getString(R.string.splash_input_wrong_message))
                true
            }
            is ApolloErrors -> {
                // secondCodes is checked before firstCodes, so a minCode present in both lists
                // shows the "wrong" message.
                if (e.minCode in CodeLists.secondCodes) {
                    codeInputItem.showError(getString(R.string.splash_input_wrong_message))
                    true
                } else if (e.minCode in CodeLists.firstCodes) {
                    codeInputItem.showError(getString(R.string.splash_input_expire_message))
                    true
                } else if (e.minCode == 125) {
                    codeInputItem.showError(getString(R.string.splash_input_used_message))
                    true
                } else {
                    reportError(e)
                    codeInputItem.showError(e.message ?: return false)
                    true
                }
            }
            else -> {
                if(e != null) reportError(e)
                codeInputItem.showError(e?.message ?: return false)
                true
            }
        }
    }

    /**
     * Resending reuses the same stored request error that was passed in at creation.
     */
    private fun resendCode() {
        presenter?.requestOtp(getRequestOtpError())
    }

    /**
     * Forces WRAP_CONTENT height, and CENTER gravity for Frame and Coordinator params. Other param
     * types only get the height change. The params are written back only when something changed.
     */
    private fun centerView(view: View) {
        val layoutParams = view.layoutParams
        var changed = false

        if (layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            changed = true
        }

        val gravity = Gravity.CENTER
        if (layoutParams is FrameLayout.LayoutParams) {
            if (gravity != layoutParams.gravity) {
                layoutParams.gravity = gravity
                changed = true
            }
        } else if (layoutParams is CoordinatorLayout.LayoutParams) {
            if (gravity != layoutParams.gravity) {
                layoutParams.gravity = gravity
                changed = true
            }
        }

        if (changed)
            view.layoutParams = layoutParams
    }

    private fun updateBottomMargin(keyboardVisible: Boolean) {
        // Does nothing before the view exists or after it is destroyed.
        val view = this.view ?: return
        val margin = view.findViewById<CoordinatorLayout>(ViewIds.contentContainer).layoutParams as ViewGroup.MarginLayoutParams
        // While the keyboard is visible, the margin equals the current measured height of
        // keyboardToggleText, which is 0 if it has not been laid out yet.
        val nextValue = if(keyboardVisible) view.findViewById<TextView>(ViewIds.keyboardToggleText).height else 0
        if(margin.bottomMargin != nextValue) {
            margin.bottomMargin = nextValue
            view.findViewById<CoordinatorLayout>(ViewIds.contentContainer).layoutParams = margin
        }
    }

    /**
     * Only records visibility. The loadingLiveData observer in onViewCreated applies the margin
     * change.
     */
    override fun onKeyboardVisibilityChanged(visible: Boolean) {
        loadingLiveData?.setValue(visible)
    }

    /**
     * Shows the keyboard when the presenter does not report input as enabled (or is null) and
     * visibility is not already true. Otherwise it hides the keyboard.
     */
    private fun onCodeFieldFocus() {
        if(presenter?.isInputEnabled() != true) {
            if(loadingLiveData?.value != true) {
                view?.findViewById<EditText>(ViewIds.codeInput)?.let { it.showKeyboard() }
            }
        } else {
            view?.let { it.hideKeyboard() }
        }
    }

    /**
     * Every dialog button calls onKeyboardCleared; the action index is ignored.
     */
    override fun onButtonClick(action: Int) {
        presenter?.onKeyboardCleared()
    }

    override fun createAdapter(): FlexibleAdapter<IFlexible<*>> {
        return FlexibleAdapter(listOf<IFlexible<*>>(codeInputItem))
    }

    /**
     * The base list view is nested inside the verify_sms_fragment root. Both the list view and its
     * RecyclerView are centered. If the inflated root is not a ViewGroup, null is returned.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rvView = super.onCreateView(inflater, container, savedInstanceState)
        val root = inflater.inflate(R.layout.verify_sms_fragment, container, false) as? ViewGroup
        if (rvView != null) {
            root?.addView(rvView)
            centerView(rvView)
            centerView(rvView.findViewById<RecyclerView>(ViewIds.listRecyclerFragment))
        }
        return root
    }

    /**
     * There is no paging: load-more completes at once with null.
     */
    override fun onLoadMore(width: Int, height: Int) {
        notifyLoadMoreComplete(null)
    }

    /**
     * Mirrors the registrations in onViewCreated. errorLiveData needs removeResultObservers
     * because it was registered through observeResult.
     */
    override fun onDestroyView() {
        presenter?.apply {
            codesLiveData.removeObservers(this@VerifySmsFragment)
            errorLiveData.removeResultObservers(this@VerifySmsFragment)
            successLiveData.removeObservers(this@VerifySmsFragment)
            promptLiveData.removeObservers(this@VerifySmsFragment)
            countdownLiveData.removeObservers(this@VerifySmsFragment)
            finishLiveData.removeObservers(this@VerifySmsFragment)
            verifiedLiveData.removeObservers(this@VerifySmsFragment)
        }
        loadingLiveData?.removeObservers(this)


        super.onDestroyView()
    }

    override fun getTitleItem(): InviteSignInHeaderItem = placeholderItemLazy.value
    override fun getLargeTitleView(): View? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FirebaseAuth.getInstance().useAppLanguage()
        view.findViewById<KeyboardRelatedLayout>(ViewIds.keyboardLayout).setCallback(this)
        // The watcher is attached before setText("0"). That call runs afterTextChanged with length
        // 1, which matches neither branch. setSelection(1) puts the cursor after the "0", so a
        // typed digit makes the length 2.
        view.findViewById<EditText>(ViewIds.codeInput).addTextChangedListener(this)
        view.findViewById<EditText>(ViewIds.codeInput).setText("0")
        view.findViewById<EditText>(ViewIds.codeInput).setSelection(1)
        // Resend stays disabled until the countdown emits 0 or null.
        view.findViewById<TextView>(ViewIds.resendCodeText).apply {
            isEnabled = false
            setOnClickListener { resendCode() }
        }

        view.findViewById<TextView>(ViewIds.keyboardToggleText).apply {
            setOnClickListener {
                onCodeFieldFocus()
            }
        }
        presenter?.initMessage(getRequestOtpError(), language)
        // Each new digits array replaces the item's digits. The keyboard is reopened unless it is
        // already reported visible.
        presenter?.codesLiveData?.observe(this, Observer {
            if(it != null) {
                codeInputItem.digits = it
                if(loadingLiveData?.value != true) {
                    getView()?.findViewById<EditText>(ViewIds.codeInput)?.let { editText -> editText.showKeyboard() }
                }
            }
        })

        // For example, 42 shows "42" with resend disabled, while 0 restores the resend text and
        // enables it.
        presenter?.countdownLiveData?.observe(this, Observer {
            if (it == 0 || it == null) {
                getView()?.findViewById<TextView>(ViewIds.resendCodeText)?.apply {
                    setText(R.string.verify_phone_resend_text)
                    isEnabled = true
                }
            } else {
                getView()?.findViewById<TextView>(ViewIds.resendCodeText)?.apply {
                    text = it.toString()
                    isEnabled = false
                }
            }
        })

        presenter?.errorLiveData?.observeResult(this, object : ResultObserver<Throwable> {
            override fun getRequestCode(): Int {
                return 3
            }

            override fun onChanged(data: Throwable?): Boolean {
                return handleError2(data)
            }
        })

        // The code verified (or a checkout started) is success and triggers navigation.
        presenter?.successLiveData?.observe(this, Observer {
            if(it == true) {
                onSuccess()
            }
        })

        presenter?.promptLiveData?.observe(this, Observer {
            if(it == true){
                CartFragment.open(context)
            }
        })

        loadingLiveData?.observe(this, Observer {
            updateBottomMargin(it == true)
        })

        // The confirm dialog's button click comes back through onButtonClick.
        presenter?.verifiedLiveData?.observe(this, Observer {
            if(it == true) {
                promptCheckout()
            }
        })

        presenter?.finishLiveData?.observe(this, Observer {
            if(it == true) activity?.finish()
        })
    }

    private fun promptCheckout() {
        // Shows a single button with no message. Dismissal is ignored because onDismiss is empty.
        ConfirmDialog.show(
                this,
                title = getString(R.string.text_title_continue_checkout_dialog), message = null,
                buttons = listOf(getString(R.string.button_continue_checkout_dialog)),
                listener = this
        )
    }

    private val bottomInset: Int
        get() = bottomInsetLazy.value


    // The input always keeps a leading "0" so that deleting a digit still reports a change.
    override fun afterTextChanged(e: Editable?) {
        // Trace: the field holds "0", the user deletes it, so the text is empty,
        // onCodeInputCleared runs and "0" is restored. The re-entrant call then sees length 1 and
        // stops.
        if (e == null || e.isEmpty()) {
            presenter?.onCodeInputCleared()
            view?.findViewById<EditText>(ViewIds.codeInput)?.setText("0")
            view?.findViewById<EditText>(ViewIds.codeInput)?.setSelection(1)
            return
        } else if (e.length == 2) {

            // The keyboard is hidden only when the presenter answers true.
            if(presenter?.isDigitAllowed(e[1].toString()) == true){
                view?.let{
                    it.hideKeyboard()
                }
            }
            view?.findViewById<EditText>(ViewIds.codeInput)?.setText("0")
            view?.findViewById<EditText>(ViewIds.codeInput)?.setSelection(1)
        }
    }

    override fun onDismiss() {

    }

    /**
     * Adds bottomInset spacing only below the item equal to the title item.
     */
    override fun onItemOffsets(position: Int, count: Int, first: Int?, second: Int?, outRect: Rect?, state: View?) {
        if (adapter?.getItem(position) == getTitleItem() && outRect != null) {
            outRect.bottom = bottomInset
        }
    }

    override fun beforeTextChanged(e: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun onTextChanged(e: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    private fun getDataLive(): ResolvableLiveData<Any>? {
        return dataLazy.value
    }

    /**
     * Null unless the stored value is a RequestOtpException.
     */
    private fun getRequestOtpError(): RequestOtpException? {
        return getDataLive()?.value as? RequestOtpException
    }

    private val codeInputItem: VerifySmsInputItem
        get() = codeInputItemLazy.value

    /**
     * Does nothing when the presenter or the navigator host is null.
     */
    private fun onSuccess() {
        presenter?.let{ p ->
            if(getRequestOtpError()?.type == RequestOtpException.RequestOtpType.ForgotPassword) {
                navigatorHost?.navigateToReset(p.phone)
            } else {
                navigatorHost?.navigateNext(phone = "phone")
            }
        }
    }

    private val language: String
        get() = languageLazy.value

    /**
     * Looked up again on each access, in this order: parent fragment, then activity, then context.
     * The first one that implements Navigator is used.
     */
    private val navigatorHost: Navigator?
        get() = (parentFragment as? VerifySmsFragment.Navigator)
                ?: (activity as? VerifySmsFragment.Navigator)
                ?: (context as? VerifySmsFragment.Navigator)

}
