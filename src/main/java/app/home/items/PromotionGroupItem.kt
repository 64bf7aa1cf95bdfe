/*
 * Shows one promotion card image in a board and, on tap, logs analytics, notifies a weakly held
 * board listener and opens the card's deep link. The image appears only when the card yields a
 * positive aspect ratio. Holders get horizontal margins once at creation, and equality combines
 * the superclass check with the promotion.
 */
package app.home.items

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.items.IFlexible
import base.BaseItem
import base.BaseViewHolder
import app.cart.AnalyticsEvents
import app.board2.BoardActionListener
import app.brivinix.buildDeeplink
import app.brivinix.title
import app.brivinix.parseRatio
import app.model2.CardModel
import com.sylatra.consumer.R
import com.sylatra.data.type.UIBoardType
import com.sylatra.domain.UseCaseUIBoard
import eu.davidea.flexibleadapter.FlexibleAdapter
import java.lang.ref.WeakReference

class PromotionGroupItem(
    private val boardType: UIBoardType?,
    private val sourceId: String?,
    private val sourceName: String?,
    private val filter: UseCaseUIBoard.BlockType?,
    private val promotion: CardModel?,
) : BaseItem() {
    private var listenerRef: WeakReference<BoardActionListener>? = null

    override fun bindView(
        binding: View,
        position: Int,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        payloads: List<Any?>?,
    ) {
        // A null promotion or a non-positive ratio, e.g. 0, hides the image. The click listener is
        // attached only when the image is shown.
        val ratio: Float = promotion?.parseRatio() ?: 0f
        if (ratio > 0f) {
            binding.promotionImage.visibility = View.VISIBLE
            binding.promotionImage.setAspectWidthRatio(ratio)
            binding.promotionImage.setImageURI(promotion?.title())
            binding.promotionImage.setOnClickListener {
                onItemClick(it)
            }
        } else {
            binding.promotionImage.visibility = View.GONE
        }
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
    ): BaseViewHolder {
        // Margins are applied once per holder, and only when a content view exists with
        // margin-capable params.
        val holder = super.createViewHolder(view, adapter)
        holder.contentView?.let { contentView ->
            (contentView.layoutParams as? ViewGroup.MarginLayoutParams)?.let { lp ->
                val margin: Int = contentView.resources.getDimension(R.dimen.margin_16).toInt()
                lp.rightMargin = margin
                lp.leftMargin = margin
                contentView.layoutParams = lp
            }
        }
        return holder
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_promotion_group
    }

    fun getListener(): BoardActionListener? {
        return listenerRef?.get()
    }

    /**
     * Passing null leaves any earlier listener in place.
     */
    fun setListener(listener: BoardActionListener?) {
        if (listener != null) {
            listenerRef = WeakReference(listener)
        }
    }

    /**
     * Does nothing when promotion is null. SEARCH boards log the click, and HOME boards notify
     * onBoardRemoved. The view intent with CLEAR_TOP is started for every board type.
     */
    private fun onItemClick(view: View) {
        promotion?.let {
            if (boardType == UIBoardType.SEARCH) {
                AnalyticsEvents.instance.logClickSearchScreenSection(
                    sourceId,
                    sourceName,
                    filter?.toString(),
                    null,
                )
            }
            if (boardType == UIBoardType.HOME) {
                getListener()?.onBoardRemoved(sourceId)
            }
            view.context.startActivity(
                Intent(Intent.ACTION_VIEW, promotion.buildDeeplink()).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                },
            )
        }
    }

    /**
     * Requires the same runtime class and superclass equality, then compares only the promotion;
     * boardType, sourceId, sourceName and filter are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        if (!super.equals(other)) return false

        if (other !is PromotionGroupItem) return false

        if (promotion != other.promotion) return false

        return true
    }

    /**
     * Combines the superclass hash with the promotion's, using 0 for null, to stay consistent with
     * equals.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (promotion?.hashCode() ?: 0)
        return result
    }
}

private val View.promotionImage get() = findViewById<com.sylatra.widgets.ImageView>(R.id.promotionImage)
