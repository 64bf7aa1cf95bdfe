/*
 * Each call returns a new builder for a linear layout, created with 1 and false.
 */
package app.board2

import app.layout.LayoutManagerBuilder

internal object LayoutInitializer : () -> LayoutManagerBuilder {
    override fun invoke(): LayoutManagerBuilder =
        LayoutManagerBuilder(LayoutManagerBuilder.LayoutType.LinearLayoutManager, 1, false)
}
