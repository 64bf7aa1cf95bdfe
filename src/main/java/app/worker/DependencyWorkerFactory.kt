package app.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.ext.reportError
import androidx.work.WorkerFactory

/**
 * Builds workers by reflection, so worker classes may take the extra dependencies argument.
 */
class DependencyWorkerFactory(private val dependencies: WorkerDependencies) : WorkerFactory() {

	private fun createWorkerInstance(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? {
		// An unknown class name is reported and yields null rather than throwing.
		val workerClass = try {
			Class.forName(workerClassName).asSubclass(
					ListenableWorker::class.java)
		} catch (e: ClassNotFoundException) {
            reportError(e)
			null
		}

		if (workerClass != null) {
			// first, attempt to start a worker, using constructor with signature: 
			// [Context context, WorkerParameters workerParams, WorkerDependencies dependencies]
			try {
				val argumentClasses = arrayOf<Class<*>?>(Context::class.java, WorkerParameters::class.java, WorkerDependencies::class.java)
				val objectArguments = arrayOf(appContext, workerParameters, dependencies)
				// getDeclaredConstructor throws NoSuchMethodException when the class lacks this
				// signature, which falls through to the two-argument attempt below.
				val constructor = workerClass.getDeclaredConstructor(*argumentClasses)
				return constructor.newInstance(*objectArguments)
			} catch (e: Exception) {
                // Every worker without the three-argument constructor reports an error here before
                // the fallback runs, even when the fallback succeeds.
                reportError(e)
                // second (fallback), attempt to start worker, using constructor with classic Worker signature:
                // [Context context, WorkerParameters workerParams]
                try {
					val argumentClasses = arrayOf<Class<*>?>(Context::class.java, WorkerParameters::class.java)
					val objectArguments = arrayOf(appContext, workerParameters)
					val constructor = workerClass.getDeclaredConstructor(*argumentClasses)
					return constructor.newInstance(*objectArguments)
				} catch (ex: Exception) {
                    reportError(ex)
				}
			}
			// both methods of instantiating the worker failed
		}
		// Null is returned when the class is missing or neither constructor works.
		return null
	}

    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? {
		return createWorkerInstance(appContext, workerClassName, workerParameters)
	}

}
