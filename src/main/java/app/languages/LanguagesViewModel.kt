package app.languages

import android.content.res.Configuration
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.norvonor.lib.app.ResolvableLiveData
import com.sylatra.domain.UseCaseSplash
import com.sylatra.domain.UseCaseSplash.InitResult
import app.languages.LanguagesFragment.LanguagesViewModelApi
import app.languages.LanguagesFragment.Status
import pp.k_2
import pp.l_2
import sp.a_2
import app.splash.SplashFragment
import tp.c_2
import vj.j_2
import vp.g_2

/**
 * Combines the result and the error of the splash use case with the end of the welcome
 * fade into the status of the language screen.
 */
class LanguagesViewModel(private val useCase: UseCaseSplash) :
    ViewModel(), LanguagesViewModelApi, SplashFragment.SplashViewModel {

    private var resultEmitter: l_2<j_2<InitResult?>>? = null
    private var errorEmitter: l_2<j_2<Throwable?>>? = null
    private var fadeEndEmitter: l_2<j_2<Boolean>>? = null
    // keep it so we can dispose it when the view model is cleared
    private var combinedSubscription: c_2? = null
    // subscription of the latest reload of the use case
    private var configSubscription: c_2? = null

    override val result by lazy { MutableLiveData<InitResult>() }

    override val errors by lazy { ResolvableLiveData<Throwable>() }

    override val status by lazy { MutableLiveData<Status>() }

    private fun combineSources(): g_2<j_2<InitResult?>, j_2<Throwable?>, j_2<Boolean>, Status> = g_2 { result, error, isFadeEnd -> StatusImpl(result, error, isFadeEnd) }

    private fun emitError(throwable: Throwable?) {
        // Emitting is skipped once the emitter is disposed, so late callbacks after clearing are
        // dropped.
        errorEmitter?.takeUnless { it.b() }?.q(j_2.b(throwable))
        errors.o(throwable)
    }

    private fun emitFadeEnd(isFadeEnd: Boolean) {
        fadeEndEmitter?.takeUnless { it.b() }?.q(j_2.b(isFadeEnd))
    }

    private fun emitResult(result: InitResult?, configuration: Configuration?) {
        configuration?.let(useCase::onConfigurationChanged)
        resultEmitter?.takeUnless { it.b() }?.q(j_2.b(result))
        this.result.p(result)
    }

    override fun onFadeEnd() = emitFadeEnd(true)

    override fun updateConfiguration(configuration: Configuration) {
        // reset the fade end, the error and the result
        emitFadeEnd(false)
        // Clearing the error and result first keeps a stale outcome from navigating before the new
        // run finishes.
        emitError(null)
        emitResult(null, null)
        // run the use case again and apply the configuration to its result
        configSubscription = useCase.initApp2().j0(
            {
                // The configuration is applied to the use case before the new result reaches the
                // status.
                emitResult(it, configuration)
            }, { error: Throwable ->
                emitError(error)
            })
    }

    override fun onCleared() {
        // Only the combined subscription is disposed here; the one in configSubscription is not.
        combinedSubscription?.takeUnless { it.b() }?.e()
    }

    private class StatusImpl(
        result: j_2<InitResult?>,
        error: j_2<Throwable?>,
        isFadeEnd: j_2<Boolean>
    ) : Status {

        override val result = result.f()

        override val error = error.f()

        /**
         * Anything other than true, including an empty value, counts as the fade not having ended.
         */
        override val isFadeEnd = isFadeEnd.f() == true

        override fun toString(): String {
            return "LanguagesFragment.Status(result=$result, error=$error, isFadeEnd=$isFadeEnd)"
        }
    }

    init {
        // Status is emitted only after all three sources have produced at least one value.
        combinedSubscription = k_2.k(
            k_2.p<j_2<InitResult?>> { resultEmitter = it },
            k_2.p<j_2<Throwable?>> { errorEmitter = it },
            k_2.p<j_2<Boolean>> { fadeEndEmitter = it },
            combineSources()
        ).X(a_2.a()).i0(status::p)
    }
}
