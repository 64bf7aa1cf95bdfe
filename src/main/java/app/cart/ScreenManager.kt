/*
 * Routes navigation requests to screens. Some screens open at once, and others first run a lookup
 * on a background scheduler and then open on the main thread. Two kinds of flow are guarded
 * separately: remote queries through remote.apolloWrapper are held in navSubscription, and
 * stored-user checks through loadUser are held in subscription. Each flow drops new requests while
 * its own earlier request is still pending, but the two flows do not block each other. Any failure
 * goes to reportError and opens nothing.
 */
package app.cart

import app.address2.AddressListFragment
import android.app.Activity
import android.content.Context
import android.os.AsyncTask
import android.util.Log
import app.api.ApiRepository
import cart.CartFragment
import app.payment.viewmodel.CategoryFragment
import com.sylatra.others.tracking.function.ViewProductDetail
import com.sylatra.presentation.activity.product.detail.ProductDetailActivity
import com.sylatra.widgets.logDebug
import app.prefs.LocalDataSource
import app.ext.reportError
import app.feedback.FeedbackContentFragment
import app.factory.fragment.HelpFragment
import app.settings.SettingsFragment as HelpCenterFragment
import app.communicator.FragmentCommunicator
import app.notification.NotificationFragment
import app.orderdetail.OrderDetailFragment
import app.pocket2.PocketFragment
import io.reactivex.Single
import app.productrequest.ProductRequestFragment
import di.provider.UpdateProfileFragment
import app.query.CheckProductModelQuery
import app.query.GetCategoryInfoQuery
import referral.ReferralFragment
import app.resetpassword.ui.ResetPasswordFragment
import app.signin2.SignInMode
import app.signin2.SignInUpFragment
import app.di.TabListFragment
import io.reactivex.disposables.Disposable
import app.model.UserInfo
import com.google.common.base.Optional
import app.profile2.YouFragment

/**
 * The communicator receives the screen destinations built here. remote serves the category and
 * product lookups, and local serves the stored user.
 */
class ScreenManager(
    internal val communicator: FragmentCommunicator,
    private val remote: ApiRepository,
    private val local: LocalDataSource
) {
    companion object

    /**
     * One handle is shared by every loadUser-based method, so for example openPocket is dropped
     * while an openAccount lookup is still pending.
     */
    private var subscription: Disposable? = null
    /**
     * Held only by openCategory and openProductDetail. It is independent of subscription, so a
     * query-backed navigation can run while a user check is pending.
     */
    private var navSubscription: Disposable? = null

    /**
     * Lazy, so the schedulers are created on the first navigation. Background work runs on the
     * AsyncTask thread pool.
     */
    private val ioScheduler by lazy { io.reactivex.schedulers.Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR) }
    private val mainScheduler by lazy { io.reactivex.android.schedulers.AndroidSchedulers.mainThread() }

    /**
     * HOME
     */
    fun openHome(context: Context?) {
        CartFragment.startCart(context)
    }

    fun openCategory(context: Context, id: String) {
        val navSubscription = navSubscription
        // A second request is dropped, not queued, while the stored handle exists and its isDisposed() is
        // false; the previous target still opens.
        if (navSubscription != null && !navSubscription.isDisposed()) return // Currently navigating

        // The node must be a category. If publicNode is null, the chain fails because RxJava 2 map
        // cannot emit null. If the node is any other type, the cast fails. Either way the error
        // branch reports it and nothing opens.
        this.navSubscription = remote.apolloWrapper.query(GetCategoryInfoQuery.builder().setId(id).build())
            .map { it.data()?.publicNode }
            .map { it as GetCategoryInfoQuery.AsCategory }
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .subscribe({
                logDebug(javaClass, "openCategoryScreenManager: Id: ${id}, Name: ${it.name}, Type: ${it.type}")
                // Runs on the main thread because of observeOn, so it can touch UI safely from the
                // lookup result.
                CategoryFragment.openCategory(context, id, it.name, it.type)
            }, { reportError(it) })
    }

    fun openOrderDetail(id: String) {
        val subscription = this.subscription
        if (subscription != null && !subscription.isDisposed()) return // Currently navigating

        // The screen opens only for an authenticated stored user. Without one, the success branch
        // silently does nothing.
        this.subscription = loadUser()
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .subscribe({ if (it.orNull() != null) communicator.register(OrderDetailFragment.create(id)) }, { reportError(it) })
    }

    fun openLink(link: String?) {
        val subscription = this.subscription
        if (subscription != null && !subscription.isDisposed()) return // Currently navigating

        // The action receives the Optional even when it is empty, and decides for itself what to
        // open.
        this.subscription = loadUser()
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .subscribe(CheckBankLinkAction(link, this)::invoke, { reportError(it) })
    }

    fun openItem(context: Context, id: String) {
        val subscription = this.subscription
        if (subscription != null && !subscription.isDisposed()) return // Currently navigating

        // Like openLink, the payment action gets the possibly empty user and the id, and chooses
        // the outcome.
        this.subscription = loadUser()
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .subscribe(OpenPaymentAction(context, id)::invoke, { reportError(it) })
    }

    fun openProductDetail(productId: String) {
        val navSubscription = navSubscription
        if (navSubscription != null && !navSubscription.isDisposed()) return // Currently navigating

        // The chain queries, casts the node to a product, and takes its default variant's product
        // cell model. It fails the same way as openCategory when the node is null or of another
        // type.
        this.navSubscription = remote.apolloWrapper.query(CheckProductModelQuery.builder().id(productId).build())
            .map { it.data()?.publicNode }
            .map { it as CheckProductModelQuery.AsProduct }
            .map { it.defaultVariant.fragments.productCellModel }
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .subscribe({
                // The product id and a null sit at the same position in two single-element lists.
                // The tracking info built from the cell model is tagged with the source
                // "deeplink".
                communicator.register(
                    ProductDetailActivity.createIntent(
                        0,
                        arrayListOf(productId),
                        arrayListOf(null),
                        productInfo = ViewProductDetail(it, "deeplink")
                    )
                )
            }, { reportError(it) })
    }

    fun openAuthScreen(context: Context) {
        val subscription = this.subscription
        if (subscription != null && !subscription.isDisposed()) return // Currently navigating

        // The sign-in action gets the possibly empty user, so it can react differently to guests
        // and to logged-in users.
        this.subscription = loadUser()
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .subscribe(DeeplinkSignInAction(context)::invoke, { reportError(it) })
    }

    /**
     * No guard here or in the plain open methods below, so rapid repeated calls each start or
     * register a destination.
     */
    fun openBackInStock(context: Context) {
        TabListFragment.launch(context, TabListFragment.TabId.BackInStock)
    }

    fun openSettings() {
        communicator.register(ProductRequestFragment.createDestination())
    }

    fun openHelp() {
        communicator.register(HelpFragment.create())
    }

    fun openFeedback() {
        communicator.register(FeedbackContentFragment.createNavigationCallback())
    }

    fun openNotification() {
        val subscription = this.subscription
        if (subscription != null && !subscription.isDisposed()) return // Currently navigating

        this.subscription = loadUser()
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .subscribe({
                val userInfo = it.orNull()
                Log.d("ScreenManager", "openNotification: $userInfo")
                // The log prints the filtered user, which is null for guests. Only an
                // authenticated user reaches the notification destination.
                if (userInfo != null) communicator.openFragmentIfLogged(NotificationFragment.createNavigator())
            }, { reportError(it) })
    }

    fun openHomeOrSignUp(context: Context) {
        val subscription = this.subscription
        if (subscription != null && !subscription.isDisposed()) return

        this.subscription = loadUser()
            .map { it.orNull() != null }
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .subscribe({
                // Logged-in users get the referral destination. Guests are sent to sign-up only
                // when context is an Activity; for any other context nothing happens.
                if (it) communicator.register(ReferralFragment.createHandler())
                else if (context is Activity) SignInUpFragment.startFromActivity(context, "home", SignInMode.SIGN_UP, 9)
            }, { reportError(it) })
    }

    fun openHelpCenter() {
        communicator.register(HelpCenterFragment.create())
    }

    /**
     * ACCOUNT
     */

    fun openYou() {
        communicator.register(YouFragment.createHandler())
    }

    fun openPocket() {
        val subscription = this.subscription
        if (subscription != null && !subscription.isDisposed()) return // Currently navigating

        // Pocket opens only with an authenticated stored user, the same gate as openOrderDetail.
        this.subscription = loadUser()
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .subscribe({ if (it.orNull() != null) communicator.register(PocketFragment.createNavigationHandler()) }, { reportError(it) })
    }

    fun openWishlist() {
        val subscription = this.subscription
        if (subscription != null && !subscription.isDisposed()) return // Currently navigating

        this.subscription = loadUser()
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .subscribe({ if (it.orNull() != null) communicator.register(AddressListFragment.createOpener()) }, { reportError(it) })
    }

    fun openAccount() {
        val subscription = this.subscription
        if (subscription != null && !subscription.isDisposed()) return // Currently navigating

        // The authenticated user itself is passed into the profile navigator, so the screen starts
        // from the stored data.
        this.subscription = loadUser()
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .subscribe({
                val userInfo = it.orNull()
                if (userInfo != null) communicator.openFragmentIfLogged(UpdateProfileFragment.newNavigator(userInfo))
            }, { reportError(it) })
    }

    fun openResetPassword(data: String) {
        val subscription = this.subscription
        if (subscription != null && !subscription.isDisposed()) return // Currently navigating

        // The check is the reverse of the others, so this opens only when no authenticated user is
        // stored. loadUser already drops unauthenticated users, so orNull() is null in that case,
        // and `!= true` counts that null as not authenticated.
        this.subscription = loadUser()
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .subscribe({ if (it.orNull()?.isAuthenticated() != true) communicator.openFragmentIfLogged(ResetPasswordFragment.newInstance(data)) }, { reportError(it) })
    }

    // Emits the stored user only while it is authenticated, otherwise an empty value
    fun loadUser(): Single<Optional<UserInfo>> {
        // The local read happens inside the deferred block, so it runs when subscribed, on
        // whatever scheduler the caller sets with subscribeOn(ioScheduler).
        return Single.fromCallable { Optional.fromNullable(local.userInfo?.takeIf { it.isAuthenticated() }) }
    }
}
