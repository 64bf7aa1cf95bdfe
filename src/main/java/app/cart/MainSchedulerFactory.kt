package app.cart

import pp.p_2

/**
 * Results are delivered through this scheduler after work finishes on the IO pool.
 */
object MainSchedulerFactory : () -> p_2 {
    override fun invoke(): p_2 {
        return sp.a_2.a()
    }
}
