/*
 * Base class for blocking WorkManager workers with an optional WorkerDependencies container; the
 * two-argument constructor passes null, and the container is stored but never exposed to
 * subclasses.
 */
package com.sylatra.ui.app.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.worker.WorkerDependencies

abstract class BaseWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val container: WorkerDependencies?
) : Worker(
    context,
    workerParams
) {
    constructor(context: Context, workerParams: WorkerParameters) : this(
        context,
        workerParams,
        null
    )
}
