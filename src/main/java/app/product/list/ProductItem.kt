/*
 * Shows one cart product as a selectable list row that can sit under a BackInStockHeaderItem
 * section header. Most binding comes from the FavoriteItem2 superclass; this class overrides
 * bindViewHolder and bindItemDetails to add editing-mode selection, stock-based colours and an
 * out-of-stock label. Favorite state lives in the weakly held Callback and is keyed per product
 * and variant, so each change is written there and followed by refresh. While the callback reports
 * editing, a row tap toggles that state and updates CartRepository2; otherwise the tap reports an
 * out-of-stock click.
 */
package app.product.list

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.sylatra.consumer.R
import com.sylatra.others.tracking.function.ViewProductDetail
import com.sylatra.consumer.R.id as ViewIds
import app.presentation.item.PriceTag
import app.cart.CartRepository2
import app.cart.FavoriteItem as CartProduct
import app.trigger.TriggerLiveData
import app.trigger2.OpenProductDetail.Data as ProductData
import app.ext.format2
import app.ext.formatPriceWithUnit
import eu.davidea.viewholders.FlexibleViewHolder
import eu.davidea.flexibleadapter.FlexibleAdapter
import java.lang.ref.WeakReference
import app.model2.SaleTagModel
import eu.davidea.flexibleadapter.items.ISectionable as BindableItem
import eu.davidea.flexibleadapter.items.IFlexible

class ProductItem(value: CartProduct, header: BackInStockHeaderItem?,
				  expanded: Boolean = false, callback: Callback,
				  liveData: TriggerLiveData?, group: List<ProductData>,
				  detail: ViewProductDetail? = null) :
	FavoriteItem2(
		value,
		callback,
		liveData,
		group,
		detail
	), BindableItem<FlexibleViewHolder, BackInStockHeaderItem> {

	interface Callback: FavoriteItem2.Listener {
		fun isEditing(): Boolean
		fun isFavorite(id: String): Boolean
		fun setFavorite(id: String, flag: Boolean, value: CartProduct)
		fun onOutOfStockClick(productId: String, productName: String)
	}

	/**
	 * Section header required by ISectionable; it can be replaced through setHeader.
	 */
	private var header: BackInStockHeaderItem? = header
	/**
	 * Recomputed on every bind; together with expanded, it decides the divider.
	 */
	private var isLastItem = false
	private var expanded: Boolean = expanded
	/**
	 * Weak so the row does not keep the callback alive; once it is collected, favorites read false
	 * and taps do nothing.
	 */
	private val callbackRef = WeakReference(callback)
	private val callback
		get() = callbackRef.get()

	private val value
		get() = item

	// Key passed to the callback: "<productId>-<variantId>"
	private val key
		get() = "${item.productId}-${item.variantId}"

	var isExpanded: Boolean
		get() = expanded
		set(value) {
			// Refreshes only on a real change.
			if (value != expanded) {
				expanded = value
				refresh()
			}
		}

	var isFavorite: Boolean
		get() {
			return callback?.isFavorite(key) == true
		}
		set(value) {
			// Compares with the callback's current answer, so an unchanged flag neither writes nor
			// refreshes; with no callback the comparison is true and only refresh runs.
			if (callback?.isFavorite(key) != value) {
				callback?.setFavorite(key, value, this.value)
				refresh()
			}
		}

	private fun updateDividerVisibility(view: View) {
		// Expanded rows hide the divider just as the last row does; INVISIBLE keeps the row
		// height.
		view.findViewById<View>(ViewIds.divider).visibility = if (isLastItem || isExpanded) View.INVISIBLE else View.VISIBLE
	}

	private fun updateFavoriteIcon(view: View) {
		// Raw drawable ids for the selected / unselected states
		view.findViewById<ImageView>(ViewIds.selectIcon).setImageResource(
			if (isFavorite) 2131231142
			else 2131231145)
		view.findViewById<View>(ViewIds.selectedOverlay).visibility = if (isFavorite) View.VISIBLE else View.GONE
	}

	private fun onFavoriteClick(itemView: View, view: View) {
		val callback = callbackRef.get()
		if (callback?.isEditing() == true) {
			// The flag is flipped through isFavorite first, so the cart change below reads the new
			// value.
			isFavorite = !isFavorite
			if (isFavorite) {
				CartRepository2.instance.removeItem(value)
			} else {
				CartRepository2.instance.addItem(value, false, itemView.context)
			}
		} else {
			// Outside editing mode, a tap reports an out-of-stock click with the product name, or
			// an empty string when the name is null.
			callbackRef.get()?.onOutOfStockClick(item.productId, item.name ?: "")
		}
	}

	override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<out RecyclerView.ViewHolder>>?, holder: FlexibleViewHolder?, position: Int, payloads: MutableList<Any>?) {
		// The favorite button is hidden before the superclass binds; this row shows selectIcon in
		// editing mode instead.
		val view = holder?.itemView?.findViewById<ImageView>(ViewIds.favoriteButton)
		view?.visibility = View.GONE
		super.bindViewHolder(adapter, holder, position, payloads)
		// Computed after the superclass bind; a null adapter means the row is never treated as
		// last.
		isLastItem = adapter != null && position + 1 == adapter.itemCount
		val itemView = holder?.itemView ?: return
		updateDividerVisibility(itemView)
		// The whole row becomes the tap target, replacing any earlier row click listener.
		itemView.setOnClickListener { view: View ->
			onFavoriteClick(itemView, view)
		}
	}

	override fun bindItemDetails(view: View) {
		super.bindItemDetails(view)
		val context = view.context
		// Editing mode shows the selection icon with its favorite state; otherwise both the icon
		// and the overlay are hidden.
		if (callback?.isEditing() == true) {
			view.findViewById<ImageView>(ViewIds.selectIcon).visibility = View.VISIBLE
			updateFavoriteIcon(view)
		} else {
			view.findViewById<View>(ViewIds.selectedOverlay).visibility = View.GONE
			view.findViewById<ImageView>(ViewIds.selectIcon).visibility = View.GONE
		}
		val priceTagFactory = PriceTag.factory
        val viewContext = view.context
        val priceTag = priceTagFactory.createTag(
            viewContext,
            productState?.stockInfo,
            productState?.promotionInfo,
            item.actualPrice,
            item.originPrice,
            item.saleTag?.let { tag ->
                val nameOrigin = tag.nameOrigin
                val colorOrigin = tag.colorOrigin
                // A sale tag is passed only when both its name and colour are non-empty; otherwise
                // the tag list is null.
                if (nameOrigin != null && nameOrigin.length > 0 && colorOrigin != null && colorOrigin.length > 0) {
                    listOf(SaleTagModel("SaleTagModel", tag.nameOrigin, tag.colorOrigin))
                } else null
                        },
			item.productType)
		val stockState = item.currentStockState
		view.findViewById<com.sylatra.widgets.ImageView>(ViewIds.productImage).setImageURI(item.imageUrl)
		view.findViewById<TextView>(ViewIds.productName).text = item.name
		if (priceTag.originPrice == priceTag.actualPrice) view.findViewById<TextView>(ViewIds.originPrice).visibility = View.GONE
		else {
			view.findViewById<TextView>(ViewIds.originPrice).visibility = View.VISIBLE
			view.findViewById<TextView>(ViewIds.originPrice).text = priceTag.originPrice.formatPriceWithUnit(context)
		}
		// Any state other than InStock greys the name and prices and, below, shows the
		// out-of-stock label on a grey background; when in stock they are black and the label is
		// hidden.
		if (stockState != CartProduct.StockState.InStock) {
			view.findViewById<TextView>(ViewIds.productName).setTextColor(ContextCompat.getColor(context, R.color.mediumGray))
			view.findViewById<TextView>(ViewIds.actualPrice).setTextColor(ContextCompat.getColor(context, R.color.mediumGray))
			view.findViewById<TextView>(ViewIds.priceUnit).setTextColor(ContextCompat.getColor(context, R.color.mediumGray))
		}
		else {
			view.findViewById<TextView>(ViewIds.productName).setTextColor(Color.BLACK)
			view.findViewById<TextView>(ViewIds.actualPrice).setTextColor(Color.BLACK)
			view.findViewById<TextView>(ViewIds.priceUnit).setTextColor(Color.BLACK)
			view.findViewById<TextView>(ViewIds.tagLabel).visibility = View.GONE
		}
		view.findViewById<TextView>(ViewIds.actualPrice).text = priceTag.actualPrice.format2()
		view.findViewById<TextView>(ViewIds.packaging).text = item.packageName
		if (stockState != CartProduct.StockState.InStock) {
            view.findViewById<TextView>(ViewIds.tagLabel).visibility = View.VISIBLE
            view.findViewById<TextView>(ViewIds.tagLabel).text = view.resources.getString(R.string.product_out_of_stock)
            view.findViewById<TextView>(ViewIds.tagLabel).setBackgroundColor(ContextCompat.getColor(context, R.color.mediumGray))
        }
		else {
			view.findViewById<TextView>(ViewIds.tagLabel).visibility = View.GONE
		}
		// A null isPublished counts as unpublished and shows the unavailable group.
		if (item.isPublished == true) {
			view.findViewById<Group>(ViewIds.availableGroup).visibility = View.VISIBLE
			view.findViewById<Group>(ViewIds.unavailableGroup).visibility = View.INVISIBLE
		}
		else {
			view.findViewById<Group>(ViewIds.availableGroup).visibility = View.INVISIBLE
			view.findViewById<Group>(ViewIds.unavailableGroup).visibility = View.VISIBLE
		}
		// Pushes the Groups' visibility onto their referenced views in the container before
		// layout.
		view.findViewById<Group>(ViewIds.availableGroup).updatePreLayout(view.findViewById<ConstraintLayout>(ViewIds.container))
		view.findViewById<Group>(ViewIds.unavailableGroup).updatePreLayout(view.findViewById<ConstraintLayout>(ViewIds.container))
	}

	override fun getHeader(): BackInStockHeaderItem? {
		return header
	}

	override fun setHeader(header: BackInStockHeaderItem?) {
		this.header = header
	}
}
