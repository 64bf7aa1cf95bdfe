/*
 * Keeps the application handed to attach; when setup runs later, it turns on StrictMode thread and
 * VM policies in debuggable builds only. attach must come before setup, or setup does nothing.
 */
package startup

import android.app.Application
import android.content.pm.ApplicationInfo
import android.os.StrictMode

/**
 * Developer tools for the start of the app: in a debuggable build, StrictMode logs disk and network
 * work on the main thread and leaked resources.
 */
object StartupTools {

    private var application: Application? = null

    fun attach(application: Application) {
        this.application = application
    }

    /**
     * Does nothing before attach or in a release build.
     */
    fun setup() {
        val app = application ?: return
        // Checks the installed app's debuggable flag at run time, so a package with that flag off
        // returns here.
        if (app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE == 0) {
            return
        }
        // detectAll with penaltyLog only writes violations to the log; nothing is thrown and the
        // process is not killed.
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build())
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().detectAll().penaltyLog().build())
    }
}
