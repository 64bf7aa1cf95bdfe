package app.ext

import android.content.Context
import android.util.DisplayMetrics

fun scaleDp(dp: Int, context: Context): Int {
    val dpi = context.resources.displayMetrics.densityDpi
    // Integer division drops the fraction, so 420 dpi gives factor 2 and below 160 dpi gives 0.
    return dp * (dpi / DisplayMetrics.DENSITY_DEFAULT)// 480/160 = 3
}
