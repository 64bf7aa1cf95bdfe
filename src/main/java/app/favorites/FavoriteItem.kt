/*
 * Displays one wish-list entry in a FlexibleAdapter list: product image, name, prices, sale tag,
 * packaging and availability, plus a favorite icon that shows only in edit mode. Item data comes
 * from the query result, while stock and promotion details arrive later through productData, and a
 * change there triggers a refresh and notifies the listener. Favorite state is not stored here: it
 * is read from and written to the listener by item id, and changing status clears it. Row taps
 * publish an OpenProductDetailInCart event when clickEvents is set, and the remove button asks the
 * listener to remove this item.
 */
package app.favorites

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.sylatra.consumer.R.id as ViewIds
import app.data.model.VariantInfo
import app.ext.format2
import base.BaseFlexibleItem
import eu.davidea.viewholders.FlexibleViewHolder
import eu.davidea.flexibleadapter.items.IFlexible
import app.model.product.StockInfo
import app.presentation.item.PriceTag
import app.query.GetWishListItemsQuery
import app.trigger.TriggerLiveData
import app.trigger2.OpenProductDetailInCart
import app.viewmodel3.WishListDetailFragment
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import java.lang.ref.WeakReference

class FavoriteItem(val item: GetWishListItemsQuery.WishListItem,
                   private val clickEvents: TriggerLiveData?,
                   listener: FavoriteItemListener?)
    : BaseFlexibleItem() {

    /**
     * Owner callbacks: the owner keeps favorite state per item id and handles removal and product
     * updates.
     */
    interface FavoriteItemListener {
        fun saveFavorite(itemId: String, isFavorite: Boolean)

        fun onRemoveRequested(item: FavoriteItem)

        fun onProductChanged()

        fun isFavorited(itemId: String): Boolean
    }

    /**
     * Held weakly, so the item does not keep its listener alive. Once the listener is gone,
     * isFavorite reads false, and saves and removal requests are dropped.
     */
    private val callback: WeakReference<FavoriteItemListener> = WeakReference(listener)
    private val itemId: String
        get() = item.id
    private val callbackUnsafe
        get() = callback.get()

    var productData : VariantInfo? = null
        set(value) {
            // Setting a value equal to the current one skips both the refresh and the listener
            // notification.
            if (value != field) {
                field = value
                refresh()
                callbackUnsafe?.onProductChanged()
            }
        }

    val isInStock: Boolean
        get() = productData?.stockInfo?.stockStatus == StockInfo.StockAvailability.IN_STOCK

    var status = WishListDetailFragment.EditState.NONE
        set(value) {
            field = value
            // Any status assignment, even to the same state, clears the favorite flag through the
            // isFavorite setter, which also tells the listener and repaints the icon.
            isFavorite = false
        }

    private fun updateFavoriteIcon(view: View) {
        // Outside edit mode neither the icon nor the overlay shows, whatever the favorite flag is.
        if (status == WishListDetailFragment.EditState.NONE) {
            view.findViewById<ImageView>(ViewIds.favoriteIcon).visibility = View.GONE
            view.findViewById<View>(ViewIds.selectedOverlay).visibility = View.GONE
            return
        }

        view.findViewById<ImageView>(ViewIds.favoriteIcon).visibility = View.VISIBLE
        if (isFavorite) {
            view.findViewById<View>(ViewIds.selectedOverlay).visibility = View.VISIBLE
            view.findViewById<ImageView>(ViewIds.favoriteIcon).setImageResource(2131231142)
        } else {
            view.findViewById<View>(ViewIds.selectedOverlay).visibility = View.GONE
            view.findViewById<ImageView>(ViewIds.favoriteIcon).setImageResource(2131231145)
        }
    }

    var isFavorite: Boolean
        get() = callbackUnsafe?.isFavorited(itemId) ?: false
        set(value) {
            // The listener is updated first. The icon is repainted on a later frame through post,
            // and only if the item currently has a bound view.
            callbackUnsafe?.saveFavorite(itemId, value)
            val view = boundView
            view?.post {
                updateFavoriteIcon(view)
            }
        }

    private fun bindProductInfo(view: View) {
        val variant = item.productVariant
        val product = variant?.product
        val priceTagSetting = PriceTag.Factory
        val priceTag = priceTagSetting.createTag(view.context,
                productData?.stockInfo,
                productData?.promotionInfo,
                variant?.displayActualPrice,
                variant?.originPrice,
                product?.saleTags?.map { it.fragments.saleTagModel },
                product?.productType)
        // The variant's first thumbnail is used first and the product's first thumbnail is the
        // fallback; if both are missing, the URL is null.
        val imageUrl = variant?.thumbnails?.firstOrNull()?.file?.url
                ?: product?.thumbnails?.firstOrNull()?.file?.url
        val name = product?.name
        view.findViewById<com.sylatra.widgets.ImageView>(ViewIds.productImage).setImageURI(imageUrl)
        view.findViewById<TextView>(ViewIds.productName).text = name
        view.findViewById<TextView>(ViewIds.productName).setTextColor(priceTag.productNameColor)

        if (priceTag.originPrice == priceTag.actualPrice) {
            view.findViewById<TextView>(ViewIds.originPrice).visibility = View.GONE
        } else {
            view.findViewById<TextView>(ViewIds.originPrice).visibility = View.VISIBLE
            view.findViewById<TextView>(ViewIds.originPrice).text = priceTag.originPrice.format2()
        }
        view.findViewById<TextView>(ViewIds.actualPrice).setTextColor(priceTag.actualPriceColor)
        view.findViewById<TextView>(ViewIds.actualPriceLabel).setTextColor(priceTag.actualPriceColor)
        view.findViewById<TextView>(ViewIds.actualPrice).text = priceTag.actualPrice.format2()
        view.findViewById<TextView>(ViewIds.packaging).text = variant?.displayPackaging

        if (priceTag.visible) {
            view.findViewById<TextView>(ViewIds.saleTag).visibility = View.VISIBLE
            view.findViewById<TextView>(ViewIds.saleTag).text = priceTag.text
            view.findViewById<TextView>(ViewIds.saleTag).setBackgroundColor(priceTag.color)
        } else {
            view.findViewById<TextView>(ViewIds.saleTag).visibility = View.GONE
        }

        // Product and variant must both be available and the shop must still be in business
        val isAvailable = !(product?.available != true ||
                variant?.available != true ||
                productData?.stockInfo?.stockStatus == StockInfo.StockAvailability.OUT_OF_BUSINESS)

        // A null product, variant or available flag counts as unavailable, because the check is !=
        // true. INVISIBLE rather than GONE keeps the hidden group's space in the layout.
        if (isAvailable) {
            view.findViewById<Group>(ViewIds.availableGroup).visibility = View.VISIBLE
            view.findViewById<Group>(ViewIds.unavailableGroup).visibility = View.INVISIBLE
        } else {
            view.findViewById<Group>(ViewIds.availableGroup).visibility = View.INVISIBLE
            view.findViewById<Group>(ViewIds.unavailableGroup).visibility = View.VISIBLE
        }
        // A Group passes its visibility on to its member views in updatePreLayout, so both groups
        // are refreshed against the content layout after the changes above.
        view.findViewById<Group>(ViewIds.availableGroup).updatePreLayout(view.findViewById<ConstraintLayout>(ViewIds.contentLayout))
        view.findViewById<Group>(ViewIds.unavailableGroup).updatePreLayout(view.findViewById<ConstraintLayout>(ViewIds.contentLayout))
        // This runs at the end, so each rebind also brings the favorite icon back in line with the
        // current state.
        updateFavoriteIcon(view)
    }

    override fun getLayoutRes(): Int {
        return R.layout.favorite_item
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<out RecyclerView.ViewHolder>>?, holder: FlexibleViewHolder?, position: Int, payloads: MutableList<Any>?) {
        super.bindViewHolder(adapter, holder, position, payloads)
        val v = holder?.itemView ?: return
        bindProductInfo(v)

        // The divider is hidden below the last item
        v.findViewById<View>(ViewIds.divider).apply {
            // With 5 items, position 4 hides the divider and positions 0 to 3 show it.
            visibility = if (adapter?.itemCount == position + 1) View.INVISIBLE else View.VISIBLE
        }

        // ORing in the strike-through flag has no extra effect when the recycled view already has
        // it.
        v.findViewById<TextView>(ViewIds.originPrice).paintFlags = v.findViewById<TextView>(ViewIds.originPrice).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        // The listeners are set again on every bind, replacing those of any item that used this
        // recycled view before.
        v.findViewById<View>(ViewIds.removeButton).setOnClickListener {
            callbackUnsafe?.onRemoveRequested(this)
        }
        v.setOnClickListener {
            clickEvents?.resolve(OpenProductDetailInCart(this))
        }
    }
}
