/*
 * Supplies subclasses with two RxJava schedulers: the Android main thread for observing results
 * and AsyncTask's shared thread pool executor for subscribing work. Neither is built until its
 * protected getter is first read.
 */
package com.sylatra.domain

import android.os.AsyncTask
import io.reactivex.schedulers.Schedulers
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

abstract class BaseUseCase {
    /**
     * Kotlin's default lazy mode is synchronized, so concurrent first reads still create only one
     * scheduler.
     */
    private val observeScheduler = lazy(ObserveSchedulerProvider)
    private val subscribeSchedulerLazy = lazy(SubscribeSchedulerProvider)
    protected val schedulerObserve: Scheduler get() {
        return observeScheduler.value
    }

    protected val subscribeScheduler: Scheduler get() {
        return subscribeSchedulerLazy.value
    }

    companion object {
        private object ObserveSchedulerProvider : () -> Scheduler {
            override fun invoke(): Scheduler {
                return AndroidSchedulers.mainThread()
            }
        }

        private object SubscribeSchedulerProvider : () -> Scheduler {
            override fun invoke(): Scheduler {
                return Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR)
            }
        }
    }
}
