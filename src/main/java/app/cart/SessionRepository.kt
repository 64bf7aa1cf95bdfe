package app.cart

import android.os.AsyncTask
import app.api.ApiRepository
import app.api.ShopRepository
import app.ext.reportError
import app.mutation.InitSessionMutation
import app.mutation.SignOutMutation
import com.sylatra.room.AppDatabase
import pp.o_2
import pp.q_2
import pp.r_2
import tp.c_2
import vj.j_2

/**
 * Holds one session id shared by all callers, and also observes the id stored in the database so a
 * saved id is picked up at start-up.
 */
class SessionRepository(
        private val database: po.a_2<AppDatabase>,
        private val remote: po.a_2<ApiRepository>,
        private val dataSource: ShopRepository
) : o_2<j_2<String>> {

    private val disposables: fp.a_2 by lazy { fp.a_2() }
    private val pendingCallbacks by lazy { arrayListOf<r_2<String>>() }

    var sessionId: String? = null
        private set

    init {

        database.get().getRelationDao()
                .observeSessionId()
                .m0(mq.a_2.b(AsyncTask.THREAD_POOL_EXECUTOR))
                .X(sp.a_2.a())
                .a(this)
    }

    @Synchronized private fun onSessionError(error: Throwable) {
        reportError(error)
        for (callback in pendingCallbacks) callback.onError(error)
        pendingCallbacks.clear()
    }

    @Synchronized private fun setSessionId(sessionId: String?) {
        this.sessionId = sessionId
        // The database write runs off the calling thread, and a null id is never stored.
        AsyncTask.execute { sessionId?.let { database.get().getRelationDao().saveSessionId(it) } }
        // A null id completes no callback, yet the list is still cleared, so those waiters never
        // get a result.
        for (callback in pendingCallbacks) sessionId?.let { callback.f(it) }
        pendingCallbacks.clear()
    }

    @Synchronized private fun createSessionSingle(): q_2<String> {

        val sessionId = this.sessionId
        if (sessionId == null) {

            // The "initSession" key lets only one init request run at a time, and later callers
            // just queue below.
            if (disposables.h("initSession")) {
                val mutation = InitSessionMutation.builder().build()
                val initSession = remote.get()
                        .apolloWrapper
                        .mutate(mutation)
                        .p {
                            // A response without a session id throws here and ends in
                            // onSessionError, so queued callers fail instead of waiting forever.
                            it.b()?.initSession()?.id()!!
                        }
                        .w(dataSource.getSchedulerApi())
                disposables.f("initSession", initSession.u({ setSessionId(it) }, { onSessionError(it) }))
            }

            // Callers wait here until the running initSession request completes or fails.
            return q_2.b { e -> pendingCallbacks.add(e) }
        }
        return q_2.o(sessionId)
    }

    @Synchronized fun getSession(): q_2<String> {
        // The id is read when the caller subscribes, not when getSession is called, so a later
        // subscriber sees any id set in between.
        return q_2.n<j_2<String>> { j_2.b(sessionId) }
                .m {
                    if (it.d()) q_2.o(it.c()) else createSessionSingle()
                }
    }

    fun signOut() {
        // Without a current session there is nothing to end remotely.
        val sessionId = this.sessionId ?: return
        val mutation = SignOutMutation.builder()
                .sessionId(sessionId)
                .build()
        val request: q_2<x1.k_2<SignOutMutation.Data>> = remote.get()
                .apolloWrapper.mutate(mutation)
                .w(dataSource.getSchedulerApi())
        disposables.f("signOut", request.u({ CartRepository2.setUserLoggedIn(false) }) { reportError(it) })
    }

    override fun g(d: c_2) {}

    /**
     * Keeps the field in step with the stored id that the database emits.
     */
    override fun q(t: j_2<String>) {
        this.sessionId = t.f()
    }

    override fun onError(e: Throwable) {}

    override fun c() {}
}
