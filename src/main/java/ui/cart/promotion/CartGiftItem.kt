/*
 * A cart list row for one promotion's gifts, showing the summed gift quantity, an image, title and
 * subtitle, and an overlay controlled by the visible flag. The setters compare the new value with
 * the current one and call refresh only on change. bindViewHolder then reads the stored state back
 * into the views. Info is built either from an order variant (setInfo) or from a promotion product
 * (setPromotion); both write the same infoValue, so the later call wins. Clicking the row opens
 * product detail for the stored promotion product through trigger.
 */
package ui.cart.promotion

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.brivinix.fallbackTitle
import app.brivinix.itemTitle
import app.brivinix.labelTitle
import app.brivinix.mainTitle
import app.model2.OrderProductVariant
import app.model2.ProductCellModel
import app.storage.LocalStore
import app.trigger.TriggerLiveData
import app.trigger2.OpenProductDetail
import base.BaseFlexibleItem
import eu.davidea.viewholders.FlexibleViewHolder
import com.sylatra.consumer.R
import com.sylatra.others.tracking.function.ViewProductDetail
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.ISectionable
import android.widget.TextView

class CartGiftItem(
    private val header: CartGiftHeaderItem,
    data: List<LocalStore.Gift>,
    private val trigger: TriggerLiveData
) : BaseFlexibleItem(),
    ISectionable<FlexibleViewHolder, CartGiftHeaderItem> {

    /**
     * Replaced only through setItems; items and code both read it.
     */
    private var itemList = data

    val items get() = itemList

    private var visibleFlag = true
    private var infoValue: Info? = null
    private var promotionValue: ProductCellModel? = null

    /**
     * True once setInfo or setPromotion has produced a non-null Info; passing null to either
     * clears it.
     */
    val hasInfo get() = infoValue != null
    val promotion get() = promotionValue

    /** The promotion these gifts come with; the cart groups its gift rows by it. */
    val code: String get() = itemList.firstOrNull()?.promotionId ?: ""

    val isVisible get() = visibleFlag

    /**
     * List equality decides, so passing an equal list skips the refresh.
     */
    fun setItems(value: List<LocalStore.Gift>) {
        if (value != itemList) {
            itemList = value
            refresh()
        }
    }

    /**
     * Updates the overlay on the currently bound view directly instead of refreshing;
     * bindViewHolder applies the same rule on the next bind.
     */
    fun setVisible(value: Boolean) {
        if (value != visibleFlag) {
            visibleFlag = value
            getItemView()?.findViewById<View>(R.id.cart_gift_item_disable_overlay)
                ?.visibility = if (value) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * Leaves promotionValue as it was, so a later click still opens the previously set promotion
     * product.
     */
    fun setInfo(item: OrderProductVariant?) {
        val info = item?.let {
            Info(
                imageUrl = it.fallbackTitle(),
                title = it.itemTitle(),
                subtitle = it.displayPackaging
            )
        }
        if (info != infoValue) {
            infoValue = info
            refresh()
        }
    }

    fun setPromotion(p: ProductCellModel?) {
        val info = p?.let {
            Info(
                imageUrl = it.mainTitle(),
                title = it.labelTitle(),
                subtitle = it.displayPackaging()
            )
        }
        // Only the derived Info is compared, so a new product that yields the same image, title
        // and subtitle isn't stored and clicks keep using the older promotionValue.
        if (info != infoValue) {
            infoValue = info
            promotionValue = p
            refresh()
        }
    }

    /**
     * The header is fixed at construction; the adapter's setter is ignored.
     */
    override fun setHeader(header: CartGiftHeaderItem?) {
    }

    override fun getHeader(): CartGiftHeaderItem {
        return header
    }

    override fun getLayoutRes(): Int {
        return R.layout.cart_gift_item
    }

    @SuppressLint("SetTextI18n")
    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<out RecyclerView.ViewHolder>>?,
        holder: FlexibleViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        super.bindViewHolder(adapter, holder, position, payloads)

        holder?.itemView?.let {
            // Sums every gift's quantity; for example, gifts with quantities 2 and 3 show "×5".
            val quantity = items.sumBy { it.quantity.toInt() }

            // With no Info, a null value is passed for the image and for both texts.
            it.findViewById<com.facebook.drawee.view.SimpleDraweeView>(R.id.cart_gift_info_image).setImageURI(infoValue?.imageUrl)
            it.findViewById<TextView>(R.id.cart_gift_info_title).text = infoValue?.title
            it.findViewById<TextView>(R.id.cart_gift_info_subtitle).text = infoValue?.subtitle

            it.findViewById<TextView>(R.id.cart_gift_info_quantity).text = "×$quantity"
            it.findViewById<View>(R.id.cart_gift_item_disable_overlay).visibility =
                if (isVisible) View.VISIBLE else View.INVISIBLE

            // Rebinding replaces the listener, so clicks always use the promotionValue stored at
            // click time.
            it.setOnClickListener { openProductDetail(it) }
        }
    }

    private fun openProductDetail(view: View) {
        // Does nothing when there is no promotion or its product has no id.
        promotionValue?.let {
            it.product()?.id()?.let { productId ->
                trigger.resolve(
                    OpenProductDetail(
                        0,
                        list = listOf(
                            OpenProductDetail.Data(
                                productId = productId,
                                variantId = it.id()
                            )
                        ),
                        detail = ViewProductDetail(
                            data = it,
                            location = "cart"
                        )
                    )
                )
            }
        }
    }

    /**
     * Needs at least one gift; an empty list throws IndexOutOfBoundsException.
     */
    fun getFirstItemCode() = items[0].variantId

    /**
     * Value-equal holder that lets the setters skip refresh when nothing visible changes; equals
     * requires the exact same class and equal fields, and hashCode combines the same three fields
     * with the usual 31 multiplier.
     */
    private class Info(
        val imageUrl: String?,
        val title: String?,
        val subtitle: String?
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Info

            if (imageUrl != other.imageUrl) return false
            if (title != other.title) return false
            if (subtitle != other.subtitle) return false

            return true
        }

        override fun hashCode(): Int {
            var result = imageUrl?.hashCode() ?: 0
            result = 31 * result + (title?.hashCode() ?: 0)
            result = 31 * result + (subtitle?.hashCode() ?: 0)
            return result
        }
    }

}
