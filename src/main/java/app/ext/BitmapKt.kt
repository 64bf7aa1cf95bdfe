/*
 * Writes a bitmap to a file in the given format and quality, and returns false instead of
 * throwing.
 */
package app.ext

import android.graphics.Bitmap

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

fun Bitmap.saveBitmapToFile(format: Bitmap.CompressFormat, quality: Int, file: File): Boolean {
    val writer: OutputStream = try {
        FileOutputStream(file)
    } catch (e: Exception) {
        // False when the file cannot be opened for writing.
        return false
    }

    return try {
        compress(format, quality, writer)
        writer.flush()
        writer.close()
        true
    } catch (e: Exception) {
        // Flush and close are tried separately, so a failed flush still lets close run.
        try {
            writer.flush()
        } catch (e2: Exception) {}

        try {
            writer.close()
        } catch (e2: Exception) {}

        false
    }
}
