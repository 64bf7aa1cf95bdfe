package app.you

import app.core.base.BaseActivity
import com.sylatra.presentation.you.YouActivity

/**
 * Exposes a [YouActivity] as a [BaseActivity].
 */
abstract class YouActivityAccessor {
    /**
     * Returns the same instance, relying on YouActivity being a BaseActivity.
     */
    companion object {
        @JvmStatic
        fun asHost(activity: YouActivity): BaseActivity = activity
    }
}
