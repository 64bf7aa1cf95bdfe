package app.schedule

import pp.p_2
import sp.a_2

/**
 * Each call returns the a_2.a() scheduler.
 */
internal object ComputationSchedulerFactory : () -> p_2 {
    override fun invoke(): p_2 = a_2.a()
}
