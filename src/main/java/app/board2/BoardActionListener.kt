/*
 * Declares callbacks for an action on a board and for a board's removal.
 */
package app.board2

interface BoardActionListener {
    fun onBoardAction(actionKey: String, extra: String?)

    fun onBoardRemoved(referenceKey: String?)
}
