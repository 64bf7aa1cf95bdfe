/*
 * Builds a sign-up form as a two-column grid: first and last name share a row, followed by phone,
 * a continue item and a sign-in item. Tapping continue validates the inputs and passes their text
 * to the view model's continueWithPhone. When verifyCodeLiveData later emits a code, the fragment
 * calls submitSignUp with the current field text plus that code. Results and errors come back
 * through observers added in onViewCreated and removed in onDestroyView, and errors are mapped to
 * listener calls, dialogs or messages. Facebook login runs through LoginManager, a CallbackManager
 * fed from onActivityResult, and signInWithFacebook.
 */
package com.sylatra.ui.fragment.code.invite

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.InputType
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.fragment.RecyclerListFragment
import app.codes.CodeLists
import com.norvonor.lib.app.ResolvableLiveData
import com.norvonor.lib.app.ResultObserver
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.sylatra.consumer.R
import com.sylatra.data.error.ApolloErrors
import com.sylatra.domain.UseCaseSplash
import com.sylatra.domain.UseCaseUserAccess
import com.sylatra.others.exception.RequestOtpException
import com.sylatra.others.exception.ResolvedException
import app.communicator.ErrorLiveData
import app.communicator.TapLiveData
import ui.dialog.ConfirmDialog
import eu.davidea.flexibleadapter.FlexibleAdapter
import app.ext.normalizePhone
import app.ext.setFontForText
import eu.davidea.flexibleadapter.items.IFlexible
import form.validation.FormValidator
import form.validation.ReceiverAddInput
import dialog2.InfoDialog
import buttons.LoginButtonItem
import app.model2.AuthenInfo

class InviteSignUpFragment : RecyclerListFragment(), ConfirmDialog.ConfirmListener, FacebookCallback<LoginResult> {
    companion object {}
    /**
     * Created once, so getTitleItem returns the same instance on every call.
     */
    private val headerItem by lazy {
        InviteSignUpHeaderItem()
    }

    /**
     * Lazy because getString needs an attached fragment. Each input is compared with == against
     * adapter items in the click, span and offset code, so the same instance must be reused.
     */
    private val firstNameItem by lazy {
        val hintText = getString(R.string.form_signup_firstname_text)
        val validator = FormValidator().addRule(FormValidator.Rule.NotEmpty)
        ReceiverAddInput(
            validator = validator,
            hint = hintText,
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS,
            imeOptions = EditorInfo.IME_ACTION_NEXT,
            normalBg = R.drawable.input_text_bg_2,
            errorBg = R.drawable.input_text_error_bg_2
        )
    }

    private val lastNameItem by lazy {
        val hintText = getString(R.string.form_signup_lastname_text)
        val validator = FormValidator().addRule(FormValidator.Rule.NotEmpty)
        ReceiverAddInput(
            validator = validator,
            hint = hintText,
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS,
            imeOptions = EditorInfo.IME_ACTION_NEXT,
            normalBg = R.drawable.input_text_bg_2,
            errorBg = R.drawable.input_text_error_bg_2
        )
    }

    /**
     * Requires both NotEmpty and Phone. Only the view-model calls normalize the text;
     * onPhoneFilled receives the raw text.
     */
    private val phoneItem by lazy {
        val hintText = getString(R.string.form_login_phone_text)
        val validator = FormValidator().addRule(FormValidator.Rule.NotEmpty).addRule(FormValidator.Rule.Phone)
        ReceiverAddInput(
            validator = validator,
            hint = hintText,
            inputType = InputType.TYPE_CLASS_PHONE,
            imeOptions = EditorInfo.IME_ACTION_NEXT,
            normalBg = R.drawable.input_text_bg_2,
            errorBg = R.drawable.input_text_error_bg_2
        )
    }

    /**
     * Tapping this item starts the continueWithPhone flow in onItemClickHandled.
     */
    private val happyShoppingItem by lazy {
        LoginButtonItem(getString(R.string.form_new_signup_happy_shopping_text))
    }

    /**
     * Tapping this item forwards the raw phone text to onPhoneFilled.
     */
    private val dividerItem by lazy {
        SignInButtonItem()
    }

    /**
     * One instance is shared by registerCallback in onViewCreated, unregisterCallback in
     * onDestroyView and onActivityResult, so it must stay the same object.
     */
    private val callbackManager by lazy {
        CallbackManager.Factory.create()
    }

    /**
     * Dimension resources are converted to pixels, and toInt truncates them, so 10.5px becomes 10.
     */
    private val spacing4 by lazy {
        resources.getDimension(R.dimen.dp_4).toInt()
    }

    private val spacing8 by lazy {
        resources.getDimension(R.dimen.dp_8).toInt()
    }

    private val spacing12 by lazy {
        resources.getDimension(R.dimen.dp_12).toInt()
    }

    private val spacing16 by lazy {
        resources.getDimension(R.dimen.dp_16).toInt()
    }

    private val spacing18 by lazy {
        resources.getDimension(R.dimen.dp_18).toInt()
    }

    private val spacing24 by lazy {
        resources.getDimension(R.dimen.dp_24).toInt()
    }

    /**
     * Holds the last non-null code emitted by verifyCodeLiveData.
     */
    private var verifyCode: String? = null

    /**
     * The two LiveData fields are observed in onViewCreated. A non-null code triggers
     * submitSignUp, and a true loading state reports success to the listener.
     */
    interface SignUpViewModel {
        val verifyCodeLiveData: ResolvableLiveData<String>?
        val loadingState: ResolvableLiveData<Boolean>?
        fun continueWithPhone(firstName: String, lastName: String, phone: String)
        fun submitSignUp(firstName: String, lastName: String, phone: String, verifyCode: String)
        fun signInWithFacebook(token: AccessToken)
    }

    interface SignUpListener {
        fun onSignUpSuccess()
        fun onRequestOtpFailed(requestOtpException: RequestOtpException)
        fun showFacebookNotEnoughInfo(authenInfo: AuthenInfo)
        fun onPhoneFilled(phone: String?)
    }

    /**
     * These are set from outside. Observers are attached only for the ones that are non-null when
     * onViewCreated runs.
     */
    var tapLiveData: TapLiveData? = null
    var errorLiveData: ErrorLiveData? = null
    var viewModel: SignUpViewModel? = null

    /**
     * Checks the parent fragment first, then the activity, then the context, and the first match
     * wins. With no match it returns null, so every ?. listener call is skipped silently.
     */
    private fun getListener(): SignUpListener? {
        var listener: SignUpListener? = null
        if (parentFragment is SignUpListener) {
            listener = parentFragment as SignUpListener
        } else if (activity is SignUpListener) {
            listener = activity as SignUpListener
        } else if (context is SignUpListener) {
            listener = context as SignUpListener
        }
        return listener
    }

    /**
     * Returns true when the error is consumed here and false to report it unhandled. Branch order
     * matters: exception types are checked before the minCode values.
     */
    private fun handleSignUpError(throwable: Throwable?): Boolean {
        var handled = true
        // Becomes null for errors that are not ApolloErrors, so the minCode branches are skipped
        // for them.
        val error = throwable as? ApolloErrors
        // Request Otp Error
        if (throwable is RequestOtpException) {
            getListener()?.onRequestOtpFailed(throwable)
        } else if (throwable is UseCaseUserAccess.FacebookNotEnoughInfo) {
            getListener()?.showFacebookNotEnoughInfo(throwable.model)
        } else if (error != null && error.minCode == 167) {
            val message = SpannableStringBuilder(error.message)
            val title = getString(R.string.form_new_signup_phone_facebook_title)
            val facebookAccount = getString(R.string.form_new_signup_signin_facebook_btn_text)
            val facebookSpan = SpannableStringBuilder(facebookAccount)
            val newAccount = getString(R.string.form_new_signup_new_account_btn_text)
            val newAccountSpan = SpannableStringBuilder(newAccount)
            val skip = getString(R.string.form_new_signup_phone_facebook_skip)
            val skipSpan = SpannableStringBuilder(skip)
            // Only the Facebook option is set in the bold font. The other two choices keep the
            // default style.
            facebookSpan.setFontForText("fonts/Montserrat-Bold.ttf", facebookAccount, resources.assets)
            // This fragment is the ConfirmListener for the three choices.
            ConfirmDialog.show(this, title, message, listOf(facebookSpan, newAccountSpan, skipSpan), this)
        } else if (error?.minCode == 162) { // Phone exists
            val callback = object : InfoDialog.Callback {
                override fun onConfirm() {
                    // Reads the phone text when the user confirms, not when the dialog opens.
                    getListener()?.onPhoneFilled(phoneItem.text2?.toString())
                }

                override fun onDismiss() {
                }
            }
            InfoDialog.show(this, getString(R.string.signup_phone_exist_title), getString(R.string.signup_phone_exist_text),
                getString(R.string.form_new_signin_title), callback)
        } else if (throwable is UseCaseSplash.CodeWrong || (error != null && CodeLists.secondCodes.contains(error.minCode))) {
            val message = getString(R.string.splash_input_wrong_message)
            handleError(ResolvedException(message))
        } else if (error != null && CodeLists.firstCodes.contains(error.minCode)) {
            val message = getString(R.string.splash_input_expire_message)
            handleError(ResolvedException(message))
        } else if (error != null && error.minCode == 125) {
            val message = getString(R.string.splash_input_used_message)
            handleError(ResolvedException(message))
        } else {
            // Any other error, including a null throwable, falls through as unhandled.
            handled = false
        }
        return handled
    }

    /**
     * Returns true for its own two items so the base class does not handle them again.
     */
    override fun onItemClickHandled(view: View?, position: Int, item: IFlexible<*>?): Boolean {
        return if (item == happyShoppingItem) {
            // && short-circuits, so if an earlier field is invalid, the later fields are not
            // validated.
            if (firstNameItem.isValid() && lastNameItem.isValid() && phoneItem.isValid()) {
                // orEmpty turns null text into "" so the call always receives strings. Only the
                // phone is normalized.
                viewModel?.continueWithPhone(firstNameItem.text2?.toString().orEmpty(), lastNameItem.text2?.toString().orEmpty(), phoneItem.text2?.toString()?.normalizePhone().orEmpty())
            }
            true
        } else if (item == dividerItem) {
            getListener()?.onPhoneFilled(phoneItem.text2?.toString())
            true
        } else super.onItemClickHandled(view, position, item)
    }

    // 0: Facebook login, 1: validate the name and phone inputs
    override fun onButtonClick(buttonId: Int) {
        // 0 starts Facebook login. 1 validates the names and, only if both pass, the phone,
        // discarding that result.
        when(buttonId) {
            0 -> {
                // The result comes back through onActivityResult into callbackManager and then to
                // onSuccess, onError or onCancel.
                LoginManager.getInstance().logInWithReadPermissions(this, mutableListOf("email", "public_profile"))
            }

            1 -> {
                if (firstNameItem.isValid() && lastNameItem.isValid()) {
                    phoneItem.isValid()
                }
            }
        }
    }

    override fun getTitleItem(): InviteSignUpHeaderItem {
        return headerItem
    }

    override fun createAdapter(): FlexibleAdapter<IFlexible<*>> {
        // Both name items are listed first so the grid can place them side by side in row one.
        val items = listOf<IFlexible<*>>(firstNameItem, lastNameItem, phoneItem, happyShoppingItem, dividerItem)
        return FlexibleAdapter(items, this)
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        // Uses two spans per row, and SignUpSpanSizeLookup decides how many each item takes.
        val layoutManager = com.sylatra.ui.widget.GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
        layoutManager.setSpanSizeLookup(SignUpSpanSizeLookup())
        return layoutManager
    }

    private inner class SignUpSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            val item = getAdapter()?.getItem(position)
            // Each name item takes one span, so positions 0 and 1 share a row. Every other item
            // takes both spans and fills a full row.
            return if (item == lastNameItem || item == firstNameItem) 1 else 2
        }
    }

    /**
     * There is no paging, so each load-more request completes at once with null.
     */
    override fun onLoadMore(page: Int, count: Int) {
        notifyLoadMoreComplete(null)
    }

    /**
     * The names get 16 on their outer edge and 4 on their inner edge, so the gap between them is
     * 4+4=8 dp-derived pixels. Items that match no branch keep the offsets they already have.
     */
    override fun onItemOffsets(position: Int, count: Int, viewWidth: Int?, viewHeight: Int?, outRect: Rect?, view: View?) {
        val item = getAdapter()?.getItem(position)
        when(item) {
            headerItem -> {
                outRect?.bottom = spacing18
            }

            firstNameItem -> {
                outRect?.bottom = spacing8
                outRect?.left = spacing16
                outRect?.right = spacing4
            }

            lastNameItem -> {
                outRect?.bottom = spacing8
                outRect?.right = spacing16
                outRect?.left = spacing4
            }

            phoneItem -> {
                outRect?.bottom = spacing8
                outRect?.right = spacing16
                outRect?.left = spacing16
            }

            happyShoppingItem -> {
                outRect?.bottom = spacing24
                outRect?.right = spacing16
                outRect?.left = spacing16
            }

            dividerItem -> {
                outRect?.bottom = spacing8
                outRect?.right = spacing16
                outRect?.left = spacing16
            }
        }
    }

    override fun getRecyclerView(): RecyclerView? {
        // Returns null before the view exists or after it is destroyed.
        return view?.findViewById(R.id.recycler_view)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.invite_sign_up_fragment, container, false) as ViewGroup
        // Turns off nested scrolling on the form's RecyclerView.
        view.findViewById<RecyclerView>(R.id.recycler_view).isNestedScrollingEnabled = false
        return view
    }

    /**
     * Undoes each registration made in onViewCreated before the base class tears the view down.
     */
    override fun onDestroyView() {
        tapLiveData?.removeObservers(this)
        errorLiveData?.removeObservers(this)
        viewModel?.verifyCodeLiveData?.removeObservers(this)
        viewModel?.loadingState?.removeObservers(this)
        LoginManager.getInstance().unregisterCallback(callbackManager)
        super.onDestroyView()
    }

    /**
     * Dismissing the ConfirmDialog takes no action.
     */
    override fun onDismiss() {
    }

    override fun getLargeTitleView(): View? {
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tap listener is built for request code 3 over the three inputs and is observed only
        // when it is non-null.
        tapLiveData?.createTapListener( this, 3, firstNameItem, lastNameItem, phoneItem)?.let {
            tapLiveData?.observe(this, it)
        }
        viewModel?.verifyCodeLiveData?.observe(this, object : ResultObserver<String> {
            // All three observers use request code 3.
            override fun getRequestCode(): Int = 3

            // Returns true even for null. Only a non-null code triggers submitSignUp with the
            // current field text.
            override fun onChanged(code: String?): Boolean {
                if (code != null) {
                    verifyCode = code
                    viewModel?.submitSignUp(firstNameItem.text2?.toString().orEmpty(), lastNameItem.text2?.toString().orEmpty(), phoneItem.text2?.toString()?.normalizePhone().orEmpty(), code)
                }
                return true
            }
        })
        viewModel?.loadingState?.observe(this, object : ResultObserver<Boolean> {
            override fun getRequestCode(): Int = 3

            override fun onChanged(done: Boolean?): Boolean {
                // Only true reports success. False and null are ignored.
                if (done == true) {
                    getListener()?.onSignUpSuccess()
                }
                return true
            }
        })
        errorLiveData?.observe(this, object : ResultObserver<Throwable> {
            override fun getRequestCode(): Int = 3

            override fun onChanged(throwable: Throwable?): Boolean {
                // The handler's result is returned, so errors it does not recognize are reported
                // as unhandled.
                return handleSignUpError(throwable)
            }
        })
        // Paired with unregisterCallback in onDestroyView, so each view lifetime registers once.
        LoginManager.getInstance().registerCallback(callbackManager, this)
    }

    /**
     * A null result is ignored. Otherwise its token is handed to the view model.
     */
    override fun onSuccess(result: LoginResult?) {
        result?.let {
            viewModel?.signInWithFacebook(it.accessToken)
        }
    }

    override fun onError(error: FacebookException?) {
        // Passes only the cause, which may be null.
        handleError(error?.cause)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the result to callbackManager so the Facebook callbacks run.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * A cancelled Facebook login leaves the form as it was.
     */
    override fun onCancel() {

    }
}
