/*
 * Shows the settings list: a language row, a notification switch, the app version and, only for an
 * authenticated user, a sign-out row. The rows are lazy properties, so createAdapter and
 * onItemClickHandled work on the same instances and can match a tapped item by equality. Tapping
 * the notification row does one of two things. Without notification permission it opens the system
 * notification settings. With permission it flips the stored flag, pushes settings through
 * userAccess on a serial background executor and logs an analytics event. The ActionHandler
 * returned by create opens this screen in a host stack or in a new SingleStackActivity.
 */
package app.settings

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.cart.AnalyticsEvents
import app.communicator.FragmentCommunicator
import com.sylatra.consumer.R.id as ViewIds
import app.ext.currentLocale
import app.ext.reportError
import app.ext.setColorSpanForText
import app.language2.ChangeLanguageFragment
import app.prefs.LocalDataSource
import app.ui.fragment.RecyclerListFragment
import com.sylatra.consumer.R
import com.sylatra.domain.UseCaseUserAccess
import com.sylatra.ui.activity.single.SingleStackActivity
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import javax.inject.Inject
import switchitem.SwitchSettingItem
import textitem.TextSettingItem

class SettingsFragment: RecyclerListFragment() {
    @JvmField
    @Inject
    var session: LocalDataSource? = null

    @JvmField
    @Inject
    var userAccess: UseCaseUserAccess? = null

    companion object {

        fun create(): FragmentCommunicator.Receiver {
            return ActionHandler()
        }
    }

    private class ActionHandler : FragmentCommunicator.Receiver {
        /**
         * With no host, the screen starts from the target's fragment if there is one, and
         * otherwise from its activity. With a host, it is added as a screen there. Always returns
         * true.
         */
        override fun handle(target: FragmentCommunicator.Target): Boolean {
            val host = target.getHost()
            if (host == null) {
                target.getFragment()?.let {
                    SingleStackActivity.LAUNCHER.startFromFragment(it, SettingsFragment::class.java)
                } ?: SingleStackActivity.LAUNCHER.start(target.getActivity(), SettingsFragment::class.java)
            } else {
                host.addScreen(SettingsFragment())
            }
            return true
        }
    }

    private val languageItem by lazy {
        // The detail label is chosen from the language code of the current configuration locale.
        val language = resources.configuration.currentLocale().language
        TextSettingItem(
                iconRes = 2131231188,
                text = getString(R.string.setting_change_language_text),
                detailText = getLanguageLabel(language)
        )
    }
    private val notificationItem by lazy {
        SwitchSettingItem(
                isChecked = session?.isNotificationEnabled() == true,
                isEnabledSwitch = hasNotificationPermission()
        )
    }
    private val versionItem by lazy {
        TextSettingItem(
                iconRes = 2131230805,
                text = getString(R.string.setting_app_version_text),
                detailText = "1.8.7"
        )
    }

    private val signOutItem by lazy {
        TextSettingItem(
                iconRes = 2131231202,
                text = getString(R.string.profile_sign_out_text)
        )
    }

    override fun createAdapter(): FlexibleAdapter<IFlexible<*>> {
        val user = session?.userInfo
        // The order is fixed as language, notifications, version, with sign out appended last only
        // when userInfo is authenticated.
        val items = arrayListOf<IFlexible<*>>(languageItem, notificationItem, versionItem)
        if (user?.isAuthenticated() == true) {
            items.add(signOutItem)
        }
        return FlexibleAdapter(items, this)
    }

    private var pendingSubscription: io.reactivex.disposables.Disposable? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Disposes any push request still running from an earlier view before this one is set up.
        if (pendingSubscription?.isDisposed() == false) {
            pendingSubscription?.dispose()
        }

        getTopBarView()?.let {
            it.findViewById<ImageView>(ViewIds.topBarFirstIcon).setVisibility(View.VISIBLE)
            it.findViewById<ImageView>(ViewIds.topBarSecondIcon).setVisibility(View.VISIBLE)
        }
        setTitle2(R.string.settings_page_title)
    }

    override fun onStart() {
        super.onStart()
        // Re-checks permission on every start, so the switch's enabled flag follows a grant made
        // in system settings after openNotificationSettings.
        notificationItem.isEnabledSwitch = hasNotificationPermission()
    }

    private fun getLanguageLabel(language: String?): CharSequence {
        // "vi" and "ja" get their own labels; any other code, including null, gets the English
        // label.
        val text = when (language) {
            "vi" -> getString(R.string.choose_language_vietnamese)
            "ja" -> getString(R.string.choose_language_japanese)
            else -> getString(R.string.choose_language_english)
        }
        val label = SpannableStringBuilder(text)
        // The label is coloured green when a context is available and black when the fragment is
        // detached.
        val color = context?.let{ ContextCompat.getColor(it, R.color.green) } ?: Color.BLACK
        label.setColorSpanForText(color, text)
        return label
    }

    private fun hasNotificationPermission(): Boolean {
        // Before API 33 there is no runtime notification permission, so the check passes. On newer
        // versions a detached fragment counts as not granted.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context?.let {
                ContextCompat.checkSelfPermission(it, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
            } ?: false
        } else true
    }

    private fun openNotificationSettings() {
        val intent = Intent()
        // Opens this app's notification settings page; the package extra is null if the fragment
        // has no context.
        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context?.packageName)
        startActivity(intent)
    }

    override fun onDestroyView() {
        if (pendingSubscription?.isDisposed() == false) {
            pendingSubscription?.dispose()
        }
        super.onDestroyView()
    }

    override fun onItemClickHandled(viewClicked: View?, position: Int, item: IFlexible<*>?): Boolean {
        when {
            item == languageItem -> {
                communicator?.register(ChangeLanguageFragment.createLauncher())
            }

            item == notificationItem -> {
                // Without permission, only the settings screen opens; the stored flag and the
                // switch stay unchanged.
                if (!hasNotificationPermission()) {
                    openNotificationSettings()
                    return true
                }
                // The new value is the inverse of the switch. For example, a checked switch stores
                // false and unchecks.
                val isNotificationEnabled = !notificationItem.isChecked
                session?.setNotificationEnabled(isNotificationEnabled)
                notificationItem.isChecked = isNotificationEnabled

                // Cancels an earlier push still in flight, so that only the request for the latest
                // toggle runs.
                pendingSubscription?.takeIf { !it.isDisposed() }?.dispose()
                // Success is ignored and failures are reported. If userAccess is null,
                // pendingSubscription becomes null and no push happens.
                pendingSubscription = userAccess
                        ?.pushSettings(true)
                        ?.subscribeOn(io.reactivex.schedulers.Schedulers.from(AsyncTask.SERIAL_EXECUTOR))
                        ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        ?.subscribe({ }, { it.reportError() })
                if (isNotificationEnabled) {
                    AnalyticsEvents.instance.logAllowPushNotificationSetting()
                } else {
                    // The off event carries the customer id, which is null when there is no
                    // session or user info.
                    AnalyticsEvents.instance.logOffNotificationSetting(session?.userInfo?.customerId)
                }
            }

            // The version row is informational; tapping it does nothing.
            item == versionItem -> {}

            item == signOutItem -> {
                onActionSelected(R.id.action_sign_out)
            }
        }
        return true
    }

    /**
     * Paging is not used here, so every load-more request is completed at once with null.
     */
    override fun onLoadMore(first: Int, second: Int) {
        notifyLoadMoreComplete(null)
    }
}
