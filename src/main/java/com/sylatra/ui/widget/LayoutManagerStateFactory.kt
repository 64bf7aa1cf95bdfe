/*
 * Zero-argument function that returns a new AlignmentRunnable for the wrapped layout manager on
 * each call.
 */
package com.sylatra.ui.widget

internal class LayoutManagerStateFactory internal constructor(private val layoutManager: LinearLayoutManager) : Function0<LinearLayoutManager.AlignmentRunnable> {

    override fun invoke(): LinearLayoutManager.AlignmentRunnable {
        return LinearLayoutManager.AlignmentRunnable(this.layoutManager)
    }
}
