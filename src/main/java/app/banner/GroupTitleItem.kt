/*
 * Renders a section header with an optional title and a description that can be expanded with a
 * see-more button. The description text goes into both the visible view and a hidden temp view,
 * and a layout listener compares their heights to show the button only while the visible view is
 * shorter, meaning its text is cut off. Tapping the button locks the listener and lifts the line
 * limit; tapping the expanded text drops it back to three lines. The listener is reused across
 * binds of the same text view, removed on unbind or when the description is empty, and dropped
 * when a new holder is created.
 */
package app.banner

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.items.IFlexible
import base.BaseItem
import base.BaseViewHolder
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import java.lang.ref.WeakReference

internal class GroupTitleItem(
    var title: String?,
    private val description: String?
) : BaseItem() {

    /**
     * Only isOutOfView reads this here, switching between its two thresholds.
     */
    var expanded = false


    /**
     * Tied to the currently bound text views; kept so a later bind can reuse it and unbind can
     * remove it.
     */
    private var layoutListener: DescriptionLayoutListener? = null

    private fun expandDescription(binding: View, view: View) {
        // Locking first stops the listener from changing the button's visibility during the
        // relayouts that raising maxLines triggers.
        layoutListener?.setLocked(true)
        binding.findViewById<TextView>(R.id.txtDescription).maxLines = Int.MAX_VALUE
        binding.findViewById<TextView>(R.id.btnSeeMore).visibility = View.GONE
    }

    private fun collapseDescription(binding: View, view: View) {
        binding.findViewById<TextView>(R.id.txtDescription).apply {
            // Int.MAX_VALUE marks the expanded state, so a tap on text that is already collapsed
            // does nothing.
            if (maxLines == Int.MAX_VALUE) {
                maxLines = 3
                binding.findViewById<TextView>(R.id.btnSeeMore).visibility = View.VISIBLE
            }
        }
    }

    private fun isOutOfView(view: View): Boolean {
        val offset = view.resources.getDimension(R.dimen.dp_56).toInt()
        // Example: if dp_56 resolves to 112 px, half is 56; a collapsed header counts as out of
        // view once its top is above -56, an expanded one already once its top is below 56.
        return (view.top < -offset / 2 && !expanded) || (expanded && view.top < offset / 2)
    }

    /**
     * Null when no view is bound.
     */
    val outOfView: Boolean?
        get() = getItemView()?.let { view -> isOutOfView(view)}


    override fun bindView(
        binding: View,
        position: Int,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        payloads: List<Any?>?
    ) {
        // These click listeners capture this binding, which is why unbind clears them.
        binding.findViewById<TextView>(R.id.btnSeeMore).apply {
            setOnClickListener {expandDescription(binding, it)}
        }
        binding.findViewById<TextView>(R.id.txtDescription).apply {
            setOnClickListener { collapseDescription(binding, it) }
        }
        // The title also controls the description container, so without a title the description is
        // hidden even when present.
        if (!title.isNullOrEmpty()) {
            binding.findViewById<TextView>(R.id.txtTitle).apply {
                text = title
                visibility = View.VISIBLE
            }
            binding.findViewById<View>(R.id.containerDescription).visibility = View.VISIBLE
        } else {
            binding.findViewById<TextView>(R.id.txtTitle).visibility = View.GONE
            binding.findViewById<View>(R.id.containerDescription).visibility = View.GONE
        }

        if (!description.isNullOrEmpty()) {
            binding.findViewById<TextView>(R.id.txtDescription).apply {
                text = description
                // The temp view gets the same text but is kept INVISIBLE: it still takes part in
                // layout, so its height is the full text height to compare against.
                binding.findViewById<TextView>(R.id.txtDescriptionTemp)
                    .also {
                        it.text = description
                        // Unqualified here, this sets the visible description view's visibility,
                        // not the temp view's.
                        visibility = View.VISIBLE
                        it.visibility = View.INVISIBLE
                        (layoutListener?.takeIf { l -> l.isFor(this) } ?: DescriptionLayoutListener(
                            binding.findViewById(R.id.txtDescription),
                            binding.findViewById(R.id.txtDescriptionTemp),
                            binding.findViewById(R.id.btnSeeMore)
                        )).also { listener ->
                            this.addOnLayoutChangeListener(listener)
                            // Both views trigger the check, since a height change in either can
                            // change the comparison.
                            it.addOnLayoutChangeListener(listener)
                            // Stored so unbind and the empty-description branch can remove it from
                            // both views.
                            layoutListener = listener
                        }
                }
            }
        } else {
            binding.apply {
                findViewById<View>(R.id.txtDescription).visibility = View.GONE
                findViewById<View>(R.id.txtDescriptionTemp).visibility = View.GONE
                findViewById<View>(R.id.btnSeeMore).visibility = View.GONE
                // A row bound earlier with a description still has the listener attached, so it is
                // removed when the new description is empty.
                layoutListener?.also {
                    findViewById<View>(R.id.txtDescription).removeOnLayoutChangeListener(it)
                    findViewById<View>(R.id.txtDescriptionTemp).removeOnLayoutChangeListener(it)
                }
            }
        }
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): BaseViewHolder {
        // A new holder has new views, so a listener tied to the old ones is dropped rather than
        // reused.
        layoutListener = null
        return super.createViewHolder(view, adapter)
    }

    override fun unbindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: BaseViewHolder?,
        position: Int
    ) {
        // With no bound view, nothing is removed.
        getItemView()?.apply {
            layoutListener?.apply {
                findViewById<View>(R.id.txtDescription).removeOnLayoutChangeListener(this)
                findViewById<View>(R.id.txtDescriptionTemp).removeOnLayoutChangeListener(this)
            }
            findViewById<View>(R.id.btnSeeMore).setOnClickListener(null)
            findViewById<View>(R.id.txtDescription).setOnClickListener(null)
        }
        super.unbindViewHolder(adapter, holder, position)
    }

    override fun getLayoutRes(): Int = R.layout.group_title_item

    // Shows the button when the full text in the hidden temp view is taller than the visible one.
    private class DescriptionLayoutListener(
        view: View,
        temp: View,
        btn: View
    ) : View.OnLayoutChangeListener {

        /**
         * Weak references mean the listener, held by the item, does not keep the views alive after
         * they are discarded.
         */
        private val textView = WeakReference(view)
        private val tempTextView = WeakReference(temp)
        private val buttonView = WeakReference(btn)
        /**
         * Once true, updateButtonVisibility does nothing.
         */
        private var locked = false

        fun setLocked(value: Boolean) {
            locked = value
        }

        /**
         * Identity check, so a listener is reused only for the exact same text view instance.
         */
        fun isFor(view: View): Boolean = textView.get() === view

        fun updateButtonVisibility() {
            if (locked) return
            val view = textView.get()
            val temp = tempTextView.get()
            if (view != null && temp != null) {
                val btn = buttonView.get()
                // Example: visible height 60 and temp height 120 gives VISIBLE; equal heights give
                // GONE; if either view has been collected, the button is left as it is.
                btn?.visibility = if (view.height < temp.height) View.VISIBLE else View.GONE
            }
        }

        override fun onLayoutChange(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            // Runs on every layout of either view, whatever the bounds were.
            updateButtonVisibility()
        }
    }

}
