/*
 * Opens a notification detail screen from stored push data while the back stack is being set up.
 * It reads the push and message ids from the injected LocalDataSource, logs an open event,
 * registers a detail navigator, then clears the stored push info. The root fragment in
 * pushNoticeContainer wraps NotificationFragment unless another class is given, and backStack
 * finds it in the same container.
 */
package com.sylatra.presentation.activity.notification

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.cart.AnalyticsEvents
import app.backstack.BackStackFragment
import app.core.base.BackStackActivity
import com.sylatra.consumer.R
import com.sylatra.presentation.main.MainActivity
import com.sylatra.widgets.logDebug
import javax.inject.Inject
import notification.NotifyDetailFragment
import app.notification.NotificationFragment
import app.prefs.LocalDataSource

class OpenPushNoticeActivity : BackStackActivity() {

    @Inject
    @JvmField
    var presenter: LocalDataSource? = null

    override fun initBackStack(bundle: Bundle?) {
        setContentView(R.layout.activity_open_push_notification)
        handleDeepLink()
    }

    private fun handleDeepLink() {
        val customerId = presenter?.userInfo?.customerId
        val messageId = presenter?.getPushId()
        val traceId = presenter?.getMessageId()
        logDebug(OpenPushNoticeActivity::class.java, "DeepLinkFromNotification: $messageId - $traceId - $customerId")

        // If either id is null or empty (or presenter is null), nothing is logged or registered
        // and the stored push info is kept.
        if (messageId.isNullOrEmpty() || traceId.isNullOrEmpty()) return
        AnalyticsEvents.logBrivinixNotificationOpen(customerId, messageId)
        this.getCurrentNotifier()?.register(NotifyDetailFragment.createNavigator(traceId))
        presenter?.clearPushInfo()
    }

    override val backStack: BackStackFragment?
        get() = supportFragmentManager.findFragmentById(R.id.pushNoticeContainer) as? BackStackFragment

    override fun showRootFragment(optional: Class<out Fragment>?, bundle: Bundle?) {
        val fragment = BackStackFragment.newInstance(optional ?: NotificationFragment::class.java, bundle)
        // commitAllowingStateLoss lets this commit run even after state is saved.
        supportFragmentManager.beginTransaction().add(R.id.pushNoticeContainer, fragment).setPrimaryNavigationFragment(fragment).commitAllowingStateLoss()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // MainActivity is started after the default back handling.
        MainActivity.helpers.start(this)
    }
}
