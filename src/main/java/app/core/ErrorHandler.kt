/*
 * Contract for objects that react to a selected action id and handle errors.
 */
package app.core

interface ErrorHandler {

    fun onActionSelected(actionId: Int?): Boolean

    fun handleError(throwable: Throwable?)
}
