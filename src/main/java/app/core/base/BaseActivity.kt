/*
 * Base screen that turns a ScreenViewModel's streams into UI reactions: progress and no-connection
 * dialogs, cart notifications, error dialogs, navigation triggers and WorkManager jobs. It also
 * tracks network availability and blocks key and touch input at certain times. onCreate registers
 * the network callback and most observers. onResume and onPause attach and detach the error
 * observer, and onDestroy removes observers and unregisters the callback. viewModel must be set by
 * the time onCreate reaches its wiring, after FragmentInjector.injectActivity and super.onCreate;
 * every use is null-safe, so a null view model silently skips all of it.
 */
package app.core.base

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import com.google.android.material.snackbar.BaseTransientBottomBar
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.KeyEvent
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.norvonor.lib.app.ArgumentsController
import com.norvonor.lib.app.ArgumentsManager
import com.norvonor.lib.app.ResolvableLiveData
import com.norvonor.lib.app.ResultObserver
import com.sylatra.consumer.R
import com.sylatra.data.error.ApolloErrors
import com.sylatra.data.type.UpdateAction
import com.sylatra.others.exception.ScheduleUpdatedMessage
import com.sylatra.presentation.activity.product.detail.ProductDetailActivity
import com.sylatra.presentation.activity.product.detail.toolbox.ProductDetailToolboxFragment
import com.sylatra.presentation.recommend.RecommendProductActivity
import com.sylatra.presentation.slideshow.SlideShowActivity
import app.blockdialog.BlockDialog
import app.cart.AnalyticsEvents
import app.cart.CartUpdater
import app.cart.DeepLinkHandler
import cart.CartFragment
import app.communicator.FragmentCommunicator
import app.core.ErrorHandler
import app.core.activity.ParentActivity
import app.data.model.BrivinixBoxConfig
import dialog.BackStackDialogFragment
import dialog2.InfoDialog
import app.dialog.layer.LayerDialogFragment
import app.dialog4.MessageDialogFragment
import app.dialog2.Button as DialogButton
import app.dialog2.Text
import app.error.ErrorDialogs
import app.exception.MaxInCartException
import app.exception.CartLimitException
import app.exception.TodayLimitException
import app.ext.reportError
import app.ext.setFontForText
import app.feedback.FeedbackContentFragment
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import app.model2.ProductSmallModel
import app.home.HomeFragment
import app.di2.LocaleManager
import app.model.UpdateInfo
import app.model.UserInfo
import app.trigger2.OpenFullImages
import app.trigger2.OpenNotificationDialog
import app.trigger2.OpenProductDetail
import app.noconnection.NoConnectionDialogFragment
import notify.NotifyFragmentDialog
import app.presentation.item.PriceTag
import app.progress.ProgressDialogFragment
import recommend.viewmodel.OpenRecommendTrigger
import referral.ReferralFragment
import com.facebook.common.util.UriUtil
import app.search5.SearchTabFragment
import app.signin2.SignInMode
import app.signin2.SignInUpFragment
import app.snackbar.CustomSnackbar
import app.support.ChatSupportDialog
import app.trigger.NoOpTrigger
import app.trigger.Trigger
import app.trigger.TriggerLiveData
import app.update.UpdateDialogFragment
import app.util.DateUtils
import app.util.SpannableTexts
import app.dialog3.WebFragment
import androidx.work.WorkRequest
import androidx.work.WorkManager
import app.worker.ResultLiveData
import flexible.lifecycle.ResolvableObserver
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import permission.PermissionRequester
import java.util.Date
import java.util.concurrent.TimeUnit

@Suppress("unused")
abstract class BaseActivity : ParentActivity(), ErrorHandler, DialogInterface.OnClickListener {

    /**
     * Contract the activity reads from. Each getter supplies a stream that onCreate or onResume
     * subscribes to and onDestroy clears; the other calls are commands the activity issues in
     * response to events.
     */
    interface ScreenViewModel {

        fun isReady(): Boolean

        /**
         * Called from handleError when an ApolloErrors carries minCode 220.
         */
        fun onInvalidState()

        fun getUserState(): LiveData<UserInfo?>
        fun getScheduleInfo(): LiveData<BrivinixBoxConfig>
        fun getLoadingFlag(): LiveData<Boolean>
        fun getLoadingState(): LiveData<Boolean>
        /**
         * The communicator that screens and dialogs are registered on; onCreate observes it with
         * scope 1 on ProductDetailActivity and 0 elsewhere.
         */
        fun getNotifier(): FragmentCommunicator
        /**
         * Reset to null in onCreate before it is observed, so the first delivery to the cart
         * observer is ignored.
         */
        fun getProductResult(): ResolvableLiveData<CartUpdater.UpdateResult>
        fun getErrorEvents(): ResolvableLiveData<Throwable>
        fun getTriggerEvents(): TriggerLiveData
        fun getWorkerEventSource(): ResultLiveData
        fun getTouchEvents(): ResolvableLiveData<MotionEvent>
        fun isAuthenticated(): Boolean
        /**
         * Read by showRecommendation and turned into a day count with DateUtils.daysUntil; null
         * means the recommendation is held back whenever schedule data exists.
         */
        fun getLastSyncDate(): Date?
        fun attachView(view: ParentActivity)
        fun onSignOut()
        /**
         * Receives every touch that the activity accepts and that the notifier did not consume,
         * before the normal view dispatch.
         */
        fun dispatchTouchEvent(ev: MotionEvent?)
    }

    /**
     * Nullable and read only through safe calls, so with no view model none of the observers,
     * triggers or sign-out actions run.
     */
    var viewModel: BaseActivity.ScreenViewModel? = null

    /**
     * Returned by getPresenterClass; nothing here assigns it, so it stays null unless set
     * elsewhere.
     */
    private var presenterClass: Class<out LayerDialogFragment>? = null

    /**
     * True only between onResume and onPause; key and touch dispatch reject every event while it
     * is false.
     */
    private var resumed: Boolean = false

    /**
     * Set for one second after each startActivityForResult call; input is dropped during that
     * window.
     */
    private var awaitingResult: Boolean = false
    /**
     * Kept from the last OpenRecommendTrigger; showRecommendation reads its schedule fields.
     */
    private var productInfo: ProductSmallModel? = null
    private var sessionInfo: PriceTag.Tag? = null

    /**
     * Obtained in onCreate; before that, showNotification does nothing and the limit errors fall
     * back to InfoDialog.
     */
    private var notifier: NotifyFragmentDialog? = null

    var viewCache: MutableMap<Int, View?> = LinkedHashMap()

    /**
     * Third input gate beside resumed and awaitingResult; subclasses can override the accessors
     * below.
     */
    private var interactive: Boolean = true

    private val notificationUri: Uri by lazy {
        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
    }

    private val vibrator: Vibrator by lazy {
        getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    /**
     * Can be null when no notification sound resolves, hence the safe call in playAndVibrate.
     */
    private val ringtone: Ringtone? by lazy {
        RingtoneManager.getRingtone(applicationContext, notificationUri)
    }

    /**
     * Plays the default notification sound and vibrates for 500 ms. API 26 and up use a one-shot
     * VibrationEffect at default amplitude; older versions use the duration-only overload.
     */
    private fun playAndVibrate() {
        ringtone?.play()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator.vibrate(500)
        }
    }

    open fun isInteractive(): Boolean {
        return interactive
    }

    open fun setInteractive(interactive: Boolean) {
        this.interactive = interactive
    }

    /**
     * Delivers results for the request codes from getRequestCodes; onCreate subscribes to it and
     * clears each result once handled.
     */
    private val appComponent: ArgumentsController by lazy {
        ArgumentsManager.forActivity(this)
    }

    /**
     * Network callbacks run off the main thread by default, so their state changes are posted here
     * before touching dialogs.
     */
    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    private val connectivityManager: ConnectivityManager by lazy {
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    /**
     * Keeps the set of currently available networks so one loss does not hide another. Example:
     * wifi and cellular both available, wifi lost, the set still holds cellular and the state
     * stays connected; then cellular is lost, the set is empty and the no-connection dialog shows.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {

        private val networks = HashSet<Network>()

        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            Log.e("BaseActivity", "networkOnAvailable: $network")
            networks.add(network)
            // Any newly available network reports connected at once.
            handler.post { setNetworkState(true) }
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            Log.e("BaseActivity", "networkOnLost: $network")
            networks.remove(network)
            // Computed before posting so the queued update carries the set's size at the moment of
            // this loss.
            val connected = networks.isNotEmpty()
            handler.post { setNetworkState(connected) }
        }
    }

    /**
     * Subclasses list the request codes whose results should reach onExtraResult; null by default.
     */
    protected open fun getRequestCodes(): List<Int>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        FragmentInjector.injectActivity(this)
        super.onCreate(savedInstanceState)

        preloadViews(R.layout.item_product, 10)

        // Registration depends on this version check; onDestroy unregisters under the same check,
        // so the two must stay in step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val builder = NetworkRequest.Builder()
            // Transport types added to one request are alternatives, so a network with either wifi
            // or cellular matches.
            builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            connectivityManager.registerNetworkCallback(builder.build(), networkCallback)
        }

        // A non-null result goes to onExtraResult and is then cleared, so the same result is not
        // handled again on a later emission.
        appComponent.addRequestCodes(getRequestCodes())
        appComponent.observe { arguments: ArgumentsManager.Arguments? ->
            if (arguments != null) {
                onExtraResult(arguments.requestCode, arguments.resultCode, arguments.data)
                appComponent.clearResult()
            }
        }

        notifier = NotifyFragmentDialog.getOrCreate(this)

        BackStackDialogFragment.show(supportFragmentManager)

        // Scope 1 for ProductDetailActivity and 0 otherwise; the cart and error observers use the
        // same rule for their request code.
        val scope = if (this is ProductDetailActivity) 1 else 0

        // Attached before any stream is observed, so the view model knows its host when the first
        // values arrive.
        viewModel?.attachView(this)

        // The safe cast passes null when the activity does not implement
        // FragmentCommunicator.ScreenHost.
        viewModel?.getNotifier()?.observe(this, scope, this as? FragmentCommunicator.ScreenHost)

        viewModel
                ?.getLoadingFlag()?.observe(this, Observer<Boolean?> {
                    // Only an explicit true shows the progress dialog; false or null hides it.
                    if (it == true) {
                        ProgressDialogFragment.show(this)
                    } else {
                        ProgressDialogFragment.hide(this)
                    }
                })

        viewModel
                ?.getLoadingState()?.observe(this, Observer {
                    // Feeds the same no-connection dialog as the network callback, so whichever
                    // reports last decides whether it shows.
                    setNetworkState(it == true)
                })

        // Clearing first means any value held from before reaches the new observer as null, which
        // the cart observer skips.
        viewModel
                ?.getProductResult()
                ?.setValue(null)

        viewModel
                ?.getProductResult()
                ?.observe(this, createCartObserver())

        // Worker requests and triggers are both observed with priority 0. onChanged returns
        // whether the event was handled.
        viewModel?.let {
            addSourceObserver("Worker", it.getWorkerEventSource(), object : ResolvableObserver<WorkRequest?> {
                private var scopeId = 0

                override fun getPriority(): Int = scopeId

                override fun onChanged(data: WorkRequest?): Boolean {
                    return dispatchWorkerEvent(data)
                }
            })
            addSourceObserver("Trigger", it.getTriggerEvents(), object : ResolvableObserver<Trigger?> {
                private var scopeId = 0

                override fun getPriority(): Int = scopeId

                override fun onChanged(data: Trigger?): Boolean {
                    return handleEvent(data)
                }
            })
        }
    }

    override fun getPresenterClass(): Class<out LayerDialogFragment>? {
        return presenterClass
    }

    /**
     * Enqueues a non-null request on WorkManager and reports true only in that case; null counts
     * as unhandled.
     */
    private fun dispatchWorkerEvent(event: WorkRequest?): Boolean {
        if (event != null) {
            WorkManager.getInstance(this).enqueue(event)
        }
        return event != null
    }

    /**
     * Cart results are passed to onCartResult when non-null, and the observer reports every
     * delivery as handled, null included.
     */
    private fun createCartObserver(): ResultObserver<CartUpdater.UpdateResult?> {
        return object : ResultObserver<CartUpdater.UpdateResult?> {
            private val scopeId = if (this@BaseActivity is ProductDetailActivity) 1 else 0

            override fun getRequestCode(): Int = scopeId

            override fun onChanged(data: CartUpdater.UpdateResult?): Boolean {
                if (data != null) {
                    onCartResult(data)
                }
                return true
            }
        }
    }

    /**
     * A new observer is built on each onResume; every error is routed through handleDomainError.
     */
    private fun createErrorObserver(): ResultObserver<Throwable?> {
        return object : ResultObserver<Throwable?> {
            private val scopeId = if (this@BaseActivity is ProductDetailActivity) 1 else 0

            override fun getRequestCode(): Int = scopeId

            override fun onChanged(data: Throwable?): Boolean {
                return handleDomainError(data)
            }
        }
    }

    /**
     * Returns true for the trigger types it knows and false for any other. Subclasses can override
     * it to accept more types and call super for these.
     */
    protected open fun handleEvent(data: Trigger?): Boolean {
        when (data) {
            is OpenProductDetail -> {
                // Without a communicator nothing opens, but the trigger still counts as handled.
                val notifier = getCurrentNotifier()
                if (notifier != null) {
                    // Builds parallel id lists from the trigger's products; index chooses which
                    // entry the detail screen starts on.
                    notifier.register(ProductDetailActivity.createScreen(data.index,
                            data.list.map { it.productId }, data.list.map { it.prodGroupType },
                            data.list.map { it.recommendId }, false, data.recommendId,
                            data.detail,
                            variantIds = data.list.map { it.variantId }
                    ))
                }
                return true
            }
            is OpenRecommendTrigger -> {
                // Stored in fields before the check, so the schedule check uses the product from
                // this trigger.
                productInfo = data.product
                sessionInfo = data.option
                showRecommendation(productInfo, sessionInfo)
                return true
            }
            is OpenNotificationDialog -> {
                showInAppNotification(data)
                return true
            }
            is OpenFullImages -> {
                SlideShowActivity.start(this, data.thumbnails, data.images, data.originImages, data.index, data.view)
                return true
            }
            is NoOpTrigger -> {
                return true
            }
            else -> {
                return false
            }
        }
    }

    /**
     * Opens the recommendation screen through the current communicator unless the product's
     * schedule holds it back.
     */
    private fun showRecommendation(product: ProductSmallModel?, option: PriceTag.Tag?) {
        val scheduleFields = productInfo?.schedule()?.fragments()?.scheduleFields()
        // Null when the view model or its last sync date is missing; with schedule data present, a
        // null day blocks the recommendation.
        val day = viewModel?.getLastSyncDate()?.let { DateUtils.daysUntil(it) }
        // Example: dayLimit 3 and day 2 gives compareTo -1, so it returns; day 3 or 4 passes and
        // the launcher is registered.
        val dayLimit = scheduleFields?.dayLimit() ?: 0L
        // Without schedule data the recommendation always opens; otherwise the day count has to reach the limit
        if (scheduleFields != null && day?.compareTo(dayLimit) != 1 && day?.compareTo(dayLimit) != 0) {
            return
        }
        getCurrentNotifier()?.register(RecommendProductActivity.createLauncher(product, option))
    }

    /**
     * Receives the results that appComponent delivers for the codes from getRequestCodes; does
     * nothing by default.
     */
    protected open fun onExtraResult(requestCode: Int, resultCode: Int, data: Any?) {
    }

    /**
     * Shows the no-connection dialog when disconnected and hides it when connected; subclasses may
     * replace this.
     */
    protected open fun setNetworkState(isConnected: Boolean) {
        if (isConnected) NoConnectionDialogFragment.hide(this)
        else NoConnectionDialogFragment.show(this)
    }

    /**
     * FORCE and RECOMMEND show the same update dialog with the given info; null data or any other
     * action does nothing.
     */
    open fun handleUpdate(data: UpdateInfo?) {
        when (data?.updateAction) {
            UpdateAction.FORCE -> UpdateDialogFragment.show(this, data)
            UpdateAction.RECOMMEND -> UpdateDialogFragment.show(this, data)
            else -> {
            }
        }
    }

    /**
     * A success entry takes precedence. quantityTo 0 hides the current message; otherwise, for
     * example, quantityTo 3 becomes "( 3 )", is put into the added message and that part gets its
     * own font. A failed entry shows the available quantity, with null read as 0. If neither entry
     * is set, nothing shows.
     */
    protected open fun onCartResult(data: CartUpdater.UpdateResult) {
        val addedEntry = data.successEntry
        if (addedEntry != null) {
            if (addedEntry.key.quantityTo == 0L) {
                showNotification(NotifyFragmentDialog.HideMessage())
            } else {
                val number = "( ${addedEntry.key.quantityTo} )"
                val text = getString(R.string.cart_quantity_added_message, number)
                showNotification(NotifyFragmentDialog.BottomMessage(
                        isGroupVisible = true,
                        isEndIconVisible = true,
                        message = SpannableStringBuilder(text).setFontForText("fonts/Montserrat-SemiBold.ttf", number, resources.assets),
                        textColor = R.color.white,
                        backgroundRes = R.drawable.bg_notify
                ))
            }
        } else {
            val failedEntry = data.failedEntry
            if (failedEntry != null) {
                val leftover = failedEntry.key.availableQuantity ?: 0L
                showNotification(NotifyFragmentDialog.BottomMessage(
                        isStartIconVisible = true,
                        message = SpannableTexts.buildAvailableQuantityText(resources, leftover.toInt()),
                        textColor = R.color.red,
                        backgroundRes = R.drawable.bg_notify_2
                ))
            }
        }
    }

    @SuppressLint("StringFormatInvalid")
    override fun handleError(it: Throwable?) {
        if (it is ScheduleUpdatedMessage) {
            showNotification(it.buildSuccessNotification(this))
        } else if (it is ApolloErrors && (it.minCode == 16 || it.minCode == 100)) {
            // minCode 16 or 100 shows a dialog that cannot be cancelled. Its close button id is
            // routed by onActionSelected to HomeFragment.
            showInfoDialog(
                    Text(R.string.popup_error_title),
                    Text(R.string.userinfo_token_exception_message_text),
                    null,
                    HashMap<String, Any>().apply {
                        // Read by the dialog to stop it being dismissed by back or an outside tap.
                        put("DIALOG_CANCELABLE", false)
                    },
                    DialogButton(R.id.dialog_btn_close_with_token_expired, R.string.popup_button_close_title))
        } else if (it is ApolloErrors && it.minCode == 10) {
            // Treated as a forced update, with the error message (or an empty string) as the
            // update text.
            handleUpdate(UpdateInfo(it.message ?: "", null, null, UpdateAction.FORCE))
        } else if (it is ApolloErrors && it.minCode == 161) {
            BlockDialog.show(this)
        } else if (it is ApolloErrors && it.minCode == 101) {
            SignInUpFragment.startFromContext(this, "error", SignInMode.SIGN_IN)
        } else if (it is ApolloErrors && it.minCode == 220) {
            viewModel?.onInvalidState()
        } else if (it is ApolloErrors) {
            showErrorDialog(it)
        } else if (it !is ApolloHttpException && it !is ApolloNetworkException) {
            // A NullPointerException without a message is reported and shown with a generic text
            // instead of an empty one.
            if (it is NullPointerException && it.message.isNullOrEmpty()) {
                reportError(it)
                showInfoDialogInternal(
                        Text(R.string.popup_error_title),
                        Text(R.string.popup_error_null),
                        null,
                        arrayOf(DialogButton(R.id.dialog_btn_close, R.string.popup_button_close_title)))
                return
            }
            if (it != null) {
                reportError(it)
                showErrorDialog(it)
            }
        } else {
            // Apollo HTTP and network failures are not reported; they show a server message with
            // the overridable default buttons.
            showInfoDialogInternal(
                    Text(R.string.popup_error_title),
                    Text(R.string.popup_error_server_message),
                    null,
                    getDefaultButtons(),
                    null)
        }
    }

    /**
     * Every path returns true, so each error counts as handled here. The last branch hands
     * anything unrecognised to handleError.
     */
    private fun handleDomainError(error: Throwable?): Boolean {
        return if (error is MaxInCartException) {
            viewModel?.getNotifier()?.let { communicator ->
                ErrorDialogs.show(this, communicator, error)
            }
            true
        } else if (error is adapter.DataItem && error.payload() is CartUpdater.ToolboxSource) {
            // The product toolbox's schedule info button hands on its box: its delivery schedule opens.
            viewModel?.getNotifier()?.let { app.schedule.DeliveryTimeFragment.show(this, it, error.payload() as CartUpdater.ToolboxSource) }
            true
        } else if (error is app.exception.AgeRestrictionException) {
            viewModel?.getNotifier()?.let { ui.requestage.RequestAgeDialog.show(this, it, errors.ErrorInfo(error)) }
            true
        } else if (error is TodayLimitException) {
            // The limit errors show a top message through the notifier; InfoDialog is the fallback
            // when no notifier is held.
            val notifier = notifier
            if (notifier != null) {
                val message = getString(R.string.cart_limit_in_today_popup_message)
                notifier.showMessage(NotifyFragmentDialog.TopMessage(
                        message = message,
                        backgroundRes = R.color.darkGreen))
            } else {
                InfoDialog.show(this,
                        getString(R.string.popup_error_title),
                        getString(R.string.cart_limit_in_today_popup_message),
                        getString(R.string.popup_button_close_title),
                        EmptyDialogCallback())
            }
            true
        } else if (error is CartLimitException) {
            val notifier = notifier
            if (notifier != null) {
                val message = getString(R.string.cart_maximum_order_amount_message)
                notifier.showMessage(NotifyFragmentDialog.TopMessage(
                        message = message,
                        backgroundRes = R.color.darkGreen))
            } else {
                InfoDialog.show(this,
                        getString(R.string.popup_error_title),
                        getString(R.string.cart_maximum_order_amount_message),
                        getString(R.string.popup_button_close_title),
                        EmptyDismissCallback())
            }
            true
        } else {
            handleError(error)
            true
        }
    }

    /**
     * A null message becomes an empty body under the generic error title.
     */
    private fun showErrorDialog(error: Throwable) {
        showInfoDialogInternal(
                Text(R.string.popup_error_title),
                Text(error.message ?: ""),
                null,
                arrayOf(DialogButton(R.id.dialog_btn_close, R.string.popup_button_close_title)))
    }

    /**
     * Public entry for message dialogs. Unlike the internal helper it takes params before the
     * buttons, and it passes them on in the helper's order.
     */
    open fun showInfoDialog(
            title: Text?,
            message: Text?,
            image: Uri?,
            params: HashMap<String, Any>?,
            vararg buttons: DialogButton) {
        showInfoDialogInternal(title, message, image, buttons, params)
    }

    private fun showInfoDialogInternal(title: Text? = null, message: Text? = null, image: Uri? = null, buttons: Array<out DialogButton>? = null, params: HashMap<String, Any>? = null) {
        MessageDialogFragment.show(this, title, message, image, buttons, params)
    }

    /**
     * Used only for Apollo HTTP and network failures; override to change those buttons.
     */
    protected open fun getDefaultButtons(): Array<DialogButton> {
        return arrayOf(DialogButton(R.id.dialog_btn_close, R.string.popup_button_close_title))
    }

    /**
     * Returns quietly when the window has no decor view. Once the bar is shown it plays the sound,
     * vibrates and schedules its own dismissal after five seconds. A tap runs the trigger's click
     * action with the current communicator and dismisses the bar at once. The view is bound after
     * show.
     */
    private fun showInAppNotification(data: OpenNotificationDialog) {
        val rootView = window?.decorView ?: return
        val snackBar = CustomSnackbar.make(rootView, R.layout.in_app_notification_with_image_dialog, -2, 48)
        snackBar.addCallback(object : BaseTransientBottomBar.BaseCallback<CustomSnackbar>() {

            override fun onShown(transientBar: CustomSnackbar?) {
                sessionInfo
                playAndVibrate()
                handler.postDelayed({
                    snackBar.dismiss()
                }, TimeUnit.SECONDS.toMillis(5))
            }
        })
        snackBar.getView()
                .setOnClickListener {
                    data.handleClick(getCurrentNotifier())
                    snackBar.dismiss()
                }
        snackBar.show()
        data.bindView(snackBar.getView())
    }

    /**
     * Null when there is no view model.
     */
    fun getCurrentNotifier(): FragmentCommunicator? {
        return viewModel?.getNotifier()
    }

    /**
     * Does nothing until onCreate has set the notifier.
     */
    fun showNotification(data: NotifyFragmentDialog.Message) {
        notifier?.showMessage(data)
    }

    /**
     * Applies the stored locale first, then wraps the result with ViewPump so layout inflation
     * passes through its interceptors.
     */
    override fun attachBaseContext(base: Context) {
        val context: Context = LocaleManager.getInstance().applyLocale(base)
                ?: return
        super.attachBaseContext(ViewPumpContextWrapper.wrap(context))
    }

    /**
     * The error observer exists only while resumed, so errors are handled only while the screen is
     * in the foreground.
     */
    override fun onResume() {
        super.onResume()
        resumed = true

        viewModel
                ?.getErrorEvents()
                ?.observe(this, createErrorObserver())
    }

    /**
     * The error observer is removed before resumed turns false, so errors and input stop together.
     */
    override fun onPause() {
        viewModel
                ?.getErrorEvents()
                ?.removeObservers(this)
        resumed = false
        super.onPause()
    }

    /**
     * Removes this activity's observers from each view-model stream and unregisters the network
     * callback under the same version check used in onCreate.
     */
    override fun onDestroy() {
        viewModel?.let {
            it.getUserState().removeObservers(this)
            it.getScheduleInfo().removeObservers(this)
            it.getTouchEvents().removeObservers(this)
            it.getProductResult().removeObservers(this)
            it.getErrorEvents().removeObservers(this)
            it.getLoadingFlag().removeObservers(this)
            it.getNotifier().removeObservers(this)
            it.getLoadingState().removeObservers(this)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            connectivityManager.unregisterNetworkCallback(networkCallback)
        }
        super.onDestroy()
    }

    /**
     * The shared permission requester sees the result before the base class does.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        PermissionRequester.onRequestPermissionsResult(requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Keys are accepted only when resumed, interactive and not awaiting a result. A throwable
     * during dispatch is reported and the key counts as unhandled.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        return if (resumed && isInteractive() && !awaitingResult) {
            try {
                super.dispatchKeyEvent(event)
            } catch (it: Throwable) {
                reportError(it)
                false
            }
        } else {
            false
        }
    }

    /**
     * Under the same gates as keys, the notifier gets first claim on a touch inside it. Otherwise
     * the view model sees the event before normal view dispatch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return if (resumed && isInteractive() && !awaitingResult) {
            if (notifier?.dispatchTouchIfInside(ev) == true) {
                true
            } else {
                viewModel?.dispatchTouchEvent(ev)
                super.dispatchTouchEvent(ev)
            }
        } else {
            false
        }
    }

    /**
     * Back and close both go to onBackPressed. The box buttons open the trimmed intro page: blank
     * text does nothing. A link the deep-link handler accepts is handled there, and one that fails
     * to parse or is declined opens in WebFragment.
     */
    fun onTopBarAction(view: View?) {
        when (view?.id) {
            R.id.btnTopBarBack -> onBackPressed()
            R.id.btnTopBarClose -> onBackPressed()
            R.id.btnTopBarSupport -> {
                ChatSupportDialog.launch(this)
            }
            R.id.btnTopBarBrivinixBox2, R.id.btnTopBarBrivinixBox -> {
                var scheme = viewModel?.getScheduleInfo()?.value?.introPage.orEmpty()
                scheme = scheme.trim()
                if (scheme.isNotEmpty()) {
                    val uri: Uri? = try {
                        Uri.parse(scheme)
                    } catch (ignore: Exception) {
                        null
                    }
                    if (uri == null || !DeepLinkHandler.handleUri(this, uri)) {
                        WebFragment.open(this, scheme, null)
                    }
                }
            }
            // Same flow as the box buttons, using the schedule update page.
            R.id.btnTopBarUpdateSchedule -> {
                var scheme = viewModel?.getScheduleInfo()?.value?.updateSchedulePage.orEmpty()
                scheme = scheme.trim()
                if (scheme.isNotEmpty()) {
                    val uri: Uri? = try {
                        Uri.parse(scheme)
                    } catch (ignore: Exception) {
                        null
                    }
                    if (uri == null || !DeepLinkHandler.handleUri(this, uri)) {
                        WebFragment.open(this, scheme, null)
                    }
                }
            }
            R.id.btnTopBarCart -> {
                // The static flag is set before the cart opens, so the toolbox can read it
                // afterwards.
                ProductDetailToolboxFragment.notifyRequested = true
                AnalyticsEvents.logCartIconProductScreen()
                CartFragment.open(this)
            }
        }
    }

    /**
     * Actions handled by onActionSelected stop here; anything else goes to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return onActionSelected(item.itemId) || super.onOptionsItemSelected(item)
    }

    /**
     * Returns true for every id it handles and false for others. Dialog buttons reach this through
     * onClick. In the sign-out dialog the yes button signs out and goes back, while the no
     * button's id 0 is unhandled.
     */
    override fun onActionSelected(key: Int?): Boolean {
        when (key) {
            R.id.action_sign_in ->
                SignInUpFragment.startFromContext(this, "", SignInMode.SIGN_IN)
            R.id.action_sign_out ->
                showInfoDialog(
                        Text(R.string.popup_sign_out_message),
                        null,
                        UriUtil.getUriForResourceId(2131231030),
                        null,
                        DialogButton(R.id.dialog_btn_sign_out, R.string.popup_exit_yes),
                        DialogButton(0, R.string.popup_exit_no))
            R.id.action_search ->
                SearchTabFragment.launch(this)
            R.id.action_feedback -> {
                viewModel?.getNotifier()?.let {
                    it.register(FeedbackContentFragment.createNavigationCallback())
                }
            }
            android.R.id.home -> onBackPressed()
            R.id.action_support -> ChatSupportDialog.launch(this)
            R.id.dialog_btn_open_cart_in_home -> CartFragment.open(this)
            R.id.dialog_btn_open_home -> HomeFragment.startFromContext(this)
            R.id.dialog_btn_close_activity -> finish()
            // Sign-out runs on the view model before the screen is left.
            R.id.dialog_btn_sign_out -> {
                viewModel?.onSignOut()
                onBackPressed()
            }
            R.id.dialog_btn_close_with_token_expired -> HomeFragment.startFromContext(this)
            // Opens this app's system details page; a failure to start it is reported rather than
            // thrown.
            R.id.dialog_btn_open_settings -> {
                try {
                    startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
                } catch (it: Exception) {
                    reportError(it)
                }
            }
            else -> return false
        }
        return true
    }

    /**
     * Blocks key and touch input for one second from the call. The timer runs on RxJava's
     * computation scheduler and clears the flag there, whether or not a result has arrived.
     */
    @SuppressLint("RestrictedApi")
    override fun startActivityForResult(intent: Intent?, requestCode: Int, options: Bundle?) {
        awaitingResult = true

        Single.timer(1, TimeUnit.SECONDS)
                .subscribe(object : SingleObserver<Long> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onSuccess(value: Long) {
                        awaitingResult = false
                    }

                    override fun onError(e: Throwable) {
                        awaitingResult = false
                    }
                })
        super.startActivityForResult(intent, requestCode, options)
    }

    /**
     * Request code 9 registers the referral handler only when the current user is new, and it does
     * not reach the superclass. Every other code goes to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            9 -> {
                val show = viewModel?.getUserState()?.value?.isNewUser == true

                if (show) {
                    val it = viewModel?.getNotifier()

                    it?.register(ReferralFragment.createHandler())
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The which value is routed as an action id. The dialog is dismissed afterwards whether or not
     * the id was handled.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        onActionSelected(which)
        dialog?.dismiss()
    }
}
