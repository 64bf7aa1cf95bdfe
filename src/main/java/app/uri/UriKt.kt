/*
 * Turns a file-scheme Uri into a File; another scheme or a null path throws
 * IllegalArgumentException.
 */
package app.uri

import android.net.Uri
import java.io.File

fun Uri.toFile(): File {
    require(scheme=="file") {"Uri lacks 'file' scheme: $this"}
    val filePath = path
        ?: throw IllegalArgumentException("Uri path is null: $this")
    return File(filePath)
}
