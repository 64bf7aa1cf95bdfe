/*
 * Drives a sign-in / sign-up screen in which one RecyclerView, backed by a FlexibleAdapter in a
 * two-span grid, shows either the sign-in item list or the sign-up item list, depending on
 * tabModel.tab. The injected presenter's LiveData streams control the screen: the auth result
 * builds or closes it, the UI state switches lists, the error event may open a ConfirmDialog, and
 * a Google ID token starts a form submission. Facebook login goes through LoginManager and a
 * CallbackManager. Google One Tap goes through startIntentSenderForResult and returns through
 * onActivityResult. Observers are registered with the fragment as owner in onViewCreated and
 * removed in onDestroyView.
 */
package app.signin2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.text.InputType
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norvonor.lib.app.ResultObserver
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.facebook.login.widget.LoginButton
import com.sylatra.consumer.R
import com.sylatra.data.error.ApolloErrors
import com.sylatra.presentation.activity.you.KeyboardRelatedLayout
import com.sylatra.presentation.scope.activity.sign.SignInUpActivity
import com.sylatra.widgets.logVerbose
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.common.SignInButton
import com.google.android.gms.common.api.ApiException
import com.google.android.material.appbar.AppBarLayout
import address.Validatable
import eu.davidea.flexibleadapter.items.IFlexible
import android.util.Log as Analytics
import app.configuration.WeakItemDecoration
import com.sylatra.consumer.R.id as ViewIds
import app.di2.InjectingFragment
import app.ext.hideKeyboard
import app.ext.normalizePhone
import app.ext.setColorSpanForText
import app.ext.setFontForText
import app.presentation.item.SignTitleItem
import app.util.SpannableTexts
import eu.davidea.flexibleadapter.FlexibleAdapter
import form.validation.FormValidator
import form.validation.ReceiverAddInput
import javax.inject.Inject
import ui.dialog.ConfirmDialog
import ui.social.SocialButtonItem

class SignInUpFragment : InjectingFragment(),
    SignTitleItem.SignTitleListener,
    WeakItemDecoration.OffsetListener,
    FlexibleAdapter.OnItemClickListener,
    KeyboardRelatedLayout.KeyboardListener,
    ReceiverAddInput.FocusListener,
    ConfirmDialog.ConfirmListener {

    /**
     * Host callback that findListener resolves; onItemClick calls onCloseRequested when the social
     * item is tapped.
     */
    interface CloseListener {

        fun onCloseRequested()
    }

    /**
     * Gives firstNameField and lastNameField one span each, so the two share a row of the two-span
     * grid. Every other item, including a null lookup before the adapter exists, takes both spans.
     */
    private inner class FieldSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {

        override fun getSpanSize(position: Int): Int {
            return when (adapter?.getItem(position)) {
                firstNameField,
                lastNameField -> 1
                else -> 2
            }
        }
    }

    companion object {

        private val TAG = SignInUpFragment::class.java.simpleName

        /**
         * All three starters write the same "TAB" and "LOCATION" arguments and differ only in the
         * host that launches SignInUpActivity. A null host returns silently, and no activity is
         * started. initialTab reads "TAB" back.
         */
        fun startFromActivity(activity: Activity?, location: String, type: SignInMode, requestCode: Int) {
            activity ?: return

            val arguments = Bundle().apply {

                putString("TAB", type.toString())
                putString("LOCATION", location)
            }

            SignInUpActivity.startFromActivity(activity, arguments, requestCode)
        }

        fun startFromContext(context: Context?, location: String, type: SignInMode) {
            context ?: return

            val arguments = Bundle().apply {

                putString("TAB", type.toString())
                putString("LOCATION", location)
            }

            SignInUpActivity.startFromContext(context, arguments)
        }

        /**
         * requestCode defaults to null here, unlike the activity variant, where it is required.
         */
        fun startFromFragment(fragment: Fragment?, location: String, type: SignInMode, requestCode: Int? = null) {
            fragment ?: return

            val arguments = Bundle().apply {
                putString("TAB", type.toString())
                putString("LOCATION", location)
            }

            SignInUpActivity.startFromFragment(fragment, arguments, requestCode)
        }
    }

    /**
     * Appends " *" only to mandatory labels that lack an asterisk, then colours every "*" with
     * errorColor. For example, a mandatory "Password" becomes "Password *" with the star in red,
     * while "Name*" stays as it is and only its star is coloured.
     */
    private fun buildRequiredLabel(@StringRes labelRes: Int, isMandatoryField: Boolean): SpannableStringBuilder {
        val text = getString(labelRes)
        val formattedText = if (!isMandatoryField || text.contains("*")) text else "$text *"

        return SpannableStringBuilder(formattedText)
            .setColorSpanForText(errorColor, "*")
    }

    /**
     * Resolved once, on first use. If the fragment has no context at that moment, it is cached as
     * 0 for the life of the instance.
     */
    private val errorColor by lazy {
        context?.let { ContextCompat.getColor(it, R.color.red) } ?: 0
    }

    /**
     * Falls back to SIGN_IN when the "TAB" argument is missing or when valueOf rejects the stored
     * string, because the exception is swallowed into null.
     */
    private val initialTab: SignInMode by lazy {
        arguments?.getString("TAB")
            ?.let {
                try {
                    SignInMode.valueOf(it)
                } catch (e: Exception) {
                    null
                }
            }
            ?: SignInMode.SIGN_IN
    }

    /**
     * Read once. If there is no activity, the Point stays at (0, 0) and the width is 0.
     */
    private val screenWidth: Int by lazy {
        val point = Point()
        activity?.windowManager
            ?.defaultDisplay
            ?.getSize(point)
        point.x
    }

    private val spacing16 by lazy {
        resources.getDimension(R.dimen.dp_16).toInt()
    }

    private val spacing12 by lazy {
        resources.getDimension(R.dimen.dp_12).toInt()
    }

    private val spacing8 by lazy {
        resources.getDimension(R.dimen.dp_8).toInt()
    }

    private val spacing4 by lazy {
        resources.getDimension(R.dimen.dp_4).toInt()
    }

    private val itemDecoration: WeakItemDecoration by lazy {
        WeakItemDecoration(this)
    }

    /**
     * Nullable injected presenter. Most methods below return early, or skip their calls, while it
     * is null.
     */
    @JvmField
    @Inject
    var presenter: SignInView? = null

    private var callbackManager: CallbackManager? = null

    private var oneTapClient: SignInClient? = null

    private val signInRequest: BeginSignInRequest by lazy(GoogleSignInRequestProvider)

    /**
     * Shared by both item lists, so the title row stays the same instance across tab switches. It
     * receives half the screen width; a 1080-pixel screen gives 540.
     */
    private val tabModel: SignTitleItem by lazy {
        SignTitleItem(screenWidth / 2, initialTab, this)
    }

    /**
     * Starts on the phone keyboard. The switch layout in onViewCreated flips it between phone and
     * email input. Validation runs NotEmpty, then EmailOrPhone. Focus changes report back through
     * onFocusChanged.
     */
    private val signInEmailField: ReceiverAddInput by lazy {

        val rule = FormValidator()
            .addRule(FormValidator.Rule.NotEmpty)
            .addRule(FormValidator.Rule.EmailOrPhone)

        ReceiverAddInput(
            validator = rule,
            hint = buildRequiredLabel(
                isMandatoryField = true,
                labelRes = R.string.form_signup_email_or_phone_text
            ),
            inputType = InputType.TYPE_CLASS_PHONE,
            focusListener = this
        )
    }

    private val signInPasswordField: PasswordInput by lazy {
        val rule = FormValidator().apply {
            addRule(FormValidator.Rule.Password)
        }

        PasswordInput(
            passwordValidator = rule,
            placeholder = buildRequiredLabel(
                isMandatoryField = true,
                labelRes = R.string.form_password_text
            ),
            multiplier = EditorInfo.IME_ACTION_DONE
        )
    }

    private val signInButtonItem: SignInUpButton by lazy(LoginButtonProvider)

    /**
     * The name and phone fields copy presenter.inputValidator's values only on first access. If
     * presenter is still null then, they start empty and are not refilled later.
     */
    private val firstNameField: ReceiverAddInput by lazy {

        val rule = FormValidator()
            .addRule(FormValidator.Rule.NotEmpty)

        ReceiverAddInput(
            text = presenter?.inputValidator?.firstName,
            validator = rule,
            hint = buildRequiredLabel(
                isMandatoryField = true,
                labelRes = R.string.form_signup_firstname_text
            ),
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
        )
    }

    private val lastNameField: ReceiverAddInput by lazy {

        val rule = FormValidator()
            .addRule(FormValidator.Rule.NotEmpty)

        ReceiverAddInput(
            text = presenter?.inputValidator?.lastName,
            validator = rule,
            hint = buildRequiredLabel(
                isMandatoryField = true,
                labelRes = R.string.form_signup_lastname_text
            ),
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
        )
    }

    /**
     * focusListener is null here, so focusing the phone field does not itself call
     * updateKeyboardSwitch.
     */
    private val phoneField: ReceiverAddInput by lazy {
        val rule = FormValidator()
            .addRule(FormValidator.Rule.NotEmpty)
            .addRule(FormValidator.Rule.Phone)

        ReceiverAddInput(
            text = presenter?.inputValidator?.phone,
            validator = rule,
            hint = buildRequiredLabel(
                isMandatoryField = true,
                labelRes = R.string.form_login_phone_text
            ),
            inputType = InputType.TYPE_CLASS_PHONE,
            focusListener = null
        )
    }

    private val signUpPasswordField: PasswordInput by lazy {

        PasswordInput(
            passwordValidator = FormValidator().addRule(FormValidator.Rule.Password),
            placeholder = buildRequiredLabel(
                isMandatoryField = true,
                labelRes = R.string.form_password_text
            )
        )
    }

    private val signUpButtonItem: SignInUpButton by lazy(RegisterButtonProvider)

    private val socialItem: SocialButtonItem by lazy {
        SocialButtonItem(
            text = SpannableTexts.buildLoginForgotPasswordText(this),
            alignDirection = Gravity.CENTER,
            horizontalPadding = spacing8
        )
    }

    /**
     * The adapter's data set for the SIGN_IN tab. onItemClick and onItemOffsets compare adapter
     * items by identity against these lazy instances.
     */
    private val signInItems: ArrayList<IFlexible<*>> by lazy {
        arrayListOf(
            tabModel,
            signInEmailField,
            signInPasswordField,
            signInButtonItem,
            socialItem
        )
    }

    /**
     * The adapter's data set for the SIGN_UP tab. submitPhoneLogin validates every Validatable in
     * it, including signUpPasswordField.
     */
    private val signUpItems: ArrayList<IFlexible<*>> by lazy {
        arrayListOf(
            tabModel,
            firstNameField,
            lastNameField,
            phoneField,
            signUpPasswordField,
            signUpButtonItem
        )
    }

    /**
     * Created only in updateLoggedInState, so it stays null until the auth result reports a
     * signed-out user. Until then, onTabSelected, onItemClick and the span lookup do nothing
     * useful.
     */
    private var adapter: FlexibleAdapter<IFlexible<*>>? = null

    /**
     * Looks for a CloseListener in this order: the parent fragment, then the activity, then the
     * context. The first match wins.
     */
    private fun findListener(): CloseListener? {
        return parentFragment as? CloseListener
            ?: activity as? CloseListener
            ?: context as? CloseListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.activity_sign_in_up, container, false)
    }

    /**
     * requireActivity() throws if the fragment is not attached. The One Tap client must exist
     * before requestGoogleSignIn runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        oneTapClient = Identity.getSignInClient(requireActivity())
    }

    /**
     * Wires the toolbar buttons and keyboard switch, then subscribes to each presenter stream. The
     * subscriptions use the fragment as lifecycle owner, which is why onDestroyView removes them
     * explicitly.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        view.findViewById<ImageView>(ViewIds.backButton)
            .setOnClickListener {
                activity?.onBackPressed()
            }

        view.findViewById<ImageView>(ViewIds.supportButton)
            .setOnClickListener {
                onActionSelected(R.id.action_support)
            }

        // Toggles the account field between the phone and the email keyboard
        view.findViewById<AppBarLayout>(ViewIds.switchKeyboardLayout)
            .setOnClickListener {

                if (signInEmailField.getInputType() == InputType.TYPE_CLASS_PHONE) {
                    signInEmailField.changeInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                } else {
                    signInEmailField.changeInputType(InputType.TYPE_CLASS_PHONE)
                }

                updateKeyboardSwitch()
            }

        view.findViewById<KeyboardRelatedLayout>(ViewIds.keyboardRelatedLayout)
            .setCallback(this)

        // A null user counts as signed out and goes down the branch of updateLoggedInState that
        // builds the list.
        presenter?.getAuthResult()?.observe(this) { user ->
            updateLoggedInState(user?.isAuthenticated() == true)
        }

        // Acts only when the emitted tab differs from tabModel.tab, so a repeated value neither
        // reloads the list nor calls signInWithGoogle. tabModel.tab is set before onTabSelected
        // because that method reads tabModel.tab, not its argument.
        presenter?.getUiState()?.observe(this) { tab ->
            tab ?: return@observe

            if (tabModel.tab != tab) {
                tabModel.tab = tab
                onTabSelected(tab)
                presenter?.signInWithGoogle()
            }
        }

        this.view?.findViewById<LoginButton>(ViewIds.loginButton)?.setReadPermissions(listOf("email", "public_profile"))

        // handleSignInError's Boolean is returned to the ResultObserver. It is true when a dialog
        // or the host activity took the error.
        presenter?.getErrorEvent()?.observe(this, object : ResultObserver<Throwable> {

            override fun getRequestCode(): Int = 4

            override fun onChanged(throwable: Throwable?): Boolean {
                return handleSignInError(throwable)
            }
        })

        // The tap listener gets the fragment, the value 3, and all six input items. The keyboard
        // switch bar is added as an extra tap target before the listener is attached to the same
        // LiveData.
        presenter?.passwordValidator
            ?.let { tapLiveData ->

                tapLiveData
                    .createTapListener(
                        this,
                        3,
                        signInEmailField,
                        signInPasswordField,
                        firstNameField,
                        lastNameField,
                        phoneField,
                        signUpPasswordField
                    )
                    .also { listener ->
                        listener.addTapTarget(view.findViewById<AppBarLayout>(ViewIds.switchKeyboardLayout))
                    }
                    .also { listener ->
                        tapLiveData.observe(this, listener)
                    }
            }

        // A non-null token triggers submitForm. submitForm still branches on tabModel.tab, so the
        // sign-up call happens only while the SIGN_UP tab is active.
        presenter?.googleIdTokenLive?.observe(this, object : ResultObserver<String> {

            override fun getRequestCode(): Int = 3

            override fun onChanged(idToken: String?): Boolean {
                if (idToken != null) {
                    submitForm(signUpItems)
                }
                return true
            }
        })

        // Sets the switch bar's initial visibility, which is INVISIBLE unless the keyboard is
        // already up over the account field.
        updateKeyboardSwitch()
    }

    override fun onDismiss() {

    }

    /**
     * Only signInEmailField registers this fragment as its focus listener, so this re-evaluates
     * the switch bar for that field's focus.
     */
    override fun onFocusChanged(item: ReceiverAddInput, hasFocus: Boolean) {
        updateKeyboardSwitch()
    }

    override fun onKeyboardVisibilityChanged(isVisible: Boolean) {
        updateKeyboardSwitch()
    }

    /**
     * Identity comparison against the lazy items picks the action. Other rows, or a position with
     * no adapter, fall through with no action.
     */
    override fun onItemClick(view: View?, position: Int): Boolean {
        when (adapter?.getItem(position)) {
            signInButtonItem -> {
                submitForm(signInItems)
            }

            signUpButtonItem -> {
                submitPhoneLogin(
                    firstNameField.text2,
                    lastNameField.text2,
                    phoneField.text2
                )
            }

            socialItem -> {
                findListener()?.onCloseRequested()
            }
        }

        // The click is always reported as consumed, whichever item was hit.
        return true
    }

    // 0: continue with Facebook, 1: create a new account
    override fun onButtonClick(action: Int) {
        when (action) {
            0 -> {
                // A CallbackManager that already exists, for example one made in
                // updateLoggedInState, is reused. The presenter is registered as the login
                // callback each time this runs.
                if (callbackManager == null) {
                    callbackManager = CallbackManager.Factory.create()
                }
                LoginManager.getInstance().registerCallback(callbackManager, presenter)
                LoginManager.getInstance().logInWithReadPermissions(this, listOf("email", "public_profile"))
            }

            1 -> {
                submitPhoneLogin(
                    firstNameField.text2,
                    lastNameField.text2,
                    phoneField.text2
                )
            }
        }
    }

    /**
     * Picks the list and title from tabModel.tab, not from the tab argument. The caller must have
     * updated tabModel.tab first. Heights are recomputed because the two lists differ in length.
     */
    override fun onTabSelected(tab: SignInMode) {

        adapter?.updateDataSet(
            when (tabModel.tab) {
                SignInMode.SIGN_IN -> signInItems
                SignInMode.SIGN_UP -> signUpItems
            }
        )

        view
            ?.findViewById<TextView>(ViewIds.titleText)
            ?.also {
                it.setText(
                    when (tabModel.tab) {
                        SignInMode.SIGN_IN -> R.string.common_login_text
                        SignInMode.SIGN_UP -> R.string.common_register_text
                    }
                )
            }

        adjustRecyclerHeight()

    }

    /**
     * The name pair gets inner margins of spacing4 each. With left spacing16 and right spacing4 on
     * the first name, and left spacing4 and right spacing16 on the last name, the gap between them
     * is spacing4 + spacing4 = spacing8. That matches the spacing8 gap below each row, and the
     * outer edges keep spacing16.
     */
    override fun onItemOffsets(
        position: Int,
        viewType: Int,
        spanIndex: Int?,
        spanCount: Int?,
        outRect: Rect?,
        itemView: View?
    ) {
        val item = adapter?.getItem(position)

        // The title row, chosen by view type, gets only a bottom gap of spacing12. Its left and
        // right stay untouched.
        when (viewType) {
            R.layout.item_sign_title -> {
                outRect?.bottom = spacing12
            }

            else -> {

                if (item == firstNameField) {
                    outRect?.bottom = spacing8
                    outRect?.left = spacing16
                    outRect?.right = spacing4

                } else if (item == lastNameField) {
                    outRect?.bottom = spacing8
                    outRect?.left = spacing4
                    outRect?.right = spacing16

                } else {
                    outRect?.bottom = spacing8
                    outRect?.left = spacing16
                    outRect?.right = spacing16
                }
            }
        }

        // Runs after the view-type branch, so the social row keeps its side and bottom spacing and
        // also gains a top gap.
        if (item == socialItem) {
            outRect?.top = spacing4
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Every result is forwarded to the Facebook CallbackManager first. Whether a given code is
        // handled there is left to that SDK.
        callbackManager?.onActivityResult(requestCode, resultCode, data)

        // 1001 is the code requestGoogleSignIn passes to startIntentSenderForResult. A cancelled
        // or failed One Tap result is dropped without logging.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                handleGoogleResult(data)
            }
        }
    }

    /**
     * These four streams were observed with the fragment as owner, so they are cleared here. A
     * recreated view then registers fresh observers without stacking them.
     */
    override fun onDestroyView() {

        presenter?.getAuthResult()?.removeObservers(this)
        presenter?.getUiState()?.removeObservers(this)
        presenter?.getErrorEvent()?.removeResultObservers(this)
        presenter?.passwordValidator?.removeResultObservers(this)

        super.onDestroyView()
    }

    /**
     * An ApolloErrors whose minCode is 167 opens a three-button ConfirmDialog, and this fragment
     * receives the choice through onButtonClick. Any other error, including null, is passed to a
     * SignInUpActivity host. false is returned only when neither applies.
     */
    private fun handleSignInError(throwable: Throwable?): Boolean {
        val owner = activity

        if (throwable is ApolloErrors && throwable.minCode == 167) {
            val message = SpannableStringBuilder(throwable.message)
            val title = getString(R.string.form_new_signup_phone_facebook_title)

            val confirm = getString(R.string.form_new_signup_signin_facebook_btn_text)
            val login = SpannableStringBuilder(confirm)
            val newAccount = SpannableStringBuilder(getString(R.string.form_new_signup_new_account_btn_text))
            val skipIt = SpannableStringBuilder(getString(R.string.form_new_signup_phone_facebook_skip))

            val assetManager = resources.assets

            // Only the first button's label is set in the bold font, found in the app's assets by
            // its text.
            login.setFontForText("fonts/Montserrat-Bold.ttf", confirm, assetManager)

            // Button order matters: onButtonClick receives 0 for login and 1 for the new-account
            // button. The skip button's index is not handled there.
            ConfirmDialog.show(this, title, message, arrayListOf(login, newAccount, skipIt), this)
            return true

        } else if (owner is SignInUpActivity) {
            owner.handleError(throwable)
            return true
        }

        return false
    }

    /**
     * beginSignIn is asynchronous. On success, its pending intent is launched with request code
     * 1001 so onActivityResult can route the result to handleGoogleResult. Both failure paths only
     * log.
     */
    private fun requestGoogleSignIn() {
        oneTapClient?.beginSignIn(signInRequest)
            ?.addOnSuccessListener { signInResult ->
                try {
                    startIntentSenderForResult(signInResult.pendingIntent.intentSender, 1001, null, 0, 0, 0, null)
                } catch (e: IntentSender.SendIntentException) {
                    Log.e("ErrorLoginWithGoogle", "Couldn't start One Tap UI: ${e.localizedMessage}")
                }
            }
            ?.addOnFailureListener { e ->
                Log.e("ErrorLoginWithGoogle", "FailureListener: ${e.localizedMessage}")
            }
    }

    /**
     * A signed-in user closes the screen only while presenter.isLoading is true. Otherwise it does
     * nothing. A signed-out user gets the whole list UI built or rebuilt: Facebook is logged out,
     * a new adapter and grid are attached, and the login buttons are wired.
     */
    private fun updateLoggedInState(isLoggedIn: Boolean) {
        val view = view ?: return
        val presenter = presenter ?: return

        if (isLoggedIn) {
            if (presenter.isLoading) {
                activity?.onBackPressed()
            }
        } else {
            view.findViewById<NestedScrollView>(ViewIds.nestedScroll)
                .visibility = View.VISIBLE

            LoginManager.getInstance().logOut()
            val layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)

            // Without this lookup, each field would take one span, and the two-span grid would put
            // every pair of items side by side.
            layoutManager.spanSizeLookup = FieldSpanSizeLookup()

            val items = when (tabModel.tab) {
                SignInMode.SIGN_IN -> signInItems
                SignInMode.SIGN_UP -> signUpItems
            }

            adapter = FlexibleAdapter(items, this)

            view.findViewById<RecyclerView>(ViewIds.recyclerView)
                .also { recyclerView ->
                    recyclerView.adapter = adapter
                    recyclerView.layoutManager = layoutManager
                    recyclerView.isNestedScrollingEnabled = false
                    recyclerView.itemAnimator = null
                    // The decoration is a single lazy instance. Removing it before adding it keeps
                    // repeated calls from applying its offsets twice.
                    recyclerView.removeItemDecoration(itemDecoration)
                    recyclerView.addItemDecoration(itemDecoration)
                }

            // Recomputes the list's minimum height whenever the scroll view is laid out, for
            // example after rotation or a keyboard resize.
            view.findViewById<NestedScrollView>(ViewIds.nestedScroll)
                .addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                    adjustRecyclerHeight()
                }

            adjustRecyclerHeight()

            when (tabModel.tab) {
                SignInMode.SIGN_IN -> {
                    view.findViewById<TextView>(ViewIds.titleText)
                        .setText(R.string.common_login_text)

                }
                SignInMode.SIGN_UP -> {
                    view.findViewById<TextView>(ViewIds.titleText)
                        .setText(R.string.common_register_text)
                }
            }

            // A fresh CallbackManager replaces any earlier one, and onActivityResult then forwards
            // results to this new instance.
            callbackManager = CallbackManager.Factory.create()

            val loginButton = view.findViewById<LoginButton>(ViewIds.loginButton)
            loginButton.registerCallback(callbackManager, presenter)
            loginButton.setFragment(this)

            view.findViewById<SignInButton>(ViewIds.googleSignInButton).setOnClickListener {
                requestGoogleSignIn()
            }
        }
    }

    /**
     * Sets the RecyclerView's minimum height to the scroll view's height minus the footerLayout's
     * height. For example, 1800 − 400 gives 1400. Without a scroll view, the method returns before
     * doing anything.
     */
    private fun adjustRecyclerHeight() {
        val view = view ?: return
        val scrollView = view.findViewById<NestedScrollView>(ViewIds.nestedScroll) ?: return
        val nestedHeight = scrollView.height

        view.findViewById<RecyclerView>(ViewIds.recyclerView)
            ?.also { recyclerView ->
                val minHeight = recyclerView.minimumHeight
                val headerHeight = view.findViewById<ConstraintLayout>(ViewIds.footerLayout).height

                // Comparing first means a layout pass triggered by the listener does not reassign
                // an unchanged height.
                if (minHeight != nestedHeight - headerHeight) {
                    recyclerView.minimumHeight = nestedHeight - headerHeight
                }
            }
    }

    /**
     * The bar shows only while the keyboard is up and the sign-in account field has focus. Its
     * label offers the other keyboard: email while on phone input, phone otherwise. INVISIBLE
     * keeps the bar's space in the layout.
     */
    private fun updateKeyboardSwitch() {
        val isEditingAccount = signInEmailField.hasFocus()
        val isKeyboardShown = view?.findViewById<KeyboardRelatedLayout>(ViewIds.keyboardRelatedLayout)
            ?.isKeyboardShown() ?: false

        if (isKeyboardShown && isEditingAccount) {

            view?.findViewById<AppBarLayout>(ViewIds.switchKeyboardLayout)
                ?.also { layout ->
                    layout.visibility = View.VISIBLE

                    if (signInEmailField.getInputType() == InputType.TYPE_CLASS_PHONE) {
                        layout.findViewById<TextView>(ViewIds.switchTabText)
                            .setText(R.string.keyboard_email_switch_btn)
                    } else {
                        layout.findViewById<TextView>(ViewIds.switchTabText)
                            .setText(R.string.keyboard_phone_switch_btn)
                    }
                }


        } else {
            view?.findViewById<AppBarLayout>(ViewIds.switchKeyboardLayout)
                ?.also { layout ->
                    layout.visibility = View.INVISIBLE
                }
        }
    }

    /**
     * Validation stops calling isValid() after the first failure, because of &&. If the first name
     * is invalid, the later fields are not checked on this pass. The phone is normalized, and any
     * null input becomes an empty string before register.
     */
    private fun submitPhoneLogin(firstName: CharSequence?, lastName: CharSequence?, phone: CharSequence?) {
        var isValid = true

        signUpItems.forEach { item ->
            if (item is Validatable) {
                isValid = isValid && item.isValid()
            }
        }

        if (!isValid) return

        val presenter = presenter ?: return

        val name = firstName?.toString().orEmpty()
        val pseudonym = lastName?.toString().orEmpty()
        val number = phone?.toString()?.normalizePhone().orEmpty()

        presenter.register(name, pseudonym, number)
    }

    /**
     * The keyboard is hidden before validation, whatever the outcome. Validation short-circuits in
     * the same way as submitPhoneLogin, and an invalid form returns without a presenter call.
     */
    private fun submitForm(items: List<IFlexible<*>>) {
        val view = view ?: return
        val presenter = presenter ?: return

        view.findViewById<View>(ViewIds.focusableView).hideKeyboard()

        var valid = true

        items.forEach { item ->
            if (item is Validatable) {
                valid = valid && item.isValid()
            }
        }

        if (!valid) return

        // The sign-in branch sends the email-or-phone text and password straight to
        // signInWithEmail. The sign-up branch returns silently unless the presenter already holds
        // a Google ID token.
        if (tabModel.tab == SignInMode.SIGN_IN) {
            val emailOrPhone = signInEmailField.text2?.toString()!!
            val password = signInPasswordField.text2?.toString()!!

            presenter.signInWithEmail(emailOrPhone, password)

        } else {
            val googleIdToken = presenter.googleIdTokenLive.value
                ?: return

            val firstName = firstNameField.text2?.toString()!!
            val lastName = lastNameField.text2?.toString()!!
            val phone = phoneField.text2?.toString()!!

            val password = signUpPasswordField.text2?.toString()!!

            presenter.signUp(phone, password, firstName, lastName, googleIdToken)
        }
    }

    /**
     * Extracts the Google ID token from the One Tap result and passes it to
     * presenter.forgotPassword. A credential without a token is ignored.
     */
    private fun handleGoogleResult(data: Intent?) {
        try {
            val credential = oneTapClient?.getSignInCredentialFromIntent(data)
            val idToken = credential?.googleIdToken

            if (idToken != null) {
                Analytics.d("AccountGoogleSigned", "GoogleIdToken received")
                presenter?.forgotPassword(idToken)
            }
        } catch (e: ApiException) {
            val status = e.status
            val errorCode = e.statusCode
            val message = status.statusMessage
            logVerbose(SignInUpFragment::class.java, "signInGoogleError: $errorCode, $message")
        }
    }

}
