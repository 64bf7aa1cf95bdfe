/*
 * Adds a suppressed exception directly when the API level is at least 19, otherwise it defers to
 * the base support. The level is read once by reflection.
 */
package util.compat

import platform.PlatformSupport

/**
 * Wraps support of Android API 19 features.
 */
open class SuppressionCompat : PlatformSupport() {

  private object BuildVersion {

    val sdkInt: Int? = try {
      Class
          .forName("android.os.Build\$VERSION")
          .getField("SDK_INT")
          .let { it.get(null) as? Int }
    } catch(t: Throwable) { null }
        .let { if (it != null && it > 0) it else null }
  }

  private fun isSdkAtLeast(apiLevel: Int): Boolean {
    // An unknown level counts as new enough.
    return BuildVersion.sdkInt?.let { it >= apiLevel } ?: true
  }

  override fun addSuppressed(cause: Throwable, exception: Throwable) {
    if (isSdkAtLeast(19)) cause.addSuppressed(exception)
    else super.addSuppressed(cause, exception)
  }
}
