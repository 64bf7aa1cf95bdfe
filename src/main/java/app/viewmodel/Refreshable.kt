/*
 * Declares one method, refresh, which takes no arguments and returns nothing.
 */
package app.viewmodel

interface Refreshable {
    fun refresh()
}
