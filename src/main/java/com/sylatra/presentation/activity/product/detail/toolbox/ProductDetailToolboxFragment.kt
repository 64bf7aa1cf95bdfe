/*
 * Drives the cart and stock controls for one product variant on a detail page. A host comes from
 * the parent fragment, activity or context, or is adapted from a parent ToolboxCallback. It
 * supplies the selected variant id, the per-variant stock rows and the page position. Whenever the
 * id or the rows change, refreshDisplay looks up the product at that position in the injected
 * feed, hides the control groups and shows the one that matches the variant's schedule or stock
 * status. Button taps send ±1 quantity changes to the cart view model or register a stock alert,
 * and cart update results come back through updateObserver to show a success or shortage notice.
 */
package com.sylatra.presentation.activity.product.detail.toolbox

import adapter.DataItem
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.api.ApiRepository
import cart.CartFragment
import com.norvonor.lib.app.ResultObserver
import com.sylatra.consumer.R
import com.sylatra.data.type.BrivinixBoxScheduleStatus
import com.sylatra.data.type.BrivinixBoxScheduleType
import com.sylatra.data.type.ProductType
import com.sylatra.data.type.StockStatus
import com.sylatra.room.AppDatabase
import app.communicator.ErrorLiveData
import app.communicator.FragmentCommunicator
import app.core.base.FragmentInjector
import app.ext.firstTypeNameOfType
import app.ext.formatPriceWithUnit
import app.ext.mapProductType
import app.model.product.BrivinixBoxScheduleInfo
import app.model.product.StockInfo
import javax.inject.Inject
import app.productdetail.ProductDetailFragment as ProductFeed
import app.productdetail.image
import app.productdetail.slug
import app.model2.ProductModel
import app.cart.AnalyticsEvents
import app.cart.CartRepository2
import app.cart.CartUpdater
import app.cart.CartViewModel
import app.cart.FavoriteItem
import app.di.TabListFragment
import app.util.SpannableTexts
import app.data.model.VariantInfo
import com.sylatra.consumer.R.id as ViewIds

/**
 * Holds no product data of its own: each refresh reads the item at the host's position from
 * productViewModel again, so the variant id and the stock rows below are the only cached state.
 */
class ProductDetailToolboxFragment : Fragment() {
    @Inject
    lateinit var actionHandler: ApiRepository

    /**
     * Feed of product results. When it is null, openVariantDetail, refreshDisplay,
     * requestStockNotify and the quantity actions find no item and return without effect.
     */
    @JvmField
    @Inject
    var productViewModel: ProductFeed.ResultSource? = null

    /**
     * Receives the VariantDataItem built when the schedule info button is tapped; when it is null
     * the tap does nothing.
     */
    @JvmField
    @Inject
    var resolvableLiveData: ErrorLiveData? = null

    @Inject
    lateinit var stateHolder: FragmentCommunicator

    @Inject
    lateinit var database: AppDatabase

    /**
     * Receives the ±1 quantity changes from decreaseQuantity and increaseQuantity; when it is null
     * those taps send nothing.
     */
    @JvmField
    @Inject
    var cartRepository: CartViewModel? = null

    /**
     * Last non-null id from the host. It is kept so that repeated deliveries of the same id do not
     * rebind the views or clear the cart notice.
     */
    private var variantId: String? = null
    /**
     * Last stock rows from the host. refreshDisplay picks the row whose stockInfo.variantId equals
     * variantId, and it does nothing until both this and variantId are set.
     */
    private var boxItems: List<VariantInfo>? = null

    /**
     * Resolved on every read, not cached. It tries the parent fragment first, then the activity,
     * then the context, and only then a parent ToolboxCallback wrapped in a new CallbackHost. When
     * none of these match, the value is null and the host-driven observers are never registered.
     */
    private val host: ProductToolboxHost?
        get() = parentFragment as? ProductToolboxHost
            ?: activity as? ProductToolboxHost
            ?: context as? ProductToolboxHost
            ?: (parentFragment as? ToolboxCallback)?.let { CallbackHost(it) }

    /**
     * Throws a NullPointerException when no host is found, so callers must only read it while a
     * host is attached.
     */
    private val position: Int get() = host?.position!!

    /**
     * A getter, so each read builds a new observer object; onViewCreated reads it once to register
     * with the feed's result LiveData.
     */
    private val updateObserver: ResultObserver<CartUpdater.UpdateResult>
        get() = object : ResultObserver<CartUpdater.UpdateResult> {
        override fun getRequestCode(): Int = 4

        // Returns false and leaves the notice untouched when the view is gone, there is no host,
        // the host is not ready, or the update has no entry for the current variant. Otherwise it
        // returns true, even when none of the branches below changes anything.
        override fun onChanged(result: CartUpdater.UpdateResult?): Boolean {
            val root = view ?: return false
            val h = host ?: return false
            if (!h.isHostReady) return false

            val entry = result?.value?.entries?.firstOrNull {
                it.key.variantId == variantId
            } ?: return false

            val info = entry.key
            // A null target quantity counts as 0, which sends a successful update to the branch
            // that hides the notice.
            val qty = info.quantityTo ?: 0L

            // Shortage case: a Failed update whose target exceeds the available amount. Example:
            // quantityTo 5, availableQuantity 3 and outcome Failed show the error notice with 3
            // and hide the view-cart link. A Failed update whose target does not exceed the
            // available amount matches no branch.
            if (qty > (info.availableQuantity ?: 0L) && entry.value == CartUpdater.UpdateOutcome.Failed) {
                root.findViewById<View>(ViewIds.cartNotice).visibility = View.VISIBLE
                root.findViewById<ImageView>(ViewIds.cartNoticeSuccessIcon).visibility = View.INVISIBLE
                root.findViewById<ImageView>(ViewIds.cartNoticeErrorIcon).visibility = View.VISIBLE
                val text = root.findViewById<TextView>(ViewIds.cartNoticeText).apply {
                    visibility = View.VISIBLE
                }
                root.findViewById<View>(ViewIds.viewCartButton).visibility = View.GONE
                root.findViewById<TextView>(ViewIds.viewCartText).visibility = View.GONE
                root.findViewById<ImageView>(ViewIds.viewCartArrow).visibility = View.GONE
                root.findViewById<View>(ViewIds.cartNotice)
                    .setBackgroundResource(R.drawable.bg_notify_4)
                text.setTextColor(ContextCompat.getColor(root.context, R.color.red))
                // The available quantity is narrowed to Int for the text, and a null value shows
                // 0.
                text.text = SpannableTexts.buildAvailableQuantityText(
                    root.resources,
                    entry.key.availableQuantity?.toInt() ?: 0
                )

            } else if (qty > 0L && entry.value == CartUpdater.UpdateOutcome.Success) {
                // A successful update to a positive quantity, for example quantityTo 2, shows the
                // success icon, the added-quantity text and the link to the cart.
                root.findViewById<View>(ViewIds.cartNotice).visibility = View.VISIBLE
                root.findViewById<ImageView>(ViewIds.cartNoticeSuccessIcon).visibility = View.VISIBLE
                root.findViewById<ImageView>(ViewIds.cartNoticeErrorIcon).visibility = View.GONE
                val text = root.findViewById<TextView>(ViewIds.cartNoticeText).apply {
                    visibility = View.VISIBLE
                }
                root.findViewById<View>(ViewIds.viewCartButton).visibility = View.VISIBLE
                root.findViewById<TextView>(ViewIds.viewCartText).visibility = View.VISIBLE
                root.findViewById<ImageView>(ViewIds.viewCartArrow).visibility = View.VISIBLE
                root.findViewById<View>(ViewIds.cartNotice)
                    .setBackgroundResource(R.drawable.bg_notify_3)
                text.setTextColor(ContextCompat.getColor(root.context, R.color.black))
                text.text = SpannableTexts.buildCartAddedText(root.resources, qty)

            } else if (entry.value == CartUpdater.UpdateOutcome.Success) {
                // A successful update to a target of 0 or less, such as removing the last unit,
                // hides the whole notice group.
                root.findViewById<View>(ViewIds.cartNotice).visibility = View.GONE
                root.findViewById<ImageView>(ViewIds.cartNoticeSuccessIcon).visibility = View.GONE
                root.findViewById<ImageView>(ViewIds.cartNoticeErrorIcon).visibility = View.GONE
                root.findViewById<TextView>(ViewIds.cartNoticeText).visibility = View.GONE
                root.findViewById<View>(ViewIds.viewCartButton).visibility = View.GONE
                root.findViewById<TextView>(ViewIds.viewCartText).visibility = View.GONE
                root.findViewById<ImageView>(ViewIds.viewCartArrow).visibility = View.GONE
            }
            return true
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs here so that the @Inject fields are set before onCreateView and
        // onViewCreated read them.
        FragmentInjector.injectFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.product_detail_toolbox_fragment, container, false)
    }

    override fun onDestroyView() {
        // Detaches this fragment's observers from the host sources and from the feed's result
        // LiveData before the view is destroyed.
        host?.variantIdLiveData?.removeObservers(this)
        host?.boxItemsLiveData?.removeObservers(this)
        productViewModel?.getResultLiveData()?.removeResultObservers(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val h = host
        // A new id clears the cart notice left from the previous variant before rebinding. Null
        // ids and repeats of the current id are ignored.
        h?.variantIdLiveData?.observe(viewLifecycleOwner) { id ->
            id?.let {
                if (it != variantId) {
                    variantId = it
                    hideScheduleViews()
                    refreshDisplay()
                }
            }
        }
        // Stock rows are compared by list equality, so an equal list delivered again does not
        // rebind. A changed list rebinds without clearing the cart notice.
        h?.boxItemsLiveData?.observe(viewLifecycleOwner) { items ->
            items?.let {
                if (it != boxItems) {
                    boxItems = it
                    refreshDisplay()
                }
            }
        }
        // Registered with the fragment itself as owner rather than viewLifecycleOwner;
        // onDestroyView removes it.
        productViewModel?.getResultLiveData()?.observeResult(this, updateObserver)

        view.findViewById<ImageView>(ViewIds.scheduledRepeatInfoButton).setOnClickListener {
            openVariantDetail()
        }

        view.findViewById<View>(ViewIds.viewCartButton).setOnClickListener {
            // Sets the shared notifyRequested flag before logging the event and opening the cart
            // screen.
            notifyRequested = true
            AnalyticsEvents.logViewCartProductScreen()
            CartFragment.open(context)
        }
    }

    /**
     * Hides the cart notice group that updateObserver shows; the schedule views are hidden by
     * hideBoxViews instead. It runs on a variant change and in the schedule and out-of-stock
     * branches of refreshDisplay.
     */
    private fun hideScheduleViews() {
        val root = view ?: return
        root.findViewById<View>(ViewIds.cartNotice).visibility = View.GONE
        root.findViewById<ImageView>(ViewIds.cartNoticeSuccessIcon).visibility = View.GONE
        root.findViewById<ImageView>(ViewIds.cartNoticeErrorIcon).visibility = View.GONE
        root.findViewById<TextView>(ViewIds.cartNoticeText).visibility = View.GONE
        root.findViewById<View>(ViewIds.viewCartButton).visibility = View.GONE
        root.findViewById<TextView>(ViewIds.viewCartText).visibility = View.GONE
        root.findViewById<ImageView>(ViewIds.viewCartArrow).visibility = View.GONE
    }

    /**
     * Hides all three control groups so that refreshDisplay can show exactly one. It leaves the
     * cart notice group alone, so a notice from an in-stock update survives a refresh of the stock
     * rows.
     */
    private fun resetViews() {
        hideControlViews()
        hideNotifyViews()
        hideBoxViews()
    }

    private fun hideControlViews() {
        val root = view ?: return
        root.findViewById<TextView>(ViewIds.quantityText).visibility = View.GONE
        root.findViewById<ImageButton>(ViewIds.decreaseButton).visibility = View.GONE
        root.findViewById<ImageButton>(ViewIds.removeButton).visibility = View.GONE
        root.findViewById<ImageButton>(ViewIds.increaseButton).visibility = View.GONE
        root.findViewById<TextView>(ViewIds.quantityLabel).visibility = View.GONE
        root.findViewById<TextView>(ViewIds.priceText).visibility = View.GONE
        root.findViewById<LinearLayout>(ViewIds.addToCartButton).visibility = View.GONE
    }

    private fun hideNotifyViews() {
        val root = view ?: return
        root.findViewById<TextView>(ViewIds.outOfStockText).visibility = View.GONE
        root.findViewById<ImageView>(ViewIds.outOfStockIcon).visibility = View.GONE
        root.findViewById<ImageView>(ViewIds.notifySubscribedIcon).visibility = View.GONE
        root.findViewById<TextView>(ViewIds.notifySubscribedText).visibility = View.GONE
        root.findViewById<TextView>(ViewIds.notifyButton).visibility = View.GONE
        root.findViewById<TextView>(ViewIds.comingSoonButton).visibility = View.GONE
    }

    /**
     * These are the views that bindScheduleState turns back on, one set per schedule type.
     */
    private fun hideBoxViews() {
        val root = view ?: return
        root.findViewById<TextView>(ViewIds.scheduledOnceText).visibility = View.GONE
        root.findViewById<LinearLayout>(ViewIds.scheduledRepeatLayout).visibility = View.GONE
        root.findViewById<ImageView>(ViewIds.scheduledRepeatInfoButton).visibility = View.GONE
    }


    private fun openVariantDetail() {
        // Returns silently at each missing link: no variant id, no feed item at the position, no
        // product, or no variant with that id. position is read only when productViewModel is set,
        // because a safe call skips its arguments on a null receiver.
        val id = variantId ?: return
        val result = productViewModel?.getItemAt(position) ?: return
        val product = result.image ?: return
        val variant = product.variants.firstOrNull { it.id == id } ?: return
        resolvableLiveData?.resolve(VariantDataItem(ToolboxItem(variant, product)))
    }


    // Data item posted when the schedule info button is tapped
    class VariantDataItem(private val data: DataItem.Payload) : DataItem(arrayListOf()) {
        override fun payload(): DataItem.Payload = data
    }

    /**
     * box.quantityInfo.quantity is treated as the variant's current count, and it picks the
     * controls. A count of 0 or less, or null, shows only the add button. Exactly 1 shows remove
     * plus increase. 2 or more shows decrease plus increase. Example: a count of 3 shows "3" with
     * the minus and plus buttons.
     */
    private fun bindInStockState(product: ProductModel, variant: ProductModel.ProductVariant, box: VariantInfo) {
        val root = view ?: return
        val stockQty = box.quantityInfo?.quantity ?: 0L
        val maxQty = box.quantityInfo?.maxQuantity?.toLong()

        when {
            stockQty <= 0L ->
                root.findViewById<LinearLayout>(ViewIds.addToCartButton).visibility = View.VISIBLE

            stockQty == 1L -> {
                root.findViewById<ImageButton>(ViewIds.removeButton).visibility = View.VISIBLE
                root.findViewById<ImageButton>(ViewIds.increaseButton).visibility = View.VISIBLE
                root.findViewById<TextView>(ViewIds.quantityLabel).visibility = View.VISIBLE
                root.findViewById<TextView>(ViewIds.priceText).visibility = View.VISIBLE
                root.findViewById<TextView>(ViewIds.quantityText).visibility = View.VISIBLE
            }

            stockQty >= 2L -> {
                root.findViewById<ImageButton>(ViewIds.decreaseButton).visibility = View.VISIBLE
                root.findViewById<ImageButton>(ViewIds.increaseButton).visibility = View.VISIBLE
                root.findViewById<TextView>(ViewIds.quantityLabel).visibility = View.VISIBLE
                root.findViewById<TextView>(ViewIds.priceText).visibility = View.VISIBLE
                root.findViewById<TextView>(ViewIds.quantityText).visibility = View.VISIBLE
            }
        }

        root.findViewById<TextView>(ViewIds.quantityText).text = stockQty.toString()
        // The price line shows maxQuantity formatted by formatPriceWithUnit. When maxQuantity is
        // null, the text is set to null and shows empty.
        root.findViewById<TextView>(ViewIds.priceText).text = maxQty?.formatPriceWithUnit(root.context)

        // Each listener captures stockQty from this bind. setOnClickListener replaces the previous
        // listener, so a later refresh supplies the new count. Example: when bound at 2, decrease
        // sends 1 and logs 1, and increase sends 3 and logs 3.
        root.findViewById<LinearLayout>(ViewIds.addToCartButton).setOnClickListener {
            AnalyticsEvents.logAddToCartProductScreen(product)
            increaseQuantity(product, variant, stockQty)
        }

        // Remove is only shown at a count of 1, so it sends 0. Here analytics is logged after the
        // cart call, unlike on the add button.
        root.findViewById<ImageButton>(ViewIds.removeButton).setOnClickListener {
            decreaseQuantity(product, variant, stockQty)
            AnalyticsEvents.logRemoveProductScreen(product)
        }

        root.findViewById<ImageButton>(ViewIds.decreaseButton).setOnClickListener {
            decreaseQuantity(product, variant, stockQty)
            AnalyticsEvents.logRemoveQuantityProductScreen(product, stockQty - 1L)
        }

        root.findViewById<ImageButton>(ViewIds.increaseButton).setOnClickListener {
            increaseQuantity(product, variant, stockQty)
            AnalyticsEvents.logAddQuantityProductScreen(product, stockQty + 1L)
        }
    }

    private fun bindOutOfStockState(product: ProductModel, variant: ProductModel.ProductVariant) {
        val root = view ?: return
        // Whether CartRepository2 already holds an item for this product and variant decides the
        // notify button text, the subscribed marker and what a tap does.
        val status = variant.productStockInfo.fragments.productStockInfoModel.stockStatus

        CartRepository2.findItem(product.id, variant.id)?.let {
            root.findViewById<TextView>(ViewIds.notifyButton).setText(R.string.product_view_notify_text)
            root.findViewById<TextView>(ViewIds.notifySubscribedText).visibility = View.VISIBLE
            root.findViewById<ImageView>(ViewIds.notifySubscribedIcon).visibility = View.VISIBLE
        } ?: run {
            root.findViewById<TextView>(ViewIds.notifyButton)
                .setText(R.string.product_notify_me_stock_title)
            root.findViewById<TextView>(ViewIds.notifySubscribedText).visibility = View.GONE
            root.findViewById<ImageView>(ViewIds.notifySubscribedIcon).visibility = View.GONE
        }

        // Looks the item up again at tap time because requestStockNotify may have added it after
        // binding. An existing item opens the back-in-stock list; otherwise a new alert is created
        // and logged.
        root.findViewById<TextView>(ViewIds.notifyButton).setOnClickListener {
            val existingItem = CartRepository2.findItem(product.id, variant.id)
            if (existingItem != null) {
                requestBackInStockAlert()
            } else {
                requestStockNotify(product, variant)
                AnalyticsEvents.logNotifyMe(product.id, product.name)
            }
        }

        // Runs after the subscription check, so for IN_FUTURE stock it hides the subscribed marker
        // set above and leaves only the coming-soon button.
        if (status == StockStatus.IN_FUTURE) {
            root.findViewById<TextView>(ViewIds.notifyButton).visibility = View.GONE
            root.findViewById<TextView>(ViewIds.outOfStockText).visibility = View.GONE
            root.findViewById<ImageView>(ViewIds.outOfStockIcon).visibility = View.GONE
            root.findViewById<TextView>(ViewIds.notifySubscribedText).visibility = View.GONE
            root.findViewById<ImageView>(ViewIds.notifySubscribedIcon).visibility = View.GONE
            root.findViewById<TextView>(ViewIds.comingSoonButton).visibility = View.VISIBLE
        } else {
            root.findViewById<TextView>(ViewIds.notifyButton).visibility = View.VISIBLE
            root.findViewById<TextView>(ViewIds.outOfStockText).visibility = View.VISIBLE
            root.findViewById<ImageView>(ViewIds.outOfStockIcon).visibility = View.VISIBLE
            root.findViewById<TextView>(ViewIds.comingSoonButton).visibility = View.GONE
        }

        // Subscribes only if no item exists yet, then switches to the out-of-stock layout. The
        // subscribed marker is shown unconditionally here, unlike in requestStockNotify, which
        // shows it only for a logged-in user.
        root.findViewById<TextView>(ViewIds.comingSoonButton).setOnClickListener {
            if (CartRepository2.findItem(product.id, variant.id) == null) {
                requestStockNotify(product, variant)
            }
            root.findViewById<TextView>(ViewIds.notifySubscribedText).visibility = View.VISIBLE
            root.findViewById<ImageView>(ViewIds.notifySubscribedIcon).visibility = View.VISIBLE
            root.findViewById<TextView>(ViewIds.notifyButton).visibility = View.VISIBLE
            root.findViewById<TextView>(ViewIds.outOfStockText).visibility = View.VISIBLE
            root.findViewById<ImageView>(ViewIds.outOfStockIcon).visibility = View.VISIBLE
            root.findViewById<TextView>(ViewIds.comingSoonButton).visibility = View.GONE
        }
    }

    /**
     * refreshDisplay only calls this for ONCE or REPEAT; any other type leaves the schedule views
     * hidden.
     */
    private fun bindScheduleState(schedule: BrivinixBoxScheduleInfo) {
        val root = view ?: return
        when (schedule.type) {
            BrivinixBoxScheduleType.ONCE ->
                root.findViewById<TextView>(ViewIds.scheduledOnceText).visibility = View.VISIBLE

            BrivinixBoxScheduleType.REPEAT -> {
                root.findViewById<ImageView>(ViewIds.scheduledRepeatInfoButton).visibility = View.VISIBLE
                root.findViewById<LinearLayout>(ViewIds.scheduledRepeatLayout).visibility = View.VISIBLE
            }

            else -> Unit
        }
    }

    /**
     * Returns without effect when productViewModel is null (position is then not read) or has no
     * item at the position. Otherwise it sends one cart input with the target quantity and a
     * change of -1; for example, a count of 1 becomes 0.
     */
    private fun decreaseQuantity(product: ProductModel, variant: ProductModel.ProductVariant, quantity: Long) {
        val result = productViewModel?.getItemAt(position) ?: return
        cartRepository?.addItemArray(
            *arrayOf(
                CartViewModel.ProductCartInput(
                    productName = variant.firstTypeNameOfType(),
                    productId = product.id,
                    productType = variant.mapProductType(),
                    variantId = variant.id,
                    quantity = quantity - 1,
                    policy = product.policy?.fragments?.policyModel,
                    productSlug = result.slug,
                    checkIsChanged = true,
                    quantityChanged = -1L
                )
            )
        )
    }

    /**
     * Mirror of decreaseQuantity, with a target of quantity + 1 and a change of +1. The slug comes
     * from the feed item, not from product.
     */
    private fun increaseQuantity(product: ProductModel, variant: ProductModel.ProductVariant, quantity: Long) {
        val result = productViewModel?.getItemAt(position) ?: return
        cartRepository?.addItemArray(
            *arrayOf(
                CartViewModel.ProductCartInput(
                    productName = variant.firstTypeNameOfType(),
                    productId = product.id,
                    productType = variant.mapProductType(),
                    variantId = variant.id,
                    quantity = quantity + 1,
                    policy = product.policy?.fragments?.policyModel,
                    productSlug = result.slug,
                    checkIsChanged = true,
                    quantityChanged = 1L
                )
            )
        )
    }

    /**
     * Needs both cached values, a feed item with a product, a variant with the current id, and a
     * stock row for that id. Any gap returns before touching the views, so the previous layout
     * stays in place.
     */
    private fun refreshDisplay() {
        val boxes = boxItems ?: return
        val currentId = variantId ?: return
        val result = productViewModel?.getItemAt(position) ?: return
        val product = result.image ?: return
        val variant = product.variants.firstOrNull { it.id == currentId } ?: return
        val box = boxes.firstOrNull { it?.stockInfo?.variantId == currentId } ?: return
        val schedule = box.scheduleInfo

        // Gift products hide the whole toolbox and return before resetViews, so the control groups
        // keep whatever state they had.
        if (product.productType == ProductType.GIFT) {
            view?.visibility = View.GONE
            return
        }
        resetViews()
        // Branches are checked in order. An active ONCE or REPEAT schedule wins over stock status,
        // then out of stock or out of business, then in stock. Any other stock status leaves every
        // control group hidden but still shows the root.
        when {
            schedule != null &&
                    (schedule.type == BrivinixBoxScheduleType.ONCE
                            || schedule.type == BrivinixBoxScheduleType.REPEAT) &&
                    schedule.status == BrivinixBoxScheduleStatus.SCHEDULING -> {
                hideScheduleViews()
                bindScheduleState(schedule)
            }

            box.stockInfo.stockStatus == StockInfo.StockAvailability.OUT_OF_STOCK
                    || box.stockInfo.stockStatus == StockInfo.StockAvailability.OUT_OF_BUSINESS -> {
                hideScheduleViews()
                bindOutOfStockState(product, variant)
            }

            box.stockInfo.stockStatus == StockInfo.StockAvailability.IN_STOCK ->
                bindInStockState(product, variant, box)
        }

        val root = view ?: return
        // Makes the root visible again, undoing a hide from an earlier gift product.
        root.visibility = View.VISIBLE
    }

    private fun requestBackInStockAlert() {
        TabListFragment.launchFromFragment(this, TabListFragment.TabId.BackInStock)
    }

    /**
     * Stores the stock alert as a FavoriteItem built from the feed item's slug, the product and
     * the variant. Returns without effect when the view or the feed item is missing.
     */
    private fun requestStockNotify(product: ProductModel, variant: ProductModel.ProductVariant) {
        val root = view ?: return
        val result = productViewModel?.getItemAt(position) ?: return
        val cartRepo = CartRepository2
        val favItem = FavoriteItem.createFromProduct(
            null,
            result.slug,
            product,
            variant
        )
        cartRepo.addItem(favItem, true, context)

        // Only a true login result switches the button to the subscribed look; otherwise the views
        // stay as they were.
        if (cartRepo.isUserLoggedIn() == true) {
            root.findViewById<TextView>(ViewIds.notifyButton).setText(R.string.product_view_notify_text)
            root.findViewById<TextView>(ViewIds.notifySubscribedText).visibility = View.VISIBLE
            root.findViewById<ImageView>(ViewIds.notifySubscribedIcon).visibility = View.VISIBLE

        }
    }

    companion object {
        /**
         * A companion field, so one value is shared by all instances. It starts null, and the
         * view-cart button set up in onViewCreated sets it to true.
         */
        var notifyRequested: Boolean? = null
    }

    //region interface

    interface ProductToolboxHost {
        /**
         * Emits the selected variant id; each new id rebinds the toolbox.
         */
        val variantIdLiveData: LiveData<String>
        /**
         * Stock rows; one of them must match the selected variant id for any controls to show.
         */
        val boxItemsLiveData: LiveData<List<VariantInfo>>
        /**
         * Read only by updateObserver; while false, cart results leave the notice unchanged.
         */
        val isHostReady: Boolean
        /**
         * Index passed to productViewModel.getItemAt to find the product.
         */
        val position: Int
    }

    /**
     * The product detail page's side of the toolbox, in Java-style accessors. A parent fragment
     * that implements it serves as the host through CallbackHost.
     */
    interface ToolboxCallback {
        /**
         * Becomes isHostReady in CallbackHost.
         */
        fun isVisibleToUser(): Boolean
        /**
         * CallbackHost replaces null with an empty MutableLiveData, which never emits, so boxItems
         * stays null and refreshDisplay never gets past its first check.
         */
        fun getRelatedItems(): LiveData<List<VariantInfo>>?
        fun getVariantId(): LiveData<String?>?
        fun getSearchText(): String?
        fun getPosition(): Int
    }

    /**
     * Reads a ToolboxCallback as a ProductToolboxHost: a visible page is ready, null variant ids are
     * not passed on, and a page without stock rows gives an empty source.
     */
    private class CallbackHost(private val callback: ToolboxCallback) : ProductToolboxHost {
        /**
         * Forwards only non-null ids from the callback's source, and never emits when there is no
         * source. As a MediatorLiveData, it follows the source only while it has an active
         * observer.
         */
        override val variantIdLiveData: LiveData<String> = MediatorLiveData<String>().apply {
            callback.getVariantId()?.let { source ->
                addSource(source) { id -> if (id != null) value = id }
            }
        }
        override val boxItemsLiveData: LiveData<List<VariantInfo>> =
            callback.getRelatedItems() ?: MutableLiveData()
        /**
         * Getters, so readiness and position are read from the callback on each access rather than
         * fixed at construction.
         */
        override val isHostReady: Boolean get() = callback.isVisibleToUser()
        override val position: Int get() = callback.getPosition()
    }

    //endregion interface
}
