/*
 * Navigation contract to push a fragment screen or pop to one, with an optional result Bundle.
 */
package app.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment

interface ActivityLauncher {
    fun pushScreen(newScreen: Class<out Fragment>, screenResult: Bundle? = null)
    fun popTo(targetScreen: Int, screenResult: Bundle? = null)

}
