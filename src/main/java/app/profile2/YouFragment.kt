/*
 * Profile screen: a vertical RecyclerView whose single FlexibleAdapter swaps between a signed-out
 * menu and a signed-in menu whenever the observed user info changes authentication state.
 * onViewCreated wires the list, subscribes to settings, cart count, user info, the RenleTec flag
 * and error events, then attaches itself to the injected view model and asks it to load the user.
 * Clicks are matched first against the special action items by identity, then by menu item id, and
 * mostly register navigation handlers with tracker. Google One Tap sign-in starts in
 * onSignInRequested and comes back through onActivityResult under code 1001, which hands the ID
 * token to the view model. A tutorial hint over the avatar appears once the view is bound and an
 * authenticated user is loaded.
 */
package app.profile2

import actioncard.ProfileActionItem
import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.renletec.RenleTecFragment
import app.address2.AddressListFragment
import app.cart.AnalyticsEvents
import app.cart.CartRepository2
import app.cart.DeepLinkHandler
import app.cart.ReferralManager as ReferralPresenter
import app.communicator.FragmentCommunicator
import app.configuration.WeakItemDecoration
import com.sylatra.consumer.R.id as ViewIds
import app.core.base.BaseActivity
import app.di2.InjectingFragment
import app.ext.format2
import app.factory.fragment.HelpFragment
import app.hint.HintHelper
import app.loyalty2.LoyaltyProgramFragment
import app.model.UserInfo
import app.notification.NotificationFragment
import app.orders.YourOrdersFragment
import app.pocket2.PocketFragment
import app.presentation.item.FacebookButtonItem
import app.presentation.item.ProfileMenuItem
import app.presentation.item.YouHeaderItem
import app.prefs.LocalDataSource
import app.signin2.SignInMode
import app.signin2.SignInUpFragment
import app.tutorial.TutorialDialogFragment
import com.norvonor.lib.app.FragmentNavigator
import com.norvonor.lib.app.ResolvableLiveData
import com.norvonor.lib.app.ResultObserver
import com.facebook.FacebookCallback
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.sylatra.consumer.R
import com.sylatra.domain.UseCaseUserAccess
import com.sylatra.ui.activity.single.SingleStackActivity
import com.sylatra.widgets.ImageView
import com.sylatra.widgets.hint.ConstraintLayout
import com.sylatra.widgets.logVerbose
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.auth.api.identity.SignInCredential
import com.google.android.gms.common.api.ApiException
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import android.util.Log as DebugLog
import referral.ReferralFragment
import app.settings.SettingsFragment
import support.ContactSupportDialog
import ui.userinfo.UpdateFbInfoFragment
import di.provider.UpdateProfileFragment
import notify.NotifyFragmentDialog
import java.lang.ref.WeakReference
import javax.inject.Inject

class YouFragment : InjectingFragment(), FlexibleAdapter.OnItemClickListener, TutorialDialogFragment.TutorialCallback, FacebookButtonItem.SignInListener, WeakItemDecoration.OffsetListener {

    companion object {
        /**
         * Returns a receiver that opens this screen for a navigation request.
         */
        fun createHandler(): FragmentCommunicator.Receiver {
            return NavigationHandler()
        }
    }

    class StringArrayList : ArrayList<String>()

    private class NavigationHandler : FragmentCommunicator.Receiver {
        /**
         * Prefers adding a fresh YouFragment to the host; without a host it launches
         * SingleStackActivity from the fragment if present, else from the activity. It returns
         * true on every path, so every request counts as handled.
         */
        override fun handle(info: FragmentCommunicator.Target): Boolean {
            val host = info.getHost()
            if (host != null) {
                host.addScreen(YouFragment())
                return true
            }
            val fragment = info.getFragment()
            if (fragment != null) {
                SingleStackActivity.LAUNCHER.startFromFragment(fragment, YouFragment::class.java)
            } else {
                SingleStackActivity.LAUNCHER.start(info.getActivity(), YouFragment::class.java)
            }
            return true
        }
    }

    /**
     * Limits the tutorial dialog to one showing per fragment instance.
     */
    private var hintShown = false
    /**
     * Limits automatic RenleTec navigation (canBack false) to once per instance; menu-driven opens
     * ignore it.
     */
    private var renleTecShown = false

    /**
     * Contract the fragment observes; it also extends the Facebook and item listener interfaces,
     * so the same object is passed into headerItem, accountItem and renleTecItem as their
     * callback.
     */
    interface YouViewModel: FacebookCallback<LoginResult?>, FacebookButtonItem.FacebookButtonCallback, ProfileMenuItem.Listener, YouHeaderItem.YouHeaderListener {
        val errorEvent: ResolvableLiveData<Throwable>
        val permissions: LiveData<List<String>>
        val userInfo: LiveData<UserInfo?>
        val renleTecFlag: LiveData<Boolean>
        fun setView(view: YouFragment?)
        fun loadUserInfo()
        fun loginWithGoogle(googleIdToken: String)
    }

    /**
     * Injected; null before injection, which is why every use is null-safe.
     */
    @Inject
    @JvmField
    var viewModel: YouViewModel? = null

    @Inject
    @JvmField
    var countViewModel: ReferralPresenter? = null

    @Inject
    @JvmField
    var session: LocalDataSource? = null

    /**
     * Weak reference to the bound view set by compose; maybeShowHint and onTutorialShown do
     * nothing while it is unset or cleared.
     */
    private var bindingView : WeakReference<View?>? = null

    /**
     * Created in onCreate; until then sign-in requests and results are no-ops.
     */
    private var signInClient : SignInClient? = null

    /**
     * Makes showSignedIn try the hint only on the first signed-in menu load.
     */
    private var firstLoad = true

    /**
     * One Tap request for a Google ID token; filterByAuthorizedAccounts(false) offers every Google
     * account on the device, not only ones that signed in before, and auto-select may sign in
     * without a picker when one credential fits.
     */
    private val signInRequest: BeginSignInRequest by lazy { BeginSignInRequest.Builder()
        .setGoogleIdTokenRequestOptions(BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
            .setSupported(true)
            .setServerClientId("YOUR_SERVER_CLIENT_ID")
            .setFilterByAuthorizedAccounts(false)
            .build())
        .setAutoSelectEnabled(true)
        .build()}

    /**
     * Request code for the sign-up flow started from the invite card; onActivityResult opens the
     * referral screen when that flow returns RESULT_OK.
     */
    private val requestCode = 42

    /**
     * Main-looper handler used to delay the hint overlays by 500 ms.
     */
    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * One header instance shared by both menus, so its state survives menu swaps.
     */
    private val headerItem: YouHeaderItem by lazy { YouHeaderItem(tracker, viewModel) }
    /**
     * Subtitle is filled from the referral settings value present at first access; the settings
     * observer in onViewCreated rewrites it whenever the settings change.
     */
    private val inviteItem: ProfileActionItem by lazy {
        ProfileActionItem(R.drawable.bg_you_invite_item,
            R.drawable.ic_item_invite_friend,
            R.string.profile_action_card_invite_title,
            R.string.profile_action_card_invite_text, resources)
            .apply {
                val value = countViewModel?.settings?.value?.amount
                setSubtitle(resources.getString(R.string.profile_action_card_invite_title, resources.getString(R.string.value_text_format, value?.format2())))
            }
    }

    private val ratingItem: ProfileActionItem by lazy {
        ProfileActionItem(R.drawable.bg_you_rating_item,
            R.drawable.ic_item_rating,
            R.string.profile_action_card_rating_title,
            R.string.profile_action_card_rating_android_text, resources)
    }
    private val accountItem: FacebookButtonItem by lazy { FacebookButtonItem(viewModel, this, this) }
    /**
     * Item id 0 never matches a case in the id switch, so onItemClick handles this row by identity
     * instead.
     */
    private val renleTecItem : ProfileMenuItem by lazy { ProfileMenuItem(R.string.profile_user_info_text, R.drawable.ic_item_your_account, 0, viewModel) }

    /**
     * Its count is driven by the cart total-count observer in onViewCreated.
     */
    private val countItem : ProfileMenuItem by lazy { ProfileMenuItem(R.string.notification_activity_title,R.drawable.ic_item_notification,R.id.action_open_notify_list) }

    // Menu shown while the user is signed out.
    private val defaultMenu: ArrayList<IFlexible<*>> by lazy {
        // Order matters: onItemOffsets adds the medium bottom gap to the header only when the next
        // item is accountItem, which holds just in this list.
        arrayListOf(headerItem, accountItem, inviteItem, ProfileMenuItem(R.string.profile_settings_text, R.drawable.ic_item_settings, R.id.action_settings),
            ProfileMenuItem(R.string.profile_help_text, R.drawable.ic_item_help, R.id.action_help),
            ProfileMenuItem(R.string.profile_contact_call_center_text, R.drawable.ic_item_phone, R.id.action_support))
    }

    // Menu shown while the user is signed in.
    private val fullMenu: ArrayList<IFlexible<*>> by lazy {
        // Reuses headerItem and inviteItem from the signed-out list; ratingItem, renleTecItem and
        // countItem appear only here.
        arrayListOf(headerItem, ProfileMenuItem(R.string.profile_order_text, R.drawable.ic_item_your_order, R.id.action_your_orders),
            countItem,
            ProfileMenuItem(R.string.loyalty_program_title, R.drawable.ic_item_loyalty, R.id.action_open_loyalty_program),
            ProfileMenuItem(R.string.profile_wallet_text, R.drawable.ic_item_your_wallet, R.id.action_wallet),
            ProfileMenuItem(R.string.profile_referral_text, R.drawable.ic_item_referral, R.id.action_share, hideLineValue = true), inviteItem, renleTecItem,
            ProfileMenuItem(R.string.profile_shipping_text, R.drawable.ic_item_shipping_book, R.id.action_address_book, hideLineValue = true), ratingItem,
            ProfileMenuItem(R.string.profile_settings_text, R.drawable.ic_item_settings, R.id.action_settings),
            ProfileMenuItem(R.string.profile_help_text, R.drawable.ic_item_help, R.id.action_help),
            ProfileMenuItem(R.string.profile_contact_call_center_text, R.drawable.ic_item_phone, R.id.action_support))
    }

    /**
     * Starts with no items and this fragment as click listener; content changes only through
     * updateDataSet in showSignedIn and showSignedOut.
     */
    private val adapter: FlexibleAdapter<IFlexible<*>> by lazy {
        FlexibleAdapter<IFlexible<*>>(null, this)
    }

    /**
     * Resolved once from tracker under the CHANGE_PROFILE key; stays null when tracker is null.
     */
    private val changeProfileEvent: ResolvableLiveData<Any>? by lazy {
        tracker?.fetch("CHANGE_PROFILE")
    }

    /**
     * getDimension returns pixels as a float and toInt truncates: on a 2.625 density screen, 16dp
     * is 42.0 px giving 42, and 14dp is 36.75 px giving 36.
     */
    private val spacingLarge: Int by lazy { resources.getDimension(R.dimen.dp_16).toInt() }
    private val spacingSmall: Int by lazy { resources.getDimension(R.dimen.dp_10).toInt() }
    private val spacingMedium: Int by lazy { resources.getDimension(R.dimen.dp_14).toInt() }

    /**
     * Read once and cached; null when session is null, in which case the hint condition loggedIn
     * == false fails.
     */
    private val loggedIn: Boolean? by lazy { session?.hasNoTutorial() }

    /**
     * Shows the tutorial dialog only when all hold: view bound, header has its avatar image, user
     * loaded and authenticated, both hint keys still showable, not shown yet, and loggedIn is
     * exactly false. Called from compose and the first showSignedIn, so whichever comes last with
     * everything ready triggers it.
     */
    private fun maybeShowHint() {
        if (bindingView?.get() == null) {
            return
        }
        val view = headerItem.getItemView()
        if (view?.findViewById<ImageView>(ViewIds.avatarImage) == null) {
            return
        }
        val user = viewModel?.userInfo?.value ?: return
        if (user.isAuthenticated().not()) {
            return
        }
        // == true treats a null result from the prefs helper as false; ProfileUpdateCheck requires
        // both the avatar and profile hint keys to pass.
        if (HintHelper.withHintPrefs(context, ProfileUpdateCheck) == true && hintShown.not() && loggedIn == false) {
            hintShown = true
            TutorialDialogFragment.show(activity, this)
        }
    }

    /**
     * Forwards the ID token only when the credential carries one; an ApiException is logged with
     * status code and message and nothing else happens.
     */
    private fun handleSignInResult(data: Intent?) {
        try {
            val credential: SignInCredential? = signInClient?.getSignInCredentialFromIntent(data)
            val idToken = credential?.googleIdToken
            when {
                idToken != null -> {
                    DebugLog.d("AccountGoogleSigned", "GoogleIdToken received")
                    viewModel?.loginWithGoogle(idToken)
                }
            }
        } catch (e: ApiException) {
            val statusCode = e.statusCode
            val errorMessage = e.status.statusMessage
            logVerbose(YouFragment::class.java, "signInGoogleError: $statusCode, $errorMessage")
        }
    }

    private fun showSignedIn() {
        adapter.updateDataSet(fullMenu)
        if (firstLoad) {
            firstLoad = false
            maybeShowHint()
        }
    }

    /**
     * Runs on every unauthenticated or null user emission, so the Facebook session is logged out
     * each time the signed-out menu is shown.
     */
    private fun showSignedOut() {
        adapter.updateDataSet(defaultMenu)
        LoginManager.getInstance().logOut()
    }

    /**
     * canBack false comes from the flag observer and opens the CanSkip variant at most once;
     * canBack true comes from the menu and opens CanBack every time. The flag is set even when the
     * activity is not a SingleStackActivity.
     */
    private fun showRenleTec(canBack: Boolean) {
        if (renleTecShown && (canBack.not())) {
            return
        }
        val arguments = Bundle()
        arguments.putString("RenleTecFragment_TYPE",
            if (canBack.not()) RenleTecFragment.RenleTecType.CanSkip.toString() else RenleTecFragment.RenleTecType.CanBack.toString())
        (activity as? SingleStackActivity)?.navigate(
            FragmentNavigator.create()
                .setClass(RenleTecFragment::class.java)
                .setArguments(arguments)
        )
        renleTecShown = true
    }

    // Shows the avatar hint when the user has no avatar yet, otherwise the profile hint.
    private fun showAvatarOrProfileHint(fragment: TutorialDialogFragment, view: View, info: View, layout: ConstraintLayout, user: UserInfo) : Boolean {
        (activity as? BaseActivity)?.setInteractive(true)
        // Both keys must still be showable for either hint. A null or blank avatar counts as
        // missing: avatarUrl "  " trims to empty, so avatarExist is false and the avatar hint is
        // chosen.
        val shouldShowUpdateAvatar = layout.shouldShow("UPDATE_AVATAR", 1) && layout.shouldShow("UPDATE_PROFILE", 1)
        val avatarExist = user.avatarUrl?.trim()?.isNotEmpty() ?: false
        // Interaction is disabled while the 500 ms delay runs and re-enabled by the show method
        // after the overlay appears; returning true reports that a hint was taken on.
        if (shouldShowUpdateAvatar && avatarExist.not()) {
            (activity as? BaseActivity)?.setInteractive(false)
            mainHandler.postDelayed({
                showUpdateAvatarHint(layout, view, fragment)
            }, 500)
            return true
        }
        if (shouldShowUpdateAvatar) {
            (activity as? BaseActivity)?.setInteractive(false)
            mainHandler.postDelayed({
                showUpdateProfileHint(layout, info, fragment)
            }, 500)
            return true
        }
        // No hint applies; interaction stays enabled from the first line.
        return false
    }

    /**
     * Dismissing this overlay dismisses the tutorial dialog through FirstHintDismissListener.
     */
    private fun showUpdateAvatarHint(layout: ConstraintLayout, view: View, fragment: TutorialDialogFragment) {
        layout.show("UPDATE_AVATAR", R.layout.layout_hint_update_avatar, 1, view, dismissListener = FirstHintDismissListener(fragment))
        (activity as? BaseActivity)?.setInteractive(true)
    }

    /**
     * Same as the avatar hint, anchored on the bound root view and closed through
     * SecondHintDismissListener.
     */
    private fun showUpdateProfileHint(layout: ConstraintLayout, view: View, fragment: TutorialDialogFragment) {
        layout.show("UPDATE_PROFILE", R.layout.layout_hint_update_profile, 1, view, dismissListener = SecondHintDismissListener(fragment))
        (activity as? BaseActivity)?.setInteractive(true)
    }

    private fun showUpdateSuccessPopup() {
        val message = resources.getString(R.string.popup_update_info_success_title)
        (activity as? BaseActivity)?.showNotification(NotifyFragmentDialog.BottomMessage(
            isGroupVisible = false,
            isEndIconVisible = true,
            message = message,
            textColor = R.color.white,
            backgroundRes = R.drawable.bg_notify
        ))
    }

    /**
     * A Facebook login lacking required data opens UpdateFbInfoFragment with slide animations;
     * when tracker is null that error is dropped. Every other error goes to the base handler.
     */
    override fun handleError(e: Throwable?) {
        when(e) {
            is UseCaseUserAccess.FacebookNotEnoughInfo -> {
                val communicator = tracker ?: return
                val fragment = UpdateFbInfoFragment.newInstance(e.model, communicator)
                (activity as? SingleStackActivity)?.navigate(
                    FragmentNavigator.create()
                        .setFragment(fragment)
                        .setAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_out_left)
                )
            }
            else -> {
                super.handleError(e)
            }
        }
    }

    /**
     * The avatar image is passed as the avatar anchor and the bound root as the profile anchor;
     * any missing view or an unauthenticated user returns false.
     */
    override fun onTutorialShown(fragment: TutorialDialogFragment, layout: ConstraintLayout): Boolean {
        val view = bindingView?.get() ?: return false
        val avatarView = headerItem.getItemView()?.findViewById<ImageView>(ViewIds.avatarImage) ?: return false
        val user = viewModel?.userInfo?.value ?: return false
        if (user.isAuthenticated().not()) {
            return false
        }
        return showAvatarOrProfileHint(fragment, avatarView, view, layout, user)
    }

    /**
     * The three action items are matched by equality first, because inviteItem and ratingItem are
     * not ProfileMenuItem and renleTecItem has id 0. Other rows use itemId, with -1 for non-menu
     * items; branches without a return continue to onActivityResult-independent
     * onActionSelected(id) after their own work.
     */
    override fun onItemClick(view: View?, position: Int): Boolean {
        val item = adapter.getItem(position)
        when {
            item == inviteItem -> {
                // Guests are sent to sign-up with requestCode; a RESULT_OK return then opens the
                // referral screen from onActivityResult.
                val author = viewModel?.userInfo?.value?.isAuthenticated() ?: false
                if (author) {
                    AnalyticsEvents.instance.logShareFriendProfile()
                    tracker?.register(ReferralFragment.createHandler())
                } else {
                    SignInUpFragment.startFromFragment(this, "you", SignInMode.SIGN_UP, requestCode)
                }
                return true
        }
            item == ratingItem -> {
                context?.let {
                    AnalyticsEvents.instance.logGiveUsStars()
                    DeepLinkHandler.openStore(it)
                }
                return true
        }
            item == renleTecItem -> {
                // Nothing happens while user info is null, though the click still counts as
                // handled. A false or null flag opens profile update; a true flag opens RenleTec
                // with back allowed.
                viewModel?.userInfo?.value?.let {
                    val showed = viewModel?.renleTecFlag?.value ?: false
                    if (showed.not()) {
                        tracker?.register(UpdateProfileFragment.newNavigator(it))
                    } else {
                        showRenleTec(true)
                    }
                }
                return true
            }
        }
        val id = (item as? ProfileMenuItem)?.itemId ?: -1
        when (id) {
            R.id.action_your_orders -> {
                tracker?.register(YourOrdersFragment.createNavigationHandler())
                return true
            }
            R.id.action_wallet -> {
                tracker?.register(PocketFragment.createNavigationHandler())
            }
            R.id.action_open_notify_list -> {
                val customerID = viewModel?.userInfo?.value?.customerId
                AnalyticsEvents.instance.logViewNotificationList(customerID)
                tracker?.register(NotificationFragment.createNavigator())
            }
            R.id.action_share -> {
                AnalyticsEvents.instance.logInviteFriend()
                tracker?.register(ReferralFragment.createHandler())
            }
            R.id.action_address_book -> {
                tracker?.register(AddressListFragment.createOpener())
                return true
            }
            R.id.action_open_loyalty_program -> {
                tracker?.register(LoyaltyProgramFragment.createRouteHandler())
            }
            R.id.action_help -> {
                AnalyticsEvents.instance.logHelpProfile()
                tracker?.register(HelpFragment.create())
                return true
            }
            R.id.action_settings -> {
                tracker?.register(SettingsFragment.create())
                return true
            }
            R.id.action_support -> {
                AnalyticsEvents.instance.logContactProfile()
                ContactSupportDialog.show(activity)
                return true
            }
            R.id.action_sign_in -> {
                SignInUpFragment.startFromFragment(this, "you", SignInMode.SIGN_IN)
                return true
            }

        }
        // Reached by unmatched ids and by the branches above that do not return.
        return onActionSelected(id)
    }

    /**
     * On success the pending intent is launched with request code 1001, which onActivityResult
     * routes to handleSignInResult; launch and request failures are only logged.
     */
    override fun onSignInRequested() {
        signInClient
            ?.beginSignIn(signInRequest)
            ?.addOnSuccessListener {
                try {
                    startIntentSenderForResult(it.pendingIntent.intentSender, 1001, null, 0, 0, 0, null)
                } catch (e: IntentSender.SendIntentException) {
                    Log.e("ErrorLoginWithGoogle", "Couldn't start One Tap UI: ${e.localizedMessage}")
                }
            }
            ?.addOnFailureListener {
                Log.e("ErrorLoginWithGoogle", "FailureListener: ${it.localizedMessage}")
            }
    }

    /**
     * Stores the bound view weakly, then retries the hint, which may now have everything it needs.
     */
    fun compose(binding: View) {
        bindingView = WeakReference(binding)
        maybeShowHint()
    }

    /**
     * Invite and rating cards get large side insets and small vertical insets; the header gets a
     * medium bottom gap only when accountItem follows it, i.e. in the signed-out menu.
     */
    override fun onItemOffsets(position: Int, spanCount: Int, childPosition: Int?, spanIndex: Int?, outRect: Rect?, view: View?) {
        val item = adapter.getItem(position)
        if (item == inviteItem || item == ratingItem) {
            outRect?.let { rect ->
                rect.left = spacingLarge
                rect.right = spacingLarge
                rect.top = spacingSmall
                rect.bottom = spacingSmall
            }
        }
        if ((item == headerItem) && (adapter.getItem(position + 1) == accountItem)) {
            outRect?.let { rect ->
                rect.bottom = spacingMedium
            }
        }
    }

    /**
     * The referral check, the One Tap check and the Facebook callback forwarding are independent;
     * the callback manager receives every result regardless of code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            tracker?.register(ReferralFragment.createHandler())
        }

        // Result of the One Tap sign-in started in onSignInRequested.
        when(requestCode) {
            1001 -> {
                when(resultCode) {
                    Activity.RESULT_OK -> {
                        handleSignInResult(data)
                    }
                }
            }
        }

        viewModel?.callbackManager?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The client needs the activity, so it is made here before any view callback can request
        // sign-in.
        signInClient = Identity.getSignInClient(requireActivity())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.you_fragment, container, false)
    }

    /**
     * Removes the error and permission observers tied to this fragment and detaches it from the
     * view model so the view model stops calling into a destroyed view.
     */
    override fun onDestroyView() {
        viewModel?.let {
            it.errorEvent.removeResultObservers(this)
            it.permissions.removeObservers(this)
            it.setView(null)
        }
        super.onDestroyView()
    }



    /**
     * The item animator is removed so menu swaps apply without change animations; the decoration
     * calls back into onItemOffsets.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<RecyclerView>(ViewIds.recyclerView).adapter = adapter
        view.findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        view.findViewById<RecyclerView>(ViewIds.recyclerView).itemAnimator = null
        view.findViewById<RecyclerView>(ViewIds.recyclerView).addItemDecoration(WeakItemDecoration(this))
        countViewModel?.observeAuthAndRefresh()

        observeLiveData("settings", countViewModel?.settings) { settings ->
            inviteItem.let { item ->
                item.setSubtitle(
                    resources.getString(
                    R.string.profile_action_card_invite_title,
                    resources.getString(R.string.value_text_format, settings?.amount?.format2())))
            }
        }
        // Cart total count feeds the notification row badge.
        observeLiveData("count", CartRepository2.instance.getTotalCount()) { count ->
            countItem.count = count
        }
        // Each emission updates the header, then picks the menu: only a non-null authenticated
        // user gets the full menu.
        observeLiveData("userInfo", viewModel?.userInfo) { user ->
            headerItem.onChanged(user)
            if (user?.isAuthenticated() == true) {
                showSignedIn()
            } else {
                showSignedOut()
            }
        }
        // Facebook read permissions the account button requests.
        accountItem.onChanged(listOf("email", "public_profile"))
        // Only a true flag triggers navigation, and showRenleTec limits it to once.
        observeLiveData("showRenleTec", viewModel?.renleTecFlag) { isShow ->
            if (isShow == true) {
                showRenleTec(false)
            }
        }
        (viewModel ?: return).let {
            it.errorEvent.observe(this, object : ResultObserver<Throwable> {
                override fun getRequestCode(): Int = 3
                override fun onChanged(it: Throwable?): Boolean {
                    // Null errors are ignored; others go through handleError.
                    it?.let(this@YouFragment::handleError)
                    return true
                }
            })
            // Attaches the view before loading so the load result can reach the fragment.
            it.setView(this)
            it.loadUserInfo()
        }

        changeProfileEvent?.observe(this, object : ResultObserver<Any?> {
            override fun getRequestCode(): Int = 3
            override fun onChanged(it: Any?): Boolean {
                // Only a Boolean true shows the success popup; any other value is ignored.
                if (it == true) {
                    showUpdateSuccessPopup()
                }
                return true
            }
        })

    }

    override fun onResume() {
        super.onResume()
        CartRepository2.instance.let {
            // Fetches cart items on resume only when the repository reports isLoading() as true.
            if (it.isLoading()) {
                it.fetchItems()
            }
        }
    }



    /**
     * Builds a notification menu row with the alert visible, reading the notification count at
     * call time.
     */
    object NotificationPageConfigProvider: Function0<ProfileMenuItem> {
        override fun invoke(): ProfileMenuItem {
            return ProfileMenuItem(R.string.notification_page_title, R.drawable.round_notifications_24, R.id.action_open_notify_list, alertVisible = true, alertContent = CartRepository2.instance.notificationCount.value)
        }

    }

    /**
     * Builds a One Tap request offering both saved passwords and Google ID tokens from any account
     * on the device.
     */
    object SignInRequestProvider: Function0<BeginSignInRequest> {
        override fun invoke(): BeginSignInRequest {
            return BeginSignInRequest.builder()
                    .setPasswordRequestOptions(BeginSignInRequest.PasswordRequestOptions.builder()
                            .setSupported(true)
                            .build())
                    .setGoogleIdTokenRequestOptions(BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                            .setSupported(true)
                            .setServerClientId("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                            .setFilterByAuthorizedAccounts(false)
                            .build())
                    .build()
        }
    }

    /**
     * Closes the tutorial dialog when the avatar hint is dismissed.
     */
    class FirstHintDismissListener(private val tutorial: TutorialDialogFragment): ConstraintLayout.DismissListener {
        override fun onDismiss() {
            tutorial.dismissTutorial()
        }
    }

    /**
     * Closes the tutorial dialog when the profile hint is dismissed.
     */
    class SecondHintDismissListener(private val tutorial: TutorialDialogFragment): ConstraintLayout.DismissListener {
        override fun onDismiss() {
            tutorial.dismissTutorial()
        }
    }

    object MainHandlerProvider: Function0<Handler> {
        override fun invoke(): Handler {
            return Handler(Looper.getMainLooper())
        }

    }

    /**
     * True only when the check passes for both keys with count 1; && skips UPDATE_PROFILE once
     * UPDATE_AVATAR fails. Mirrors the check in showAvatarOrProfileHint.
     */
    object ProfileUpdateCheck: Function1<(String, Int) -> Boolean, Boolean> {
        override fun invoke(set: (String, Int) -> Boolean): Boolean {
            return set("UPDATE_AVATAR", 1) && set("UPDATE_PROFILE", 1)
        }

    }
}
