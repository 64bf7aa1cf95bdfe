/*
 * Static helper that returns an OpenPushNoticeActivity typed as its supertype BaseActivity, for
 * code that expects the base type.
 */
package app.notification.di

import app.core.base.BaseActivity
import com.sylatra.presentation.activity.notification.OpenPushNoticeActivity

abstract class PushNoticeHelper {
    companion object {

        @JvmStatic
        fun toScope(activity: OpenPushNoticeActivity): BaseActivity {
            return activity
        }
    }

}
