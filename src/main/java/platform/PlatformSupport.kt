/*
 * Default versions of two helpers whose implementation depends on the platform, open so that
 * subclasses can override them: attaching a suppressed exception and supplying a random factory.
 */
package platform

import app.random.Factory
import app.random.LocalRandomSource

/**
 * Features whose implementation depends on the Android API level; subclasses use the native call
 * where the platform has it.
 */
open class PlatformSupport {

    /**
     * Attaches exception to cause through reflection, so it works where Throwable.addSuppressed
     * may be missing; where it is, nothing is attached.
     */
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        try {
            // The method is looked up by name at run time, so a missing method lands in the catch.
            // An exception thrown inside addSuppressed arrives wrapped in
            // InvocationTargetException and is swallowed too, so passing the same throwable as
            // both arguments is silently dropped.
            Throwable::class.java.getMethod("addSuppressed", Throwable::class.java).invoke(cause, exception)
        } catch (e: ReflectiveOperationException) {
            // not supported on this platform
        }
    }

    /**
     * The random source used when none is given: one java.util.Random per thread.
     */
    open fun defaultRandom(): Factory {
        // Returns a fresh LocalRandomSource on every call rather than a shared one.
        return LocalRandomSource()
    }
}
