/*
 * Lays out a block of search keywords as a wrapping row of chips: a title chip, then one clickable
 * chip per keyword in list order. bindView rebuilds the chips only when the container's tag
 * differs from this item's hashCode. Rebinding an item with the same list and base state therefore
 * reuses the existing views. Tapping a keyword logs the block's id, title, type and the keyword,
 * then passes the keyword to the weakly held KeywordsListener.
 */
package app.board.item

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cart.AnalyticsEvents
import com.sylatra.consumer.R.id as ViewIds
import com.sylatra.domain.UseCaseUIBoard
import com.sylatra.consumer.R
import com.google.android.flexbox.FlexboxLayout
import eu.davidea.flexibleadapter.FlexibleAdapter
import java.lang.ref.WeakReference
import base.BaseItem
import eu.davidea.flexibleadapter.items.IFlexible

internal class KeywordsItem(
    private val list: List<String>,
    private val categoryId: String?,
    private val title: String?,
    private val filter: UseCaseUIBoard.BlockType?,
    callback: KeywordsListener?
) :
    BaseItem() {

    private val callback: WeakReference<KeywordsListener?> = WeakReference(callback)

    interface KeywordsListener {
        fun onKeywordSelected(keyword: String)
    }

    override fun getLayoutRes(): Int
        = R.layout.item_keywords


    /**
     * The cast expects FlexboxLayout params, as the chips here are inflated against the flexbox.
     * Both dimensions are then forced to wrap content, overriding whatever the inflated layout
     * set.
     */
    private fun addChipToLayout(flexbox: FlexboxLayout, chip: View) {
        flexbox.addView(chip)

        val layoutParams = chip.layoutParams as FlexboxLayout.LayoutParams
        layoutParams.width = FlexboxLayout.LayoutParams.WRAP_CONTENT
        layoutParams.height = FlexboxLayout.LayoutParams.WRAP_CONTENT
        chip.layoutParams = layoutParams
    }

    private fun createKeywordView(
        inflater: LayoutInflater,
        flexbox: ViewGroup,
        keyword: String,
    ): View {
        val view = inflater.inflate(R.layout.item_keyword, flexbox, false)
        // Only a TextView root gets the keyword text and click handler; any other root is returned
        // blank and is not clickable.
        if (view is TextView) {
            view.text = keyword
            view.setOnClickListener {
                AnalyticsEvents.logClickSearchScreenSection(
                    blockId = this.categoryId,
                    blockName = this.title,
                    blockType = filter?.toString(),
                    keyWord = keyword
                )
                callback.get()?.onKeywordSelected(keyword)
            }
        }
        return view
    }

    @SuppressLint("SetTextI18n")
    private fun createTitleView(
        inflater: LayoutInflater,
        flexbox: ViewGroup
    ) = inflater.inflate(R.layout.item_keywords_title, flexbox, false).apply {
        if (this is TextView) {
            // The title is followed by a colon, so a title of Popular shows as "Popular:".
            text = "${this@KeywordsItem.title}:"
        }
    }

    override fun bindView(
        binding: View,
        position: Int,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        payloads: List<Any?>?
    ) {

        // The tag holds the hashCode of the last item that filled this container. For example, a
        // recycled view first filled from a list of two keywords is cleared and refilled when
        // bound to an item with three.
        if (binding.findViewById<FlexboxLayout>(ViewIds.keywordsContainer)
                .getTag(R.id.tag_keywords_hashcode) != this.hashCode()
        ) {
            val layoutInflater = LayoutInflater.from(binding.context)
            //clear
            binding.findViewById<FlexboxLayout>(ViewIds.keywordsContainer).removeAllViews()
            //make sure only just add keywords once
            binding.findViewById<FlexboxLayout>(ViewIds.keywordsContainer).setTag(R.id.tag_keywords_hashcode, this.hashCode())

            addChipToLayout(
                flexbox = binding.findViewById<FlexboxLayout>(ViewIds.keywordsContainer),
                chip = createTitleView(layoutInflater, binding.findViewById<FlexboxLayout>(ViewIds.keywordsContainer))
            )
            list.forEach { keyword ->
                addChipToLayout(
                    flexbox = binding.findViewById<FlexboxLayout>(ViewIds.keywordsContainer),
                    chip = createKeywordView(layoutInflater, binding.findViewById<FlexboxLayout>(ViewIds.keywordsContainer), keyword)
                )
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as KeywordsItem

        if (list != other.list) return false

        return true
    }

    /**
     * This value drives the rebuild check in bindView. Two items differing only in title,
     * categoryId or filter share a tag, so the chips already in the container stay shown.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + list.hashCode()
        return result
    }
}
