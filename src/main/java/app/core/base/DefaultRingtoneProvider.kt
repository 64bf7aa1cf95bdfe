/*
 * Supplies the system's default notification sound URI through a no-argument function call.
 */
package app.core.base

import android.media.RingtoneManager
import android.net.Uri

internal object DefaultRingtoneProvider : () -> Uri {
    override operator fun invoke(): Uri =
        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
}
