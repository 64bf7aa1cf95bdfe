/*
 * Accepts a throwable, possibly null, and does nothing with it.
 */
package app.viewmodel

internal object IgnoreError : Function1<Throwable?, Unit> {
    override fun invoke(throwable: Throwable?) {}
}
