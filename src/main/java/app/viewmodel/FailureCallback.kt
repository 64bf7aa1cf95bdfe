/*
 * Reports any failure by calling onDone with false; the throwable itself is not used.
 */
package app.viewmodel

internal class FailureCallback(
    private val onDone: (Boolean) -> Unit
) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        onDone(false)
    }
}
