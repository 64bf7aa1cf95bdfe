package app.util

import android.net.Uri
import androidx.annotation.DrawableRes
import com.facebook.common.util.UriUtil

/**
 * Turns app resources into URIs that the image views (Fresco) can load.
 */
object ResourceUtils {

    /**
     * A res:/// URI naming the drawable, as Fresco loads local resources.
     */
    @JvmStatic
    fun getUri(@DrawableRes resId: Int): Uri = UriUtil.getUriForResourceId(resId)
}
