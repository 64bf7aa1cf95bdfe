/*
 * Shows a sign-in form as a recycler list of an email-or-phone input, a password input, a login
 * button and a register link, plus a Facebook login button, and passes login attempts to a
 * SignInCallbacks view model. The items are built lazily and then reused by the adapter, the
 * spacing code and click handling, which compare items by equality. Keyboard visibility is written
 * into loggedInData, and its observer switches the bottom layout, the keyboard-switch button and
 * the content margin. The view model's loading and error events either dismiss the host or show
 * error popups.
 */
package app.signin

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.communicator.FlagLiveData
import app.communicator.TapLiveData
import com.sylatra.consumer.R.id as ViewIds
import app.signin2.PasswordInput
import app.ui.fragment.RecyclerListFragment
import com.norvonor.lib.app.ResolvableLiveData
import com.norvonor.lib.app.ResultObserver
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.sylatra.consumer.R
import com.sylatra.data.error.ApolloErrors
import com.sylatra.domain.UseCaseUserAccess
import com.sylatra.others.exception.ResolvedException
import com.sylatra.presentation.activity.you.KeyboardRelatedLayout
import eu.davidea.flexibleadapter.FlexibleAdapter
import address.Validatable
import buttons.LoginButtonItem
import ui.social.SocialButtonItem
import eu.davidea.flexibleadapter.items.IFlexible
import form.validation.FormValidator
import form.validation.ReceiverAddInput
import app.model2.AuthenInfo
import app.util.SpannableTexts

/**
 * Serves as its own keyboard listener, Facebook login callback and focus listener for the email
 * input.
 */
class InviteSignInFragment: RecyclerListFragment(),
        KeyboardRelatedLayout.KeyboardListener,
        FacebookCallback<LoginResult>,
        ReceiverAddInput.FocusListener {
    /**
     * Reads an optional PHONE_NUMBER argument as prefill text; apply returns the string itself, so
     * defaultText is null when absent, and a non-empty value is removed from the arguments after
     * it is read.
     */
    private val emailInputLazy = lazy {
        val defaultText = arguments?.getString("PHONE_NUMBER").apply {
            if (!isNullOrEmpty()) arguments?.remove("PHONE_NUMBER")
        }
        ReceiverAddInput(
                text = defaultText,
                validator = FormValidator()
                        .addRule(FormValidator.Rule.NotEmpty)
                        .addRule(FormValidator.Rule.EmailOrPhone),
                hint = getString(R.string.form_new_signin_username_text),
                inputType = InputType.TYPE_CLASS_PHONE or InputType.TYPE_CLASS_TEXT,
                imeOptions = EditorInfo.IME_ACTION_NEXT,
                normalBg = R.drawable.input_text_bg_2,
                errorBg = R.drawable.input_text_error_bg_2,
                focusListener = this)
    }

    /**
     * The first access needs arguments and resources, so it must not happen before the fragment is
     * attached.
     */
    private val emailItem by emailInputLazy

    private val passwordInputLazy = lazy {
        PasswordInput(passwordValidator = FormValidator()
                    .addRule(FormValidator.Rule.Password),
                placeholder = getString(R.string.form_password_text),
                multiplier = EditorInfo.IME_ACTION_DONE,
                defaultBackgroundRes = R.drawable.input_text_bg_2,
                errorBackgroundRes = R.drawable.input_text_error_bg_2)
    }

    private val passwordItem by passwordInputLazy

    private val socialButtonItemLazy = lazy {
        SocialButtonItem(SpannableTexts.buildLoginForgotPasswordText(this), 17)
    }

    private val socialButtonItem by socialButtonItemLazy

    private val loginButtonItemLazy = lazy {
        LoginButtonItem(getString(R.string.common_login_text))
    }

    private val loginButtonItem by loginButtonItemLazy

    /**
     * The dimension in pixels is truncated by toInt; for example 14.7 becomes 14.
     */
    private val dp8Lazy = lazy {
        resources.getDimension(R.dimen.dp_8).toInt()
    }

    private val dp8 by dp8Lazy

    private val dp14Lazy = lazy {
        resources.getDimension(R.dimen.dp_14).toInt()
    }

    private val dp14 by dp14Lazy

    private val dp16Lazy = lazy {
        resources.getDimension(R.dimen.dp_16).toInt()
    }

    private val dp16 by dp16Lazy

    /**
     * Receives activity results in onActivityResult and sends them to the callback registered on
     * the Facebook button in onViewCreated.
     */
    private val facebookManagerLazy = lazy {
        CallbackManager.Factory.create()
    }

    private val facebookManager by facebookManagerLazy

    private val titleItemLazy = lazy {
        InviteSignInHeaderItem(R.string.form_new_signin_title)
    }

    @get:JvmName("titleItemValue") // getTitleItem() is the override below
    private val titleItem by titleItemLazy

    /**
     * Holds the keyboard-shown flag written by onKeyboardVisibilityChanged; while it is null,
     * keyboard changes are dropped and the form counts as not visible.
     */
    @JvmField
    var loggedInData: FlagLiveData? = null

    @JvmField
    var keyboardSwitch: TapLiveData? = null

    /**
     * While this is null, email logins and Facebook tokens are silently dropped.
     */
    @JvmField
    var viewModel: SignInCallbacks? = null

    /**
     * Each read builds a new observer; it reports true only when handleApolloError consumed the
     * throwable.
     */
    private val errorObserver: ResultObserver<Throwable>
        get() = object : ResultObserver<Throwable> {
            override fun onChanged(data: Throwable?): Boolean {
                return data != null && handleApolloError(data)
            }

            override fun getRequestCode(): Int = 3
        }

    /**
     * Switches between the combined phone-or-text type and the email-address text type; any type
     * other than the combined one takes the else branch. The label is looked up inside imageSwitch
     * and always names the other mode.
     */
    private fun onSwitchClicked(view: View, imageSwitch: View) {
        if (emailItem.getInputType() == InputType.TYPE_CLASS_PHONE or
                InputType.TYPE_CLASS_TEXT) {
            emailItem.changeInputType(InputType.TYPE_CLASS_TEXT or
                    InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
            imageSwitch.findViewById<TextView>(ViewIds.txtSwitchKeyboard)
                    .setText(R.string.keyboard_phone_switch_btn)
        } else {
            emailItem.changeInputType(InputType.TYPE_CLASS_PHONE or
                    InputType.TYPE_CLASS_TEXT)
            imageSwitch.findViewById<TextView>(ViewIds.txtSwitchKeyboard)
                    .setText(R.string.keyboard_email_switch_btn)
        }
    }

    private fun onFormVisibleChanged(visible: Boolean?) {
        setFormVisible(visible == true)
    }

    /**
     * Only a true loading value dismisses the host; false or null does nothing.
     */
    private fun onLoginCompleted(isResponding: Boolean?) {
        if (isResponding == true) {
            dismissHost()
        }
    }

    /**
     * Returns true when the error was consumed, so errorObserver treats it as handled; any other
     * throwable returns false.
     */
    private fun handleApolloError(throwable: Throwable): Boolean {
        // Handle Apollo error first
        if (throwable is ApolloErrors) {
            if (throwable.minCode == 163 ||
                    throwable.minCode == 164) {
                super.handleError(ResolvedException(getString(R.string.popup_error_login_failed)))
                return true
            }
        }
        if (throwable is UseCaseUserAccess.FacebookNotEnoughInfo) {
            findHost()?.showFacebookNotEnoughInfo(throwable.model)
            return true
        }
        return false
    }

    /**
     * Looks on the parent fragment first, then the activity, then the context; the result is null
     * when none of them implements SignInHost, and every caller then skips the action.
     */
    private fun findHost() = parentFragment as? SignInHost ?:
            activity as? SignInHost ?:
            context as? SignInHost

    /**
     * Forces WRAP_CONTENT height and, for Frame or Coordinator params only, CENTER gravity; other
     * param types get only the height.
     */
    private fun centerWrapContent(view: View) {
        var modified = false
        val layoutParams = view.layoutParams
        if (layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            if (!modified) modified = true
        }
        when(layoutParams) {
            is FrameLayout.LayoutParams -> {
                if (layoutParams.gravity != Gravity.CENTER) {
                    layoutParams.gravity = Gravity.CENTER
                    if (!modified) modified = true
                }
            }
            is CoordinatorLayout.LayoutParams -> {
                if (layoutParams.gravity != Gravity.CENTER) {
                    layoutParams.gravity = Gravity.CENTER
                    if (!modified) modified = true
                }
            }
        }
        // Assigns the params back only when something changed, so an already-centred view does not
        // trigger a new layout.
        if (modified) {
            view.layoutParams = layoutParams
        }
    }

    private fun setFormVisible(isVisible: Boolean) {
        // Returns early before the view exists or after it is destroyed.
        val view = view ?: return
        view.findViewById<ConstraintLayout>(ViewIds.layoutBottom).visibility =
                if (isVisible) View.GONE else View.VISIBLE
        // The margin depends on the same keyboard flag, so it is recomputed on every visibility
        // change.
        updateBottomMargin()
    }

    private fun updateBottomMargin() {
        val view = view ?: return

        // The switch button counts as visible only while the email input has focus and the
        // keyboard flag is true.
        val isVisible = emailItem.hasFocus() && loggedInData?.value == true
        val tapTarget = view.findViewById<LinearLayout>(ViewIds.btnSwitchKeyboard)
        // INVISIBLE keeps the button in layout, so its height can still be read below.
        tapTarget.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
        val layoutParams = view.findViewById<CoordinatorLayout>(ViewIds.layoutContent)
                .layoutParams as ViewGroup.MarginLayoutParams
        // For example, with the email input focused, the keyboard shown and a 120px button, the
        // margin is 120 so content stays above the button; losing focus resets it to 0.
        val bottomMargin = if (isVisible) tapTarget.height else 0
        if (layoutParams.bottomMargin != bottomMargin) {
            layoutParams.bottomMargin = bottomMargin
            view.findViewById<CoordinatorLayout>(ViewIds.layoutContent).layoutParams =
                    layoutParams
        }
    }

    /**
     * The list order sets the on-screen order; this fragment is passed as the adapter's listener.
     */
    override fun createAdapter(): FlexibleAdapter<IFlexible<*>> {
        val items = mutableListOf<IFlexible<*>>(
                emailItem, passwordItem, loginButtonItem, socialButtonItem)
        return FlexibleAdapter(items, this)
    }

    /**
     * Facebook login errors go through the base error handling.
     */
    override fun onError(error: FacebookException?) {
        handleError(error)
    }

    override fun onItemClickHandled(view: View?, position: Int, item: IFlexible<*>?): Boolean {
        when(item) {
            loginButtonItem -> {
                // Log in only when at least one validatable item exists and all of them are valid
                var isValid = false
                // An invalid item returns true straight away, which consumes the click without
                // logging in; an empty list leaves isValid false, so nothing is sent.
                adapter?.currentItems?.forEach {
                    if (it is Validatable) {
                        if (!it.isValid()) {
                            return true
                        }
                        isValid = true
                    }
                }
                if (isValid) {
                    viewModel?.onEmailLogin(
                            emailItem.getInputText()?.toString(),
                            passwordItem.getInputText()?.toString())
                }
            }
            // The forgot-password or register text opens registration through the host.
            socialButtonItem -> {
                findHost()?.openRegister()
            }
            else -> return super.onItemClickHandled(view, position, item)
        }
        return true
    }

    override fun onLoadMore(positionStart: Int, itemCount: Int) {
        // There are no more pages, so load-more is completed at once with null.
        notifyLoadMoreComplete(null)
    }

    override fun onFocusChanged(item: ReceiverAddInput, hasFocus: Boolean) {
        updateBottomMargin()
    }

    override fun getTitleItem(): InviteSignInHeaderItem = titleItem

    override fun onItemOffsets(position: Int, viewType: Int, spanIndex: Int?,
                               spanCount: Int?, outRect: Rect?, view: View?) {
        // Title gets 14dp below; the inputs and the login button get 16dp sides and 8dp below; the
        // social item gets sides only.
        when(adapter?.getItem(position)) {
            titleItem -> {
                outRect?.bottom = dp14
            }
            emailItem, passwordItem, loginButtonItem -> {
                outRect?.let {
                    it.left = dp16
                    it.right = dp16
                    it.bottom = dp8
                }
            }
            socialButtonItem -> {
                outRect?.left = dp16
                outRect?.right = dp16
            }
        }
    }

    override fun onSuccess(result: LoginResult?) {
        // A null result is ignored; otherwise only the access token goes to the view model.
        result?.let {
            viewModel?.onAccessToken(it.accessToken)
        }
    }

    override fun onKeyboardVisibilityChanged(shown: Boolean) {
        // Writes only on a real change, so observers do not fire again for the same value.
        if (loggedInData?.value != shown) {
            loggedInData?.setValue(shown)
        }
    }

    private fun dismissHost() {
        findHost()?.hide()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without this forwarding, the Facebook login result never reaches onSuccess, onError or
        // onCancel.
        facebookManager?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCancel() {
        // No-op
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        // Nests the base list content inside the inflated root and centres both it and its
        // RecyclerView.
        val contentRoot = super.onCreateView(inflater, container, savedInstanceState)
        val root = inflater.inflate(R.layout.invite_sign_in_fragment, container, false)
                .let { it as ViewGroup }
        if (contentRoot != null) {
            root.addView(contentRoot)
            centerWrapContent(contentRoot)
            val recyclerView = contentRoot.findViewById<RecyclerView>(ViewIds.listRecyclerFragment)
            centerWrapContent(recyclerView)
        }
        return root
    }

    override fun onDestroyView() {
        // Removes the observers added with this fragment as owner before the base class tears the
        // view down.
        loggedInData?.removeObservers(this)
        keyboardSwitch?.removeResultObservers(this)
        viewModel?.resultEvent?.removeObservers(this)
        viewModel?.loadingEvent?.removeObservers(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<KeyboardRelatedLayout>(ViewIds.layoutKeyboardRelated)
                .setCallback(this)
        view.findViewById<LoginButton>(ViewIds.btnFacebookLogin)
                .registerCallback(facebookManager, this)
        view.findViewById<LoginButton>(ViewIds.btnFacebookLogin).fragment = this
        // Passes the root view as imageSwitch, so the switch label is searched for across the
        // whole layout.
        view.findViewById<LinearLayout>(ViewIds.btnSwitchKeyboard).setOnClickListener {
            onSwitchClicked(it, view)
        }

        // Applies the current flag once before observing, so the layout is right from the start.
        setFormVisible(loggedInData?.value == true)
        loggedInData?.observe(this, Observer {
            onFormVisibleChanged(it)
        })
        // When keyboardSwitch gives a tap listener for the two inputs, the switch button is added
        // as one of its tap targets and the listener observes keyboardSwitch results.
        keyboardSwitch?.createTapListener(this, 3,
                emailItem, passwordItem)?.let {
            it.addTapTarget(view.findViewById<LinearLayout>(ViewIds.btnSwitchKeyboard))
            keyboardSwitch?.observeResult(this, it)
        }

        view.findViewById<LoginButton>(ViewIds.btnFacebookLogin)
                .setReadPermissions(listOf("email", "public_profile"))
        viewModel?.loadingEvent?.observe(this, Observer {
            onLoginCompleted(it)
        })
        viewModel?.errorEvent?.observeResult(this, errorObserver)
        // Logs out any existing Facebook session so the button always starts logged out.
        com.facebook.login.LoginManager.getInstance().logOut()
    }

    override fun getLargeTitleView(): View? = null

    companion object {
    }

    /**
     * The view model must expose these events and accept email or Facebook logins.
     */
    interface SignInCallbacks {
        val resultEvent: LiveData<Any>
        val errorEvent: ResolvableLiveData<Throwable>
        val loadingEvent: LiveData<Boolean>
        fun onEmailLogin(email: String?, password: String?)
        fun onAccessToken(accessToken: AccessToken)
    }

    /**
     * The host must open registration, show the Facebook missing-info screen, and hide the sign-in
     * UI.
     */
    interface SignInHost {
        fun openRegister()
        fun showFacebookNotEnoughInfo(info: AuthenInfo)
        fun hide()
    }
}
