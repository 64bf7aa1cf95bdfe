/*
 * Shows a brand title and a description that starts clamped to three lines, with tap-to-expand
 * when the text does not fit. bindView puts the same description into two text views: a visible
 * copy limited to three lines and an invisible measure copy laid out at full height. Layout-change
 * listeners on both compare the two heights. Only when the clamped copy is shorter do the
 * read-more label and click handling turn on, and onClick then switches maxLines between three and
 * unlimited.
 */
package app.brands

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sylatra.consumer.R.id as ViewIds
import base.BaseItem
import base.BaseViewHolder
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import kotlin.math.abs

class BrandTitleItem(
    private val title: String?,
    private val description: String?
) : BaseItem(), View.OnClickListener {

    override fun getLayoutRes(): Int {
        return R.layout.brand_title_item
    }

    /**
     * Click listeners are cleared first, so a recycled row keeps no toggle from its previous item;
     * the layout check turns them back on only when the new text is cut off.
     */
    override fun bindView(binding: View, position: Int, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, payloads: List<Any?>?) {
        binding.findViewById<TextView>(ViewIds.titleText).text = title

        binding.findViewById<TextView>(ViewIds.descriptionText)
            .setOnClickListener(null)

        binding.findViewById<TextView>(ViewIds.readMoreText)
            .setOnClickListener(null)

        removeLayoutListener(binding.findViewById<TextView>(ViewIds.descriptionText))
        removeLayoutListener(binding.findViewById<TextView>(ViewIds.descriptionMeasureText))

        // A null, empty or blank description hides the description, its measure copy and the
        // read-more label, and no layout listener is added.
        if (!description.isNullOrBlank()) {
            binding.findViewById<TextView>(ViewIds.descriptionText).text = description
            binding.findViewById<TextView>(ViewIds.descriptionMeasureText).text = description
            binding.findViewById<TextView>(ViewIds.descriptionText).visibility = View.VISIBLE
            binding.findViewById<TextView>(ViewIds.descriptionText).maxLines = 3
            // INVISIBLE rather than GONE keeps the measure copy in layout, so it still gets a real
            // full-text height to compare against.
            binding.findViewById<TextView>(ViewIds.descriptionMeasureText).visibility = View.INVISIBLE

            // Listeners are added on every bind; the previous bind's pair is removed above, so a
            // reused view keeps only one pair.
            addLayoutListener(binding.findViewById<TextView>(ViewIds.descriptionText),
                View.OnLayoutChangeListener { v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int ->
                    onTitleLayoutChanged(
                        binding, v, left, top, right, bottom,
                        oldLeft, oldTop, oldRight, oldBottom
                    )
                })

            addLayoutListener(binding.findViewById<TextView>(ViewIds.descriptionMeasureText),
                View.OnLayoutChangeListener { v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int ->
                    onDescriptionLayoutChanged(
                        binding, v, left, top, right, bottom,
                        oldLeft, oldTop, oldRight, oldBottom
                    )
                })
        } else {
            binding.findViewById<TextView>(ViewIds.descriptionText).visibility = View.GONE
            binding.findViewById<TextView>(ViewIds.descriptionMeasureText).visibility = View.GONE
            binding.findViewById<TextView>(ViewIds.readMoreText).visibility = View.GONE
        }
    }

    /**
     * Runs when the clamped copy is laid out; abs(top - bottom) is its new height. Example: three
     * clamped lines at 60 px against a measure copy of 100 px gives 60 < 100, so read-more shows
     * and taps toggle. A two-line text at 40 px in both views hides read-more. Once the text is
     * expanded, maxLines is no longer 3 and the check is skipped.
     */
    private fun onTitleLayoutChanged(
        binding: View, v: View?, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        val height = abs(top - bottom)

        if (binding.findViewById<TextView>(ViewIds.descriptionText).maxLines == 3) {
            // Check if text view is ellipsized or not
            if (height < binding.findViewById<TextView>(ViewIds.descriptionMeasureText).height) {
                binding.findViewById<TextView>(ViewIds.readMoreText).visibility = View.VISIBLE
                // Asks the row to lay out again now that the read-more label takes up space.
                binding.requestLayout()

                binding.findViewById<TextView>(ViewIds.descriptionText)
                    .setOnClickListener(this)

                binding.findViewById<TextView>(ViewIds.readMoreText)
                    .setOnClickListener(this)
            } else {
                binding.findViewById<TextView>(ViewIds.readMoreText).visibility = View.GONE

                binding.findViewById<TextView>(ViewIds.descriptionText)
                    .setOnClickListener(null)

                binding.findViewById<TextView>(ViewIds.readMoreText)
                    .setOnClickListener(null)
            }
        }
    }

    /**
     * Runs the same test from the measure copy's side, using its new height against the clamped
     * copy's current height, so whichever view lays out last settles the result.
     */
    private fun onDescriptionLayoutChanged(
        binding: View, v: View?, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        val height = abs(top - bottom)
        if (binding.findViewById<TextView>(ViewIds.descriptionText).maxLines == 3) {
            // Check if text view is ellipsized or not
            if (binding.findViewById<TextView>(ViewIds.descriptionText).height < height) {
                binding.findViewById<TextView>(ViewIds.readMoreText).visibility = View.VISIBLE
                binding.requestLayout()

                binding.findViewById<TextView>(ViewIds.descriptionText)
                    .setOnClickListener(this)

                binding.findViewById<TextView>(ViewIds.readMoreText)
                    .setOnClickListener(this)
            } else {
                binding.findViewById<TextView>(ViewIds.readMoreText).visibility = View.GONE

                binding.findViewById<TextView>(ViewIds.descriptionText)
                    .setOnClickListener(null)

                binding.findViewById<TextView>(ViewIds.readMoreText)
                    .setOnClickListener(null)
            }
        }
    }

    /**
     * Drops the toggle click handling before the base class releases the holder.
     */
    override fun unbindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: BaseViewHolder?, position: Int) {
        getItemView()?.findViewById<TextView>(ViewIds.descriptionText)?.setOnClickListener(null)
        getItemView()?.findViewById<TextView>(ViewIds.readMoreText)?.setOnClickListener(null)

        super.unbindViewHolder(adapter, holder, position)
    }

    /**
     * The description and the read-more label both route here. Expanding sets Int.MAX_VALUE and
     * hides the label, and both layout checks then stay idle. Collapsing restores 3 and shows the
     * label. With no item view, every step is skipped.
     */
    override fun onClick(view: View?) {
        val length = getItemView()?.findViewById<TextView>(ViewIds.descriptionText)?.maxLines == 3
        if (length) {
            // Show all text
            getItemView()?.findViewById<TextView>(ViewIds.descriptionText)?.maxLines = Int.MAX_VALUE
            getItemView()?.findViewById<TextView>(ViewIds.readMoreText)?.visibility = View.GONE
        } else {
            // Collapse to three lines
            getItemView()?.findViewById<TextView>(ViewIds.descriptionText)?.maxLines = 3
            getItemView()?.findViewById<TextView>(ViewIds.readMoreText)?.visibility = View.VISIBLE
        }
    }
}

/** Adds the description listener and keeps it in the view's tag, so the next bind can remove it. */
internal fun addLayoutListener(view: View, listener: View.OnLayoutChangeListener) {
    // Only one listener per view is remembered under this tag key, so each call must follow
    // removeLayoutListener on the same view, as bindView does.
    view.addOnLayoutChangeListener(listener)
    view.setTag(ViewIds.descriptionText, listener)
}

/**
 * Removes the listener stored by addLayoutListener, if any, and clears the tag; on a view with
 * nothing stored it does nothing.
 */
internal fun removeLayoutListener(view: View) {
    (view.getTag(ViewIds.descriptionText) as? View.OnLayoutChangeListener)
        ?.let { view.removeOnLayoutChangeListener(it) }
    view.setTag(ViewIds.descriptionText, null)
}
