package app.viewmodel

import tp.b_2

/**
 * Each call creates a new b_2; callers never share one.
 */
internal object NewTaskHolder : Function0<b_2> {
    override fun invoke(): b_2 {
        return b_2()
    }
}
