package device

import android.os.Build

/**
 * What the running Android release supports.
 */
object DeviceSupport {

    /**
     * View outlines (and the shadows they cast) came with Lollipop.
     */
    fun supportsOutline(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
}
