/*
 * Asks for a full-image viewer, carrying an index, three string lists and an optional source View.
 * The View is held only through a WeakReference, so this trigger does not keep it alive, and the
 * View plays no part in equality.
 */
package app.trigger2

import android.view.View
import app.trigger.Trigger
import java.lang.ref.WeakReference

class OpenFullImages
    (
    val index: Int,
    val images: List<String>,
    val thumbnails: List<String>,
    val originImages: List<String>
                    ) : Trigger(6)
{
    // Once the referenced View has been garbage collected, view returns null, so callers must
    // handle a missing View.
    private var viewRef: WeakReference<View>? = null
    val view: View?
        get() = viewRef?.get()

    // Called after construction to attach a View reference or clear it with null; it never changes
    // equals or hashCode.
    fun setView(ref: WeakReference<View>?)
    {
        viewRef = ref
    }

    // Compares the class, index and the three lists by content; unlike the sibling triggers it
    // does not call super.equals.
    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as OpenFullImages

        if (index != other.index) return false
        if (images != other.images) return false
        if (thumbnails != other.thumbnails) return false
        if (originImages != other.originImages) return false

        return true
    }

    // The hash starts from index rather than the base hash, matching the fields that equals
    // checks.
    override fun hashCode(): Int
    {
        var result = index
        result = 31 * result + images.hashCode()
        result = 31 * result + thumbnails.hashCode()
        result = 31 * result + originImages.hashCode()
        return result
    }

}
