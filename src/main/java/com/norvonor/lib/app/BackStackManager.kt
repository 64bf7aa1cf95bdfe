package com.norvonor.lib.app

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

interface BackStackManager {

    /**
     * Navigates to the specified fragment.
     * @param fragmentClass The class of the fragment to navigate to.
     * @param bundle Optional bundle containing arguments to be passed to the fragment.
     * @param enterAnim Optional animation resource for the fragment entering the screen.
     * @param exitAnim Optional animation resource for the fragment exiting the screen.
     * @param popEnterAnim Optional animation resource for the fragment entering the screen when popping.
     * @param popExitAnim Optional animation resource for the fragment exiting the screen when popping.
     */
    fun pushFragment(
        fragmentClass: Class<out Fragment>,
        bundle: Bundle? = null,
        enterAnim: Int? = null,
        exitAnim: Int? = null,
        popEnterAnim: Int? = null,
        popExitAnim: Int? = null
    )

    /**
     * Pops all fragments off the back stack.
     * @param bundle Optional bundle passed along with the pop.
     */
    fun popAll(bundle: Bundle? = null)

    /**
     * Navigates to the fragment with the specified ID, removing all fragments above it in the stack.
     * @param id The ID of the fragment to navigate to.
     * @param bundle Optional bundle containing arguments to be passed to the fragment.
     */
    fun popTo(id: Int, bundle: Bundle?)

    /**
     * Applies a navigator built with FragmentNavigator.create.
     */
    fun navigate(navigator: FragmentNavigator)

    companion object {
        // Delegates to BackStackManagerImpl.initialize with the activity and the fragment
        // container id.
        fun get(activity: FragmentActivity, containerId: Int): BackStackManager =
            BackStackManagerImpl.attach(activity, containerId)

        fun create(activity: FragmentActivity, containerId: Int): BackStackManager = get(activity, containerId)
    }
}
