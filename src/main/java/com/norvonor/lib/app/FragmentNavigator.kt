/*
 * A fluent description of a fragment navigation: each setter returns the navigator for chaining,
 * and create supplies a BackStackManagerImpl.NavigationBuilder, the kind of object
 * BackStackManager.navigate accepts.
 */
package com.norvonor.lib.app

import android.os.Bundle
import androidx.fragment.app.Fragment

interface FragmentNavigator {

    companion object {
        fun create(): FragmentNavigator = BackStackManagerImpl.NavigationBuilder()
    }

    fun setFragment(fragment: Fragment): FragmentNavigator
    fun setArguments(bundle: Bundle?): FragmentNavigator
    fun setClass(fragmentClass: Class<out Fragment>, bundle: Bundle? = null): FragmentNavigator
    /** The same as setClass without arguments. */
    fun forFragment(fragmentClass: Class<out Fragment>): FragmentNavigator = setClass(fragmentClass)
    fun setAnimations(enterAnim: Int, exitAnim: Int, popEnterAnim: Int, popExitAnim: Int): FragmentNavigator
    fun setTag(tag: String): FragmentNavigator
}
