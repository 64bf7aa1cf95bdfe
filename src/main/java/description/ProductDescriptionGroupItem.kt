/*
 * A description row that carries its own extra lines: notifyPayload collects lines and links into
 * entries, and bindEntries rebuilds them as TextViews inside the row. They appear only while
 * isExpanded is true. bindView binds the text, divider and entries, keeps the adapter weakly for
 * isSelected, and makes this item the text view's layout listener. Every layout of the text passes
 * its height to Listener.onIndexChanged.
 */
package description

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model2.ProductModel
import base.BaseItem
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import java.lang.ref.WeakReference

/**
 * The group row of a product's description: its first text, then the lines and links handed on
 * with notifyPayload, which show only while the group is expanded. The group keeps these in its own
 * row, so it has no sub rows in the adapter. After each layout the height of the text is reported
 * to the listener.
 */
class ProductDescriptionGroupItem(
    val productModel: ProductModel?,
    private val text: CharSequence?,
    expanded: Boolean,
    private val listener: Listener
) : BaseItem(), View.OnLayoutChangeListener {

    interface Listener {
        fun onIndexChanged(index: Int)
    }

    /**
     * Changing this does not rebind the row; the new value shows at the next bind or
     * notifyPayload.
     */
    var isExpanded: Boolean = expanded

    /** Shown under the row; applied at once to a bound row. */
    var showDivider: Boolean = false
        set(value) {
            field = value
            getItemView()?.findViewById<View>(R.id.descriptionContentDivider)?.visibility =
                if (value) View.VISIBLE else View.GONE
        }

    /** Whether the adapter that last bound this row has it selected. */
    val isSelected: Boolean
        get() {
            // The adapter is held weakly, so this is false before the first bind or once the
            // adapter is gone.
            val adapter = adapterRef?.get() ?: return false
            val position = adapter.getGlobalPositionOf(this)
            // A negative position means the adapter no longer holds this item.
            return position >= 0 && adapter.isSelected(position)
        }

    /**
     * Entries are kept in arrival order and never removed, so a payload sent twice is shown twice.
     */
    private val entries = mutableListOf<Any>()

    private var adapterRef: WeakReference<FlexibleAdapter<*>>? = null

    fun isExpandable(): Boolean = entries.isNotEmpty()

    /**
     * Returns false because the extra lines are drawn inside this row, not added to the adapter as
     * sub items.
     */
    fun hasSubItems(): Boolean = false

    /**
     * Adds a TextChangePayload line or a LinkItem to the group; other payloads are ignored.
     */
    fun notifyPayload(payload: Any) {
        if (payload is TextChangePayload || payload is LinkItem) {
            entries.add(payload)
            // If the row is on screen, its lines are rebuilt at once; otherwise they appear at the
            // next bind.
            getItemView()?.let { bindEntries(it) }
        }
    }

    override fun getLayoutRes(): Int = R.layout.description_content_group_item

    override fun bindView(
        view: View,
        adapterPosition: Int,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        payloads: List<Any?>?
    ) {
        adapterRef = adapter?.let { WeakReference(it) }
        view.findViewById<TextView>(R.id.descriptionContentText).apply {
            this.text = this@ProductDescriptionGroupItem.text
            (getTag(R.id.id_for_item_reference) as? View.OnLayoutChangeListener)?.also {
                removeOnLayoutChangeListener(it)
            }
            setTag(R.id.id_for_item_reference, this@ProductDescriptionGroupItem)
            addOnLayoutChangeListener(this@ProductDescriptionGroupItem)
        }
        view.findViewById<View>(R.id.descriptionContentDivider).visibility =
            if (showDivider) View.VISIBLE else View.GONE
        bindEntries(view)
    }

    private fun bindEntries(view: View) {
        val container = view.findViewById<LinearLayout>(R.id.descriptionContentLines)
        // Clearing first keeps a rebind from stacking a second copy of every line.
        container.removeAllViews()
        if (isExpanded) {
            for (entry in entries) {
                val line = TextView(view.context)
                when (entry) {
                    is TextChangePayload -> line.text = entry.text
                    is LinkItem -> {
                        line.text = entry.title
                        // A link inside the group opens the same way as tapping a LinkItem row.
                        line.setOnClickListener { entry.open(it.context) }
                    }
                }
                container.addView(line)
            }
        }
        // The container stays hidden while collapsed or while there is nothing to show.
        container.visibility = if (isExpanded && entries.isNotEmpty()) View.VISIBLE else View.GONE
    }

    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // The value passed is the text view's height, for example 84 for top 0 and bottom 84; it
        // is sent on every layout, even when the height has not changed.
        listener.onIndexChanged(bottom - top)
    }
}
