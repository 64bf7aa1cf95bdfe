package app.ext

import android.content.Context
import android.util.DisplayMetrics

fun scaleDp(dp: Int, context: Context): Int {
    val dpi = context.resources.displayMetrics.densityDpi
    // Multiply before dividing and round to nearest, so 420 dpi and densities below 160 dpi scale correctly.
    return (dp * dpi + DisplayMetrics.DENSITY_DEFAULT / 2) / DisplayMetrics.DENSITY_DEFAULT// 480/160 = 3
}
