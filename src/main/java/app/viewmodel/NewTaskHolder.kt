package app.viewmodel

import io.reactivex.disposables.CompositeDisposable

/**
 * Each call creates a new CompositeDisposable; callers never share one.
 */
internal object NewTaskHolder : Function0<CompositeDisposable> {
    override fun invoke(): CompositeDisposable {
        return CompositeDisposable()
    }
}
