/*
 * Runs Dagger injection for activities and fragments. First it lets the Application inject itself
 * when it implements Injectable and reports that it has not been injected.
 */
package app.core.base

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import dagger.android.AndroidInjection
import dagger.android.support.AndroidSupportInjection

object FragmentInjector {
    interface Injectable {
        fun isInjected(): Boolean
        fun performInjection()
    }

    private fun injectIfNeeded(context: Context?) {
        // Null and non-Injectable contexts are skipped.
        if (context is Injectable && !context.isInjected()) {
            context.performInjection()
        }
    }

    fun injectActivity(activity: Activity) {
        injectIfNeeded(activity.application)
        AndroidInjection.inject(activity)
    }

    fun injectFragment(fragment: Fragment) {
        injectIfNeeded(fragment.activity?.application)
        AndroidSupportInjection.inject(fragment)
    }
}
