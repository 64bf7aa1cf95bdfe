/*
 * Starts a SingleStackActivity hosting HelpFragment from the given activity, returning early when
 * the activity is null.
 */
package help

import android.app.Activity
import app.factory.fragment.HelpFragment
import com.sylatra.ui.activity.single.SingleStackActivity

/** Opens the help centre at its top level. */
object HelpNavigator {

    /** Does nothing without an activity. */
    fun open(activity: Activity?) {
        activity ?: return
        SingleStackActivity.start(activity, HelpFragment::class.java)
    }
}
