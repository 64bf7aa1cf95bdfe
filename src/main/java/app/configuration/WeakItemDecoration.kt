package app.configuration

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference

/**
 * A [RecyclerView.ItemDecoration] that holds its listeners through weak references.
 *
 */
class WeakItemDecoration(
        offsetListener: OffsetListener?,
        drawListener: DrawListener? = null
) : RecyclerView.ItemDecoration() {

    /**
     * Weak references let the decoration outlive its listeners without keeping them alive.
     */
    private val offsetListener: WeakReference<OffsetListener?> = WeakReference(offsetListener)

    private val drawListener: WeakReference<DrawListener?> = WeakReference(drawListener)

    /**
     * Neighbour types are null at the list edges; for 3 items, position 0 has no previous and
     * position 2 has no next.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        // NO_POSITION occurs for views being removed or not yet bound, so no offsets are set for
        // them.
        if (adapter != null && position != RecyclerView.NO_POSITION) {
            val viewType = adapter.getItemViewType(position)
            val previousType = if (position > 0) adapter.getItemViewType(position - 1) else null
            val nextType = if (position < adapter.itemCount - 1) adapter.getItemViewType(position + 1) else null
            // Once a listener has been collected, outRect is left unchanged.
            offsetListener.get()?.onItemOffsets(position, viewType, previousType, nextType, outRect, view)
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        drawListener.get()?.onDrawOver(c, parent, state)
    }

    /**
     * Supplies the offsets of an item, given its own and its neighbours' view types.
     *
     */
    interface OffsetListener {
        fun onItemOffsets(position: Int, viewType: Int, previousType: Int?, nextType: Int?, outRect: Rect?, view: View?)
    }

    /**
     * Draws over the [RecyclerView] canvas.
     *
     */
    interface DrawListener {
        fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State)
    }

    /** A draw listener that also hears of the list's scrolls. */
    interface Callback : DrawListener {
        fun onScrolled(dx: Int, dy: Int)
    }
}
