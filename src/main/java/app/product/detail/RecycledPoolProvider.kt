/*
 * A function object that returns a new PagerSnapHelper on each call.
 */
package app.product.detail

import androidx.recyclerview.widget.PagerSnapHelper

internal object RecycledPoolProvider : () -> PagerSnapHelper {

    override fun invoke() = PagerSnapHelper()
}
