package app.schedule

import tp.b_2

/**
 * Supplies a new b_2 instance per call.
 */
internal object TaskQueue : () -> b_2 {
    override fun invoke(): b_2 = b_2()
}
