/*
 * Starts a suspend block with a receiver directly on the calling thread, with no dispatch, while
 * the completion's context is installed as the thread context. A value returned without
 * suspending, or a thrown exception, goes to the completion at once. If the block suspends, it
 * resumes the completion itself later.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext

object UndispatchedCoroutine {
    /**
     * Invokes this block with [receiver] on the current thread while the context of
     * [completion] is installed, and resumes [completion] unless the block suspends.
     */
    fun <R, T> (suspend R.() -> T).startCoroutineUndispatched(
            receiver: R, completion: Continuation<T>
    ) {
        // The block and all result reporting use this probed completion, not the raw one.
        val actualCompletion = probeCoroutineCreated(completion)
        val result = try {
            val context = completion.context
            val oldValue = updateThreadContext(context, null)
            try {
                @Suppress("UNCHECKED_CAST")
                (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, actualCompletion)
            } finally {
                restoreThreadContext(context, oldValue)
            }
        } catch (e: Throwable) {
            // The early return keeps the success branch below from resuming the completion a
            // second time.
            actualCompletion.resumeWith(Result.failure(e))
            return
        }

        // COROUTINE_SUSPENDED means the block will report its own result later.
        if (result !== COROUTINE_SUSPENDED) {
            @Suppress("UNCHECKED_CAST")
            actualCompletion.resumeWith(Result.success(result as T))
        }
    }
}
