/*
 * Lazily creates one SuppressionCompat on first access and returns that same instance every time
 * after.
 */
package platform

import util.compat.SuppressionCompat

/**
 * Holds the platform support used by the app.
 */
object Platforms {

    val implementations: PlatformSupport by lazy { SuppressionCompat() }
}
