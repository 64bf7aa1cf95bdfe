/*
 * Usable wherever a () -> CompositeDisposable is expected, so each holder of subscriptions gets
 * its own new container from one shared factory.
 */
package com.sylatra.presentation.scope.activity.checkout

import io.reactivex.disposables.CompositeDisposable

/**
 * Supplies a fresh CompositeDisposable on every call.
 */
internal object CreateCompositeDisposable : () -> CompositeDisposable {
    override fun invoke(): CompositeDisposable = CompositeDisposable()
}
