/*
 * Drives the cart and stock area of a product detail list item. It shows either a quantity stepper
 * for an available variant or a notify-me row when the variant is out of stock or out of business.
 * bindView first hides every control, then stops unless variant, product and stockInfo are all
 * set. Changing variant or stockInfo calls refresh(). A variant change, and a refresh after
 * markPendingRefresh, also hide the secondary swipe views on the current item view. Quantity taps
 * send cart inputs through CartViewModel. Notify taps either register a favourite item through
 * CartRepository2 or open the back-in-stock tab.
 */
package app.ui.product

import android.content.Context
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cart.CartRepository2
import app.cart.CartViewModel
import app.cart.FavoriteItem
import com.sylatra.consumer.R.id.*
import app.data.model.VariantInfo
import app.di.TabListFragment
import app.ext.firstTypeNameOfFunction
import app.ext.formatInteger
import app.ext.mapProductType
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import base.BaseFlexibleItem
import app.model.product.StockInfo.StockAvailability
import app.model2.ArticleProductModel
import app.model2.ArticleVariant
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter

class ProductDetailToolbox(private val product: ArticleProductModel?, variant: ArticleVariant?,
                           private val cart: CartViewModel?) : BaseFlexibleItem() {

    /**
     * Only a changed value is stored. It first hides the secondary views on the currently bound
     * view and then calls refresh(), so the stale variant's swipe controls do not remain visible.
     */
    var variant: ArticleVariant? = variant
        set(value) {
            if (field != value) {
                field = value
                resetViews()
                refresh()
            }
        }

    /**
     * Like variant, it triggers refresh() only on a changed value. Without it, bindView leaves all
     * controls hidden.
     */
    var stockInfo: VariantInfo? = null
        set(value) {
            if (field != value) {
                field = value
                refresh()
            }
        }

    /**
     * Makes the next refresh() hide the secondary views before the base refresh runs; the flag is
     * cleared after one use.
     */
    fun markPendingRefresh() {
        pendingRefresh = true
    }

    /**
     * The pending reset runs before super.refresh() so the hiding happens ahead of the base
     * class's own refresh work.
     */
    override fun refresh() {
        if (pendingRefresh) {
            resetViews()

            pendingRefresh = false
        }

        super.refresh()
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<out RecyclerView.ViewHolder>>?,
                                holder: FlexibleViewHolder?, position: Int, payloads: MutableList<Any>?) {

        super.bindViewHolder(adapter, holder, position, payloads)
        holder?.itemView?.let { bindView(it) }
    }

    override fun getLayoutRes(): Int = R.layout.product_detail_toolbox_fragment

    /**
     * Returns early if product or variant is null or the factory builds no item. The item is added
     * to CartRepository2 whether or not the user is logged in. Only for a logged-in user are the
     * title and the extra notify views switched to the registered state on the current item view.
     */
    private fun updateNotifyState(product: ArticleProductModel?, variant: ArticleVariant?) {
        val favoriteItem = FavoriteItem.factory.createFromSearch(null, product ?: return, variant ?: return) ?: return

        CartRepository2.addItem(favoriteItem, true, getItemView()?.context)

        if (CartRepository2.isUserLoggedIn() == true) {
            getItemView()?.findViewById<TextView>(notify_title)?.setText(R.string.product_view_notify_text)
            getItemView()?.findViewById<TextView>(notify_me_more_information)?.visibility = View.VISIBLE
            getItemView()?.findViewById<ImageView>(notify_me_interest)?.visibility = View.VISIBLE
        }
    }

    /**
     * Only the secondary swipe views are hidden here; the main controls are reset by hideAllViews
     * at bind time.
     */
    private fun resetViews() {
        getItemView()?.let {
            hideSecondaryViews(it)
        }
    }

    /**
     * Every bind starts from this all-hidden state so a reused view shows only the controls chosen
     * for the current stock and quantity.
     */
    private fun hideAllViews(view: View) {
        hideQuantityViews(view)
        hideStockViews(view)
        hideExtraInfoViews(view)
    }

    private fun hideQuantityViews(view: View) {
        with(view) {
            findViewById<TextView>(quantity_amount).visibility = View.GONE

            findViewById<ImageButton>(decrease_quantity).visibility = View.GONE
            findViewById<ImageButton>(add_to_cart_low_quantity).visibility = View.GONE
            findViewById<ImageButton>(increase_quantity).visibility = View.GONE

            findViewById<TextView>(max_quantity_text).visibility = View.GONE
            findViewById<TextView>(max_quantity_text_suf).visibility = View.GONE
            findViewById<LinearLayout>(add_to_cart).visibility = View.GONE
        }
    }

    private fun hideStockViews(view: View) {
        with(view) {
            findViewById<TextView>(back_in_stock_text).visibility = View.GONE
            findViewById<ImageView>(notify_me_arrow).visibility = View.GONE
            findViewById<ImageView>(notify_me_interest).visibility = View.GONE
            findViewById<TextView>(notify_me_more_information).visibility = View.GONE
            findViewById<TextView>(notify_title).visibility = View.GONE
        }
    }

    private fun hideExtraInfoViews(view: View) {
        with(view) {
            findViewById<TextView>(product_card_cigar_warning_text).visibility = View.GONE
            findViewById<LinearLayout>(hasDiscountLayout).visibility = View.GONE
            findViewById<ImageView>(cigar_warning).visibility = View.GONE
        }
    }

    private fun hideSecondaryViews(view: View) {
        with(view) {
            findViewById<View>(ProductDetail_warning_layout).visibility = View.GONE
            findViewById<ImageView>(decrease_quantity_swipe_to_view).visibility = View.GONE
            findViewById<ImageView>(add_to_cart_swipe_to_view).visibility = View.GONE
            findViewById<TextView>(quantity_amount_swipe_to_view).visibility = View.GONE
            findViewById<View>(notify_me_linear_lay).visibility = View.GONE
            findViewById<TextView>(back_in_stock_text_swipe_to_view).visibility = View.GONE
            findViewById<ImageView>(notify_me_arrow_swipe_to_view).visibility = View.GONE
        }
    }

    /**
     * Chooses controls by the quantity already in the cart: 0 or less (or missing) shows only the
     * add button. Exactly 1 shows the low-quantity button, whose tap lowers the quantity. 2 or
     * more shows the regular decrease button. The last two cases also show the increase button,
     * the count and the maximum.
     */
    private fun bindQuantityControls(view: View, product: ArticleProductModel,
                                     variant: ArticleVariant, variantInfo: VariantInfo) {

        val quantity = variantInfo.quantityInfo?.quantity ?: 0L
        when {
            quantity <= 0 ->
                view.findViewById<LinearLayout>(add_to_cart).visibility = View.VISIBLE

            quantity == 1L -> {
                view.findViewById<ImageButton>(add_to_cart_low_quantity).visibility = View.VISIBLE
                view.findViewById<ImageButton>(increase_quantity).visibility = View.VISIBLE
                view.findViewById<TextView>(max_quantity_text).visibility = View.VISIBLE
                view.findViewById<TextView>(max_quantity_text_suf).visibility = View.VISIBLE
                view.findViewById<TextView>(quantity_amount).visibility = View.VISIBLE
            }

            quantity >= 2L -> {
                view.findViewById<ImageButton>(decrease_quantity).visibility = View.VISIBLE
                view.findViewById<ImageButton>(increase_quantity).visibility = View.VISIBLE
                view.findViewById<TextView>(max_quantity_text).visibility = View.VISIBLE
                view.findViewById<TextView>(max_quantity_text_suf).visibility = View.VISIBLE
                view.findViewById<TextView>(quantity_amount).visibility = View.VISIBLE
            }
        }

        view.findViewById<TextView>(quantity_amount).setText(quantity.toString())
        // Shows the maximum quantity; the text is null when quantityInfo or maxQuantity is
        // missing.
        view.findViewById<TextView>(max_quantity_text_suf).text =
                variantInfo.quantityInfo?.maxQuantity?.formatInteger()

        // Both lambdas capture the quantity read at bind time. For example, with 3 in the cart,
        // increase sends 4 with quantityChange 1 and decrease sends 2 with quantityChange -1. The
        // recommendation id is passed only on increase.
        val increaseQuantity: (View) -> Unit = {
            cart?.addItemArray(CartViewModel.ProductCartInput(variant.firstTypeNameOfFunction(),
                    product.id, variant.mapProductType(), variant.productId, quantity + 1,
                    product.policy?.fragments?.policyModel, product.recommendId, quantityChange = 1))
        }

        val decreaseQuantity: (View) -> Unit = {
            cart?.addItemArray(CartViewModel.ProductCartInput(variant.firstTypeNameOfFunction(),
                    product.id, variant.mapProductType(), variant.productId, quantity - 1,
                    product.policy?.fragments?.policyModel, quantityChange = -1))
        }

        with(view) {
            findViewById<LinearLayout>(add_to_cart).setOnClickListener(increaseQuantity)
            findViewById<ImageButton>(increase_quantity).setOnClickListener(increaseQuantity)
            findViewById<ImageButton>(add_to_cart_low_quantity).setOnClickListener(decreaseQuantity)
            findViewById<ImageButton>(decrease_quantity).setOnClickListener(decreaseQuantity)
        }
    }

    /**
     * The title text and extra info views reflect whether the variant is already in
     * CartRepository2 when the view is bound.
     */
    private fun bindOutOfStockState(view: View, product: ArticleProductModel, variant: ArticleVariant) {

        if (CartRepository2.findItem(product.id, variant.productId) == null) {
            view.findViewById<TextView>(notify_title).setText(R.string.product_notify_me_stock_title)
            view.findViewById<TextView>(notify_me_more_information).visibility = View.GONE
            view.findViewById<ImageView>(notify_me_interest).visibility = View.GONE

        } else {
            view.findViewById<TextView>(notify_title).setText(R.string.product_view_notify_text)
            view.findViewById<TextView>(notify_me_more_information).visibility = View.VISIBLE
            view.findViewById<ImageView>(notify_me_interest).visibility = View.VISIBLE
        }

        // The repository is checked again at tap time. A variant already registered opens the
        // back-in-stock tab; otherwise it is registered through updateNotifyState.
        view.findViewById<TextView>(notify_title).setOnClickListener { view1 ->
            if (CartRepository2.findItem(product.id, variant.productId) != null) {
                showBackInStock(view1.context)
            } else {
                updateNotifyState(product, variant)
            }
        }

        view.findViewById<TextView>(notify_title).visibility = View.VISIBLE
        view.findViewById<TextView>(back_in_stock_text).visibility = View.VISIBLE
        view.findViewById<ImageView>(notify_me_arrow).visibility = View.VISIBLE
    }

    private fun showBackInStock(context: Context) {
        TabListFragment.launch(context, TabListFragment.TabId.BackInStock)
    }

    private fun bindView(view: View) {
        hideAllViews(view)

        // Any missing piece leaves every control hidden. The root's visibility is then left as it
        // was, not forced visible.
        val variantValue = variant ?: return
        val product = this.product ?: return
        val stockInfo = stockInfo ?: return

        view.visibility = View.VISIBLE


        // Any status other than the two unavailable ones counts as available and gets the quantity
        // stepper.
        if (stockInfo.stockInfo.stockStatus != StockAvailability.OUT_OF_STOCK &&
                stockInfo.stockInfo.stockStatus != StockAvailability.OUT_OF_BUSINESS) {
            bindQuantityControls(view, product, variantValue, stockInfo)

        } else {
            bindOutOfStockState(view, product, variantValue)
        }
    }

    /**
     * Set by markPendingRefresh and consumed by the next refresh().
     */
    private var pendingRefresh: Boolean = false
}
