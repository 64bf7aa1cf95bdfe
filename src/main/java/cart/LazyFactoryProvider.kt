package cart

import tp.b_2

/**
 * Creates a new b_2 on every call, never a shared one.
 */
internal object LazyFactoryProvider : () -> b_2 {
    override fun invoke(): b_2 {
        return b_2()
    }
}
