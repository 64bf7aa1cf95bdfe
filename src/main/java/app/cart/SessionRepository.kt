/*
 * Keeps the current session id in memory and hands it to callers through getSession. At
 * construction it follows the database's stored session id, so each stored value replaces the
 * in-memory one. When no id is known, an initSession mutation is started if its disposable slot is
 * free, and callers wait as pending emitters. setSessionId resolves those emitters with the new
 * id, and onSessionError fails them. Both sessionId and pendingCallbacks are guarded by the
 * instance lock.
 */
package app.cart

import android.os.AsyncTask
import app.api.ApiRepository
import app.api.ShopRepository
import app.ext.reportError
import app.mutation.InitSessionMutation
import app.mutation.SignOutMutation
import com.sylatra.room.AppDatabase
import io.reactivex.Observer
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.disposables.Disposable
import com.google.common.base.Optional
import disposables.DisposableMap

class SessionRepository(
        private val database: dagger.Lazy<AppDatabase>,
        private val remote: dagger.Lazy<ApiRepository>,
        private val dataSource: ShopRepository
) : Observer<Optional<String>> {

    private val disposables: DisposableMap by lazy { DisposableMap() }
    private val pendingCallbacks by lazy { arrayListOf<SingleEmitter<String>>() }

    var sessionId: String? = null
        private set

    init {

        // The database is watched on the AsyncTask pool and delivered on the main thread, with
        // this class as the observer.
        database.get().getRelationDao()
                .observeSessionId()
                .subscribeOn(io.reactivex.schedulers.Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this)
    }

    /**
     * Every waiting caller gets the same error, and the list is emptied so no emitter is resolved
     * twice.
     */
    @Synchronized private fun onSessionError(error: Throwable) {
        reportError(error)
        for (callback in pendingCallbacks) callback.onError(error)
        pendingCallbacks.clear()
    }

    @Synchronized private fun setSessionId(sessionId: String?) {
        this.sessionId = sessionId
        // The new id is written to the database off the calling thread, and the database stream
        // then echoes it back through onNext.
        AsyncTask.execute { sessionId?.let { database.get().getRelationDao().saveSessionId(it) } }
        for (callback in pendingCallbacks) sessionId?.let { callback.onSuccess(it) }
        pendingCallbacks.clear()
    }

    @Synchronized private fun createSessionSingle(): Single<String> {

        val sessionId = this.sessionId
        if (sessionId == null) {

            if (disposables.isSlotFree("initSession")) {
                val mutation = InitSessionMutation.builder().build()
                val initSession = remote.get()
                        .apolloWrapper
                        .mutate(mutation)
                        .map {
                            // A response without an id throws here, which sends the failure to
                            // onSessionError.
                            it.data()?.initSession?.id!!
                        }
                        .subscribeOn(dataSource.schedulerApi)
                disposables.put("initSession", initSession.subscribe({ setSessionId(it) }, { onSessionError(it) }))
            }

            // Callers wait here until the running initSession request completes or fails.
            return Single.create { e ->
                synchronized(this@SessionRepository) {
                    val id = this@SessionRepository.sessionId
                    // The id is checked under the lock, so a request that finished before this
                    // subscription completes the emitter at once instead of parking it.
                    if (id != null) e.onSuccess(id) else pendingCallbacks.add(e)
                }
            }
        }
        return Single.just(sessionId)
    }

    @Synchronized fun getSession(): Single<String> {
        // sessionId is read when the Single is subscribed, not when it is built, so a later id is
        // seen.
        return Single.fromCallable<Optional<String>> { Optional.fromNullable(sessionId) }
                .flatMap {
                    if (it.isPresent()) Single.just(it.get()) else createSessionSingle()
                }
    }

    fun signOut() {
        // With no known session there is nothing to sign out, so the call returns without a
        // request.
        val sessionId = this.sessionId ?: return
        val mutation = SignOutMutation.builder()
                .setSessionId(sessionId)
                .build()
        val request: Single<com.apollographql.apollo.api.Response<SignOutMutation.SignOutData>> = remote.get()
                .apolloWrapper.mutate(mutation)
                .subscribeOn(dataSource.schedulerApi)
        disposables.put("signOut", request.subscribe({ CartRepository2.setUserLoggedIn(false) }) { reportError(it) })
    }

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: Optional<String>) {
        // An absent Optional clears the in-memory id.
        this.sessionId = t.orNull()
    }

    override fun onError(e: Throwable) {}

    override fun onComplete() {}
}
