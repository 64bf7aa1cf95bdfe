/*
 * Declares a single callback that asks a listener to refresh.
 */
package app.home.items

interface ActionListener {

    fun onRefresh()
}
