/*
 * Shows one favorited product as a list row with its image, name, prices, packaging, sale tag,
 * availability and a favorite toggle. bindViewHolder prepares the row and hands the content to
 * bindView, which builds a PriceTag from the product's default variant and the optional
 * VariantInfo config. Favorite state is never held here: every read and write goes through the
 * weakly held FavoriteListener, keyed by product id. A row tap finds the product in the group list
 * and resolves the live data with an OpenProductDetail request, while the action button forwards
 * to the listener's onItemClick.
 */
package app.product.list

import android.graphics.Paint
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
import app.cart.AnalyticsEvents
import app.data.model.VariantInfo
import app.brivinix.detailTitle
import app.ext.format2
import app.ext.formatPriceWithUnit
import app.model.product.StockInfo
import app.trigger.TriggerLiveData
import app.trigger2.OpenProductDetail
import app.trigger2.OpenProductDetail.Data as ProductData
import eu.davidea.viewholders.FlexibleViewHolder
import base.BaseFlexibleItem
import eu.davidea.flexibleadapter.FlexibleAdapter
import java.lang.ref.WeakReference
import app.model2.ProductSmallModel
import eu.davidea.flexibleadapter.items.IFlexible

class FavoriteItem(callback: FavoriteListener, val product: ProductSmallModel,
				   private val resultLiveData: TriggerLiveData?,
				   private val group: List<ProductData>,
				   private val detail: ViewProductDetail?
) : BaseFlexibleItem() {

	/**
	 * Held weakly so the row does not keep the listener alive; once it is collected, favorite
	 * reads return false and toggles reach nobody.
	 */
	private val callbackRef = WeakReference(callback)
	private val callback
		get() = callbackRef.get()

	private var isFavorite: Boolean
		get() {
			return callback?.isFavorite(product.id) == true
		}
		set(value) {
			// Writes go to the listener together with the recommendation id, then the icon is
			// redrawn at once if the item currently has a bound view.
			callback?.apply {
				setFavorite(product.id, product.recommendId, value)
			}
			getItemView()?.apply {
				setupFavorite(this)
			}
		}

	var config: VariantInfo? = null
		set(value) {
			// Refreshes only on a real change, so assigning an equal VariantInfo does not rebind
			// the row.
			if (value != field) {
				field = value
				refresh()
			}
		}

	override fun getLayoutRes(): Int = R.layout.favorite_item

	private fun setupFavorite(view: View) {
		// Raw drawable ids for the not-favorite / favorite states
		if (!isFavorite) {
			view.findViewById<View>(ViewIds.selectedOverlay).visibility = View.GONE
			view.findViewById<ImageView>(ViewIds.favoriteButton).setImageResource(2131231120)
			// Colour 0 is fully transparent, so this filter leaves the not-favorite icon in its
			// own colours.
			view.findViewById<ImageView>(ViewIds.favoriteButton).setColorFilter(0)
		}
		else {
			view.findViewById<View>(ViewIds.selectedOverlay).visibility = View.VISIBLE
			view.findViewById<ImageView>(ViewIds.favoriteButton).setImageResource(2131231122)
			view.findViewById<ImageView>(ViewIds.favoriteButton).setColorFilter(ContextCompat.getColor(view.context, R.color.black))
		}
	}

	private fun bindView(view: View) {
		val variant = product.defaultVariant
		// Uses the first thumbnail's file url; with no thumbnails or a null file it falls back to
		// product.detailTitle().
		val url = if (variant.thumbnails.isNotEmpty()) variant.thumbnails[0].file?.url
		else null
		// Null sale tags become an empty list, so the price tag receives no tag models.
		val mapTags = product.saleTags ?: arrayListOf()
		val priceTag = PriceTag.factory.createTag(
			view.context,
			config?.stockInfo,
			config?.promotionInfo,
			variant.displayActualPrice,
			variant.originPrice,
			mapTags.map { it.fragments.saleTagModel },
			product.productType)
		view.findViewById<com.sylatra.widgets.ImageView>(ViewIds.productImage).setImageURI(url ?: product.detailTitle())
		view.findViewById<TextView>(ViewIds.productName).text = product.name
		// The original price shows only when it differs from the actual one: 10 and 10 hide it,
		// while 12 and 10 show 12 beside 10, struck through by bindViewHolder.
		if (priceTag.originPrice == priceTag.actualPrice) {
			view.findViewById<TextView>(ViewIds.originPrice).visibility = View.GONE
		}
		else {
			view.findViewById<TextView>(ViewIds.originPrice).visibility = View.VISIBLE
			view.findViewById<TextView>(ViewIds.originPrice).text = priceTag.originPrice.formatPriceWithUnit(view.context)
		}
		view.findViewById<TextView>(ViewIds.actualPrice).setTextColor(priceTag.actualPriceColor)
		view.findViewById<TextView>(ViewIds.priceUnit).setTextColor(priceTag.actualPriceColor)
		view.findViewById<TextView>(ViewIds.productName).setTextColor(priceTag.productNameColor)
		view.findViewById<TextView>(ViewIds.actualPrice).text = priceTag.actualPrice.format2()
		view.findViewById<TextView>(ViewIds.packaging).text = variant.displayPackaging
		if (priceTag.isVisible) {
			view.findViewById<TextView>(ViewIds.tagLabel).text = priceTag.text
			view.findViewById<TextView>(ViewIds.tagLabel).setBackgroundColor(priceTag.color)
			view.findViewById<TextView>(ViewIds.tagLabel).visibility = View.VISIBLE
		}
		else {
			view.findViewById<TextView>(ViewIds.tagLabel).visibility = View.GONE
		}
		// A null availability flag counts as unavailable. A null config leaves stockStatus null,
		// which does not count as out of business.
		val isPublished = product.available == true
				&& variant.available == true
				&& config?.stockInfo?.stockStatus != StockInfo.StockAvailability.OUT_OF_BUSINESS
		if (isPublished) {
			view.findViewById<Group>(ViewIds.availableGroup).visibility = View.VISIBLE
			view.findViewById<Group>(ViewIds.unavailableGroup).visibility = View.INVISIBLE
		}
		else {
			view.findViewById<Group>(ViewIds.availableGroup).visibility = View.INVISIBLE
			view.findViewById<Group>(ViewIds.unavailableGroup).visibility = View.VISIBLE
		}
		// Pushes each Group's new visibility onto the views it references in the container before
		// layout.
		view.findViewById<Group>(ViewIds.availableGroup).updatePreLayout(view.findViewById<ConstraintLayout>(ViewIds.container))
		view.findViewById<Group>(ViewIds.unavailableGroup).updatePreLayout(view.findViewById<ConstraintLayout>(ViewIds.container))
		setupFavorite(view)
	}

	private fun onItemClick(position: Int, adapter: FlexibleAdapter<IFlexible<out RecyclerView.ViewHolder>>?, view: View) {
		callback?.onItemClick(this, position, adapter)
	}

	private fun onFavoriteClick(view: View) {
		isFavorite = !isFavorite
	}

	private fun onRowClick(view: View) {
		var index = 0
		// Finds the first group entry with this product id; if none matches, index stays 0.
		for ((i, item) in group.withIndex()) {
			if (item.productId == product.id) {
				index = i
				break
			}
		}
		AnalyticsEvents.instance.logViewProduct(product.id, product.name)
		// Without live data, only the analytics event is logged.
		resultLiveData?.resolve(OpenProductDetail(index, group, detail = detail))
	}

	override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<out RecyclerView.ViewHolder>>?, holder: FlexibleViewHolder?, position: Int, payloads: MutableList<Any>?) {
		super.bindViewHolder(adapter, holder, position, payloads)
		val context = holder?.itemView ?: return
		context.findViewById<ImageView>(ViewIds.favoriteButton).visibility = View.VISIBLE
		context.findViewById<ImageView>(ViewIds.selectIcon).visibility = View.GONE
		bindView(context)
		// Hides the divider under the last row: with 5 items, position 4 gets INVISIBLE, which
		// keeps its space.
		context.findViewById<View>(ViewIds.divider).visibility = if (adapter?.itemCount == position + 1) View.INVISIBLE else View.VISIBLE
		// OR-ing keeps the existing paint flags, so repeated binds leave them intact.
		context.findViewById<TextView>(ViewIds.originPrice).paintFlags = context.findViewById<TextView>(ViewIds.originPrice).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
		// Listeners are set again on each bind so the captured position matches the current one.
		context.findViewById<View>(ViewIds.actionButton).setOnClickListener { view: View ->
			onItemClick(position, adapter, view)
		}
		context.findViewById<ImageView>(ViewIds.favoriteButton).setOnClickListener {
			onFavoriteClick(it)
		}
		context.setOnClickListener {
			onRowClick(it)
		}
	}

	interface FavoriteListener {
		fun isFavorite(id: String): Boolean
		fun setFavorite(id: String, recommendId: String?, flag: Boolean)
		fun onItemClick(item: FavoriteItem, position: Int, adapter: FlexibleAdapter<IFlexible<out RecyclerView.ViewHolder>>?)
	}
}
