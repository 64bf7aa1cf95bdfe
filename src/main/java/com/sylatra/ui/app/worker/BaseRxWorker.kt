/*
 * Base class for RxJava-based WorkManager workers that can carry a WorkerDependencies container;
 * the two-argument constructor passes null, so subclasses must cope with a missing container.
 */
package com.sylatra.ui.app.worker

import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import app.worker.WorkerDependencies

abstract class BaseRxWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val container: WorkerDependencies?
) : RxWorker(context, workerParams) {

    constructor(context: Context, workerParams: WorkerParameters) : this(context, workerParams, null)

    protected fun getContainer(): WorkerDependencies? {
        return container
    }
}
