/*
 * Tells whether the current process is the app's main process by comparing its name with the
 * package name, and installs a global RxJava error handler. processName uses
 * Application.getProcessName on Android P and later, and otherwise looks for the running process
 * whose pid matches this one.
 */
package startup

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import app.ext.reportError
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins

/**
 * Keeps application setup to the app's main process, and keeps errors that RxJava can no longer
 * deliver from ending the process.
 */
object ProcessGuard {

    /**
     * True in any process other than the main one (its name is the package name), where the
     * application must not build its graph or start the SDKs again.
     */
    fun shouldSkipInit(application: Application): Boolean {
        // An unknown process name counts as the main process, so setup still runs instead of being
        // skipped.
        val name = processName(application) ?: return false
        // For example, a process named the package plus ":remote" differs from the package name,
        // so its setup is skipped.
        return name != application.packageName
    }

    /**
     * An error emitted after its stream was disposed is reported instead of crashing the app.
     */
    fun install(application: Application) {
        // The handler replaces any earlier handler process-wide, and only errors raised after this
        // call reach it.
        RxJavaPlugins.setErrorHandler { error ->
            val cause = if (error is UndeliverableException && error.cause != null) error.cause!! else error
            // An UndeliverableException is unwrapped to its cause so that the report shows the
            // original error; any other error is reported as it is.
            cause.reportError()
        }
    }

    private fun processName(context: Context): String? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName()
        }
        // A missing service, or one that is not an ActivityManager, yields null, which
        // shouldSkipInit treats as the main process.
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return null
        val pid = android.os.Process.myPid()
        // A null process list, or one without this pid, also gives null.
        return manager.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName
    }
}
