/*
 * Serializable description of a RecyclerView layout manager: type, orientation, reverse flag and
 * span count. createLayoutManager builds a new manager from these fields on each call, and equals
 * and hashCode compare all four fields.
 */
package app.layout

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.io.Serializable

class LayoutManagerBuilder(
    private val type: LayoutType,
    private val orientation: Int,
    private val reverseLayout: Boolean,
    private val spanCount: Int = 0) : Serializable {

    fun createLayoutManager(context: Context?): RecyclerView.LayoutManager {
        return when (type) {
            LayoutType.LinearLayoutManager -> LinearLayoutManager(context, orientation, reverseLayout)
            // spanCount is read only here; GridLayoutManager rejects values below 1, so the
            // default 0 suits only the linear type.
            LayoutType.GridLayoutManager -> GridLayoutManager(context, spanCount, orientation, reverseLayout)
            LayoutType.FlexboxLayoutManager -> TODO("NOT IMPLEMENT")
        }
    }

    enum class LayoutType {
        LinearLayoutManager,
        GridLayoutManager,
        FlexboxLayoutManager,
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LayoutManagerBuilder) return false

        if (type != other.type) return false
        if (orientation != other.orientation) return false
        if (reverseLayout != other.reverseLayout) return false
        if (spanCount != other.spanCount) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + orientation
        result = 31 * result + (if (reverseLayout) 1 else 0)
        result = 31 * result + spanCount
        return result
    }

    override fun toString(): String {
        return "LayoutManagerBuilder(type=$type, orientation=$orientation, reverseLayout=$reverseLayout, spanCount=$spanCount)"
    }
}
