@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

import kotlinx.coroutines.internal.resumeCancellableWith

object CoroutineStarter {
    /**
     * Creates a coroutine from this block with [receiver] and [completion]
     * and resumes it with [Unit] through its interceptor.
     *
     * @param onCancellation is handed on to the cancellable resume.
     */
    fun <R, T> (suspend R.() -> T).startCancellable(
            receiver: R, completion: Continuation<T>,
            onCancellation: ((cause: Throwable) -> Unit)? = null
    ) {
        // If creation or the first resume throws, the completion is failed and the exception still
        // reaches the caller.
        try {
            createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(Result.success(Unit), onCancellation)
        } catch (e: Throwable) {
            // The failure goes to the completion before the rethrow, so a waiting caller is
            // resumed even though this call also throws.
            failAndRethrow(completion, e)
        }
    }

    /**
     * Resumes this continuation with [Unit] through its interceptor.
     * A failure is reported to [completion].
     */
    fun Continuation<Unit>.resumeCancellable(completion: Continuation<*>) {
        // Resumes through the interceptor, so the continuation runs on its dispatcher rather than
        // inline.
        try {
            intercepted().resumeCancellableWith(Result.success(Unit))
        } catch (e: Throwable) {
            failAndRethrow(completion, e)
        }
    }

    // Reports the failure to the completion, then rethrows it.
    private fun failAndRethrow(completion: Continuation<*>, e: Throwable) {
        // The completion must be resumed first, since the throw ends this path and nothing else
        // would resume it.
        completion.resumeWith(Result.failure(e))
        throw e
    }
}
