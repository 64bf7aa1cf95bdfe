/*
 * Function object creating a new, empty CompositeDisposable on each call.
 */
package app.productdetail

import io.reactivex.disposables.CompositeDisposable

object TaskSourceFactory : () -> CompositeDisposable {
    override fun invoke(): CompositeDisposable = CompositeDisposable()
}
