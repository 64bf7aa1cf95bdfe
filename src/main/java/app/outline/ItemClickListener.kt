package app.outline

import android.view.View
import com.sylatra.ui.widget.LinearLayoutManager

/**
 * Callback receiving a layout item together with its view.
 */
interface ItemClickListener {
    fun onItemClick(item: LinearLayoutManager.AlignableItem, view: View)
}
