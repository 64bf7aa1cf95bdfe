package cart

import io.reactivex.disposables.CompositeDisposable

/**
 * Creates a new CompositeDisposable on every call, never a shared one.
 */
internal object LazyFactoryProvider : () -> CompositeDisposable {
    override fun invoke(): CompositeDisposable {
        return CompositeDisposable()
    }
}
