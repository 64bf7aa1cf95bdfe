package app.schedule

import io.reactivex.disposables.CompositeDisposable

/**
 * Supplies a new CompositeDisposable instance per call.
 */
internal object TaskQueue : () -> CompositeDisposable {
    override fun invoke(): CompositeDisposable = CompositeDisposable()
}
