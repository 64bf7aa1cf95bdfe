package app.product.detail

import androidx.recyclerview.widget.t_2

/**
 * Each call returns a new pool, so callers never share one through this provider.
 */
internal object RecycledPoolProvider : () -> t_2 {

    override fun invoke() = t_2()
}
