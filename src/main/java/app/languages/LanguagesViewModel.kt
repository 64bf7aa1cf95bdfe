/*
 * Merges three streams (use case result, use case error, welcome fade end) into the Status
 * LiveData on the main thread. Each stream is made with Observable.create, which stores its
 * emitter, and the emit methods push values through those emitters. combineLatest emits only after
 * all three streams have emitted once, so Status stays unset until updateConfiguration first emits
 * all three. The same result and error are also published on result and errors.
 */
package app.languages

import android.content.res.Configuration
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.norvonor.lib.app.ResolvableLiveData
import com.sylatra.domain.UseCaseSplash
import com.sylatra.domain.UseCaseSplash.InitResult
import app.languages.LanguagesFragment.LanguagesViewModelApi
import app.languages.LanguagesFragment.Status
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import app.splash.SplashFragment
import io.reactivex.disposables.Disposable
import com.google.common.base.Optional
import io.reactivex.functions.Function3

/**
 * Combines the result and the error of the splash use case with the end of the welcome
 * fade into the status of the language screen.
 */
class LanguagesViewModel(private val useCase: UseCaseSplash) :
    ViewModel(), LanguagesViewModelApi, SplashFragment.SplashViewModel {

    /**
     * Stored when the combined subscription in init subscribes; emits are skipped while one is
     * null or disposed.
     */
    private var resultEmitter: ObservableEmitter<Optional<InitResult?>>? = null
    private var errorEmitter: ObservableEmitter<Optional<Throwable?>>? = null
    private var fadeEndEmitter: ObservableEmitter<Optional<Boolean>>? = null
    // keep it so we can dispose it when the view model is cleared
    private var combinedSubscription: Disposable? = null
    // subscription of the latest reload of the use case
    private var configSubscription: Disposable? = null

    override val result by lazy { MutableLiveData<InitResult>() }

    override val errors by lazy { ResolvableLiveData<Throwable>() }

    override val status by lazy { MutableLiveData<Status>() }

    private fun combineSources(): Function3<Optional<InitResult?>, Optional<Throwable?>, Optional<Boolean>, Status> = Function3 { result, error, isFadeEnd -> StatusImpl(result, error, isFadeEnd) }

    private fun emitError(throwable: Throwable?) {
        // RxJava 2 rejects null items, so a null error is wrapped as an absent Optional.
        errorEmitter?.takeUnless { it.isDisposed() }?.onNext(Optional.fromNullable(throwable))
        errors.resolve(throwable)
    }

    private fun emitFadeEnd(isFadeEnd: Boolean) {
        fadeEndEmitter?.takeUnless { it.isDisposed() }?.onNext(Optional.fromNullable(isFadeEnd))
    }

    private fun emitResult(result: InitResult?, configuration: Configuration?) {
        // The configuration reaches the use case before the result is published; the reset call
        // passes null and applies nothing.
        configuration?.let(useCase::updateConfig)
        resultEmitter?.takeUnless { it.isDisposed() }?.onNext(Optional.fromNullable(result))
        this.result.setValue(result)
    }

    override fun onFadeEnd() = emitFadeEnd(true)

    /**
     * Example: the reset emits false/null/null, giving a status that handleStatus ignores; a
     * result then gives (result, null, false), and the fade end gives (result, null, true), which
     * navigates.
     */
    override fun updateConfiguration(configuration: Configuration) {
        // reset the fade end, the error and the result
        emitFadeEnd(false)
        emitError(null)
        emitResult(null, null)
        // run the use case again and apply the configuration to its result
        configSubscription = useCase.initApp().subscribe(
            {
                emitResult(it, configuration)
            }, { error: Throwable ->
                emitError(error)
            })
    }

    override fun onCleared() {
        combinedSubscription?.takeUnless { it.isDisposed() }?.dispose()
    }

    private class StatusImpl(
        result: Optional<InitResult?>,
        error: Optional<Throwable?>,
        isFadeEnd: Optional<Boolean>
    ) : Status {

        override val result = result.orNull()

        override val error = error.orNull()

        /**
         * An absent or false value both map to false.
         */
        override val isFadeEnd = isFadeEnd.orNull() == true

        override fun toString(): String {
            return "LanguagesFragment.Status(result=$result, error=$error, isFadeEnd=$isFadeEnd)"
        }
    }

    init {
        // combineLatest subscribes to its sources on this thread, so all three emitters are set
        // before the constructor returns.
        combinedSubscription = Observable.combineLatest(
            Observable.create<Optional<InitResult?>> { resultEmitter = it },
            Observable.create<Optional<Throwable?>> { errorEmitter = it },
            Observable.create<Optional<Boolean>> { fadeEndEmitter = it },
            combineSources()
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(status::setValue)
    }
}
