/*
 * Activity whose content is a single container holding a BackStackFragment. The start helpers
 * route navigation through BackStackActivity with this class as the target. showRootFragment wraps
 * the requested fragment, or YouFragment by default, in a BackStackFragment. Back presses are
 * ignored while RenleTecFragment is on top of that fragment's inner container, and the two
 * navigateNext overloads differ in whether they pass through this guard.
 */
package com.sylatra.presentation.you

import app.renletec.RenleTecFragment
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.backstack.BackStackFragment
import app.core.base.BackStackActivity
import app.cart.CatalogSyncer
import com.sylatra.consumer.R
import app.profile2.YouFragment
import ui.userinfo.UpdateFbInfoFragment

class YouActivity : BackStackActivity(), RenleTecFragment.RenleTecNavigator, UpdateFbInfoFragment.Listener {

    companion object {

        fun start(context: Context, jClass: Class<out Fragment>, navArgs: Bundle? = null, replace: Boolean = false) {
            BackStackActivity.navigate(context, jClass, YouActivity::class.java, navArgs, replace)
        }

        fun startFromFragment(fragment: Fragment, jClass: Class<out Fragment>, navArgs: Bundle? = null, replace: Boolean = false) {
            BackStackActivity.navigateFromFragment(fragment, jClass, YouActivity::class.java, navArgs, replace)
        }
    }

    lateinit var binding: CatalogSyncer

    /**
     * Null when the container is empty or holds a fragment of another type, so callers must handle
     * the missing case.
     */
    override val backStack: BackStackFragment? get() {
        val fragment = supportFragmentManager?.findFragmentById(R.id.container)
        return if (fragment is BackStackFragment) fragment else null
    }

    /**
     * Only sets the layout; the root fragment is added separately in showRootFragment.
     */
    override fun initBackStack(savedInstanceState: Bundle?) {
        setContentView(R.layout.you_activity)
    }

    override fun showRootFragment(fragmentClass: Class<out Fragment>?, navArgs: Bundle?) {
        val fragment: Fragment =
            BackStackFragment.newInstance(fragmentClass ?: YouFragment::class.java, navArgs)

        // Making it the primary navigation fragment lets its child manager handle back-stack pops
        // first. commitAllowingStateLoss lets the add go through even after state has been saved,
        // but the transaction can then be lost on restore.
        supportFragmentManager
            .beginTransaction()
            .add(R.id.container, fragment)
            .setPrimaryNavigationFragment(fragment)
            .commitAllowingStateLoss()
    }

    /**
     * Goes through the guarded onBackPressed, so it does nothing while RenleTecFragment is
     * showing.
     */
    override fun navigateNext(provider: String) {
        onBackPressed()
    }

    /**
     * Calls the parent's back handling directly, skipping the RenleTecFragment guard.
     */
    override fun navigateNext() {
        super.onBackPressed()
    }

    override fun onBackPressed() {
        // While RenleTecFragment is on top of the inner back stack, back presses are ignored.
        if (backStack?.childFragmentManager?.findFragmentById(R.id.container) is RenleTecFragment) return

        super.onBackPressed()
    }
}
