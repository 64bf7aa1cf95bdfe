/*
 * Shows the shopping cart as a list screen driven by a view model that is assigned from outside
 * through a public field. In onViewCreated the fragment observes the view model's LiveData streams
 * and turns them into list rows, header and footer pricing, footer promotions, a progress spinner
 * and an empty-cart layout. The adapter is built lazily from the view model's current items, and a
 * fixed header and footer are attached while the list is being set up. Result observers for cart
 * updates and payload errors are added in onResume and removed in onPause and onDestroyView, so
 * they exist only while the screen is resumed. Checkout passes through a syncing check, a sign-in
 * check and a phone check before the view model is asked to check out, and a count badge follows
 * the shared repository's total.
 */
package cart

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView

import com.sylatra.consumer.R.id as ViewIds
import app.core.base.BackStackActivity
import app.model.product.StockInfo
import app.model.product.PromoAutoInfo
import app.model.product.PromotionInfo
import app.data.model.CartInfo
import app.model.UserInfo
import app.prefs.LocalDataSource
import app.signin2.SignInUpFragment
import app.signin2.SignInMode
import app.cart.CartRepository2
import app.cart.CartUpdater.UpdateResult
import app.cart.ReferrerManager
import app.cart.AnalyticsEvents
import app.cart.CheckoutRepository as CartUseCase
import app.cart.header.CartHeaderItem
import app.cart2.CartProductItem
import cart2.CheckoutPromoItem
import ui.cart.promotion.CartGiftItem
import ui.dialog.ConfirmDialog
import app.communicator.FragmentCommunicator
import app.ext.formatPriceWithUnit
import app.ext.hide
import app.ext.restoreStatusBarFromFragment as restoreFragmentStatusBar
import app.ext.setFontForText
import app.ext.setStatusBarFromFragment as setFragmentStatusBarBackground
import app.ext.show
import app.trigger.CounterTriggerA
import app.trigger.CounterTriggerB
import app.trigger.Trigger
import app.trigger.TriggerLiveData
import app.trigger2.OpenProductDetail
import app.trigger2.OpenProductDetailInCart
import app.trigger2.UpdateCart
import app.ui.fragment.PagedListFragment
import app.home.HomeFragment
import app.profile2.YouFragment
import app.updatephone.UpdatePhoneFragment
import com.norvonor.lib.app.ResolvableLiveData
import com.norvonor.lib.app.ResultObserver
import com.sylatra.consumer.R
import com.sylatra.data.error.PayloadErrors
import com.sylatra.others.tracking.function.ViewProductDetail
import com.sylatra.presentation.activity.product.detail.toolbox.ProductDetailToolboxFragment
import com.sylatra.presentation.main.MainActivity
import com.sylatra.ui.widget.LinearLayoutManager
import com.sylatra.widgets.ImageView
import com.sylatra.widgets.logDebug

import eu.davidea.flexibleadapter.FlexibleAdapter

import flexible.lifecycle.ResolvableObserver

import java.util.ArrayList

import base.BaseFlexibleItem as BaseListItem
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * Listens for sticky-header changes so the status bar can follow whichever header row is pinned at
 * the top of the list.
 */
class CartFragment : PagedListFragment(), FlexibleAdapter.OnStickyHeaderChangeListener {
    /**
     * Created on first access and kept for the fragment's lifetime; updateCartInfo and
     * updateUserInfo write to it.
     */
    private val header by lazy { CartHeaderItem() }
    /**
     * The footer receives viewModel as it is at the moment the footer is first read, and it keeps
     * that value even if viewModel is assigned later.
     */
    val footer by lazy { CheckoutPromoItem(viewModel) }

    /**
     * Rows that implement this give onStickyHeaderChange the id it passes to the status-bar
     * setter; other rows restore the default status bar.
     */
    interface ItemIdHolder {
        val id: Int
    }

    /**
     * The contract this screen needs from its view model, which also acts as the footer's promo
     * listener and as a lifecycle owner.
     */
    interface CartView : CheckoutPromoItem.PromoListener, LifecycleOwner {
        val userInfo: LiveData<UserInfo>
        val cartInfo: LiveData<CartInfo>
        val stock: LiveData<List<Pair<StockInfo, List<PromoAutoInfo>>>>
        val viewItems: LiveData<List<BaseListItem>>
        val phoneNumber: String
        val status: LiveData<Status>
        val triggerLiveData: TriggerLiveData
        /**
         * The two result streams are observed through observeResult with request code 3 and are
         * detached with removeResultObservers(this).
         */
        val updateLiveData: ResolvableLiveData<UpdateResult>
        val errorLiveData: ResolvableLiveData<Throwable>
        val isSyncing: LiveData<Boolean>
        val promotionLiveData: LiveData<List<PromotionInfo>>
        val quantity: LiveData<Long>
        fun refreshData()
        fun setPromotions(promotions: List<Pair<StockInfo, List<PromoAutoInfo>>>?)
        fun setItems(items: List<BaseListItem>?)
        fun reload()
        fun loadCart(product: Boolean, force: Boolean)
        fun checkoutWithPhone(referrerProgram: Boolean, promoCode: String)
        fun updateItemQuantity(item: CartProductItem, quantity: Long, cartItemId: Long,selected:Boolean)
    }

    /**
     * updateEmptyState shows the empty-cart layout for EMPTY and hides it for NOT_EMPTY.
     */
    enum class Status { EMPTY, NOT_EMPTY }

    /**
     * The public fields are assigned from outside. Every use goes through a null-safe call, so a
     * missing dependency turns that call into a no-op.
     */
    @JvmField
    var viewModel: CartView? = null
    @JvmField
    var navigator: FragmentCommunicator? = null
    @JvmField
    var cartHandler: CartUseCase? = null
    @JvmField
    var userSession: LocalDataSource? = null
    /**
     * onDestroyView sets referrerChecked to true whenever it is still false.
     */
    @JvmField
    var progressState: ReferrerManager? = null
    /**
     * Backing store for the adapter getter. onCreateView resets it to null so that each new view
     * hierarchy gets a fresh adapter.
     */
    private var adapter2: FlexibleAdapter<IFlexible<*>>? = null
    /**
     * A negative position means no header is pinned, so the default status bar is restored. If
     * position 0 holds an ItemIdHolder, that row's id colours the bar.
     */
    override fun onStickyHeaderChange(position: Int, event: Int) {
        if (position >= 0) {
            val item = adapter.getItem(position)
            if (item is ItemIdHolder) {
                setFragmentStatusBarBackground(item.id)
            } else {
                restoreFragmentStatusBar()
            }
        } else {
            restoreFragmentStatusBar()
        }
    }

    /**
     * Request code 1 is the one checkout passes to the sign-up screen; after a successful return,
     * the cart is reloaded with both flags false. Every other request code goes to the superclass.
     */
    override fun onActivityResult(i: Int, i1: Int, intent: Intent?) {
        if (i == 1) {
            if (i1 == Activity.RESULT_OK) {
                viewModel?.loadCart(false, false)
            }
        } else {
            super.onActivityResult(i, i1, intent)
        }
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        // Clearing the adapter here makes the adapter getter rebuild it from the view model's
        // current items for this view.
        adapter2 = null
        viewModel?.onPromoCodeChanged("")
        // The list view built by the superclass is placed inside the cart layout's listContainer,
        // and that outer layout becomes the fragment's view.
        val onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle)
        val inflate = layoutInflater.inflate(R.layout.cart_fragment, viewGroup, false)
        (inflate.findViewById<View>(ViewIds.listContainer) as FrameLayout).addView(onCreateView)
        return inflate
    }

    override fun onDestroyView() {
        restoreFragmentStatusBar()
        // Clears the toolbox's notifyRequested flag on the way out, together with the result
        // observers that were attached for this fragment.
        ProductDetailToolboxFragment.notifyRequested = false
        viewModel?.errorLiveData?.removeResultObservers(this)
        viewModel?.updateLiveData?.removeResultObservers(this)
        CartRepository2.getTotalCount().removeObservers(this)
        if (progressState?.referrerChecked == false) {
            progressState?.referrerChecked = true
        }
        super.onDestroyView()
    }

    /**
     * Removing the result observers here pairs with adding them in onResume, so observers do not
     * pile up across pause and resume cycles.
     */
    override fun onPause() {
        viewModel?.errorLiveData?.removeResultObservers(this)
        viewModel?.updateLiveData?.removeResultObservers(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The view model refreshes its data each time the screen comes back to the foreground.
        viewModel?.refreshData()
        viewModel?.errorLiveData?.observeResult(this,createErrorObserver())
        viewModel?.updateLiveData?.observeResult(this,createUpdateObserver())
        CartRepository2.apply {
            // Asks the repository to fetch items again if it still reports that it is loading.
            if(isLoading()) {
                fetchItems()
            }
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Order matters here: data is refreshed and reloaded, and the trigger stream is resolved
        // with null, before any observer is registered below.
        viewModel?.apply {
            refreshData()
            reload()
            triggerLiveData.resolve(null)
            observeLiveData("stock", stock, { items -> onStockChanged(items) })
            observeLiveData("viewItems", viewItems, { items -> onViewItemsChanged(items) })
            observeLiveData("userInfo", userInfo, { info -> onUserInfoChanged(info) })
            observeLiveData("cartInfo", cartInfo, { info -> onCartInfoChanged(info) })
            observeLiveData("promotion", promotionLiveData, { promoItems -> onPromotionChanged(promoItems) })
            observeLiveData("isSyncing", isSyncing, { loading -> onSyncingChanged(loading) })
            observeLiveData("status", status, { status -> onStatusChanged(status) })
            // This observer has priority 3. Its return value is handleTrigger's result, which is
            // false for triggers the cart does not handle.
            observeResolvableLiveData("trigger", triggerLiveData, (object : ResolvableObserver<Trigger> {
                override fun getPriority(): Int {
                    return 3
                }

                override fun onChanged(trigger: Trigger?): Boolean {
                    return handleTrigger(trigger)
                }
            }))
            // The quantity observer needs both the root view and the view model to decide whether
            // the empty-cart layout should be shown.
            observeLiveData("quantityCart", quantity, { v-> onQuantityChanged(view,this,v)})
            updateLiveData.resolve(null)
        }
        CartRepository2.apply {
            // The badge is redrawn on every change to the total count for as long as the view
            // lifecycle lasts. The direct call below covers the time before the first change
            // arrives.
            getTotalCount().observe(viewLifecycleOwner) {
                refreshCartBadge(view)
            }
        }
        refreshCartBadge(view)
        // Fills the list right away from whatever items the view model already holds.
        updateItemList(viewModel?.viewItems?.value)

        // Shop now opens home, the avatar registers the profile handler, and both the checkout
        // button and the checkout container lead to the same checkout path.
        view.findViewById<View>(ViewIds.shopNowButton).setOnClickListener { v ->
            onBackClicked(v)
        }
        view.findViewById<View>(ViewIds.avatarImage).setOnClickListener { v ->
            onPromoClicked(v)
        }
        view.findViewById<View>(ViewIds.checkoutButton).setOnClickListener { v ->
            onCheckoutButtonClicked(v)
        }
        view.findViewById<View>(ViewIds.checkoutContainer).setOnClickListener { v ->
            onCheckoutFooterClicked(v)
        }
    }

    /**
     * Built on first access from the view model's current items. Headers are shown at startup, and
     * removing headers also unlinks all items.
     */
    override val adapter: FlexibleAdapter<IFlexible<*>> get() {
        if (adapter2 == null) {
            adapter2 = FlexibleAdapter<IFlexible<*>>(viewModel?.viewItems?.value, this)
                .setDisplayHeadersAtStartUp(true)
                .setUnlinkAllItemsOnRemoveHeaders(true)
        }
        return adapter2!!
    }

    override fun onAdapterConfigured(flexibleAdapter: FlexibleAdapter<IFlexible<*>>) {
        // The footer is added as a scrollable footer when the adapter is configured, and the
        // header is added once the adapter is prepared.
        flexibleAdapter.addScrollableFooter(footer)
    }

    override fun onAdapterPrepared(flexibleAdapter: FlexibleAdapter<IFlexible<*>>) {
        flexibleAdapter.addScrollableHeader(header)
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        // The footer is registered as an aligned item with the layout manager.
        return LinearLayoutManager(context, 1, false).also {
            it.addAlignedItem(footer)
        }
    }

    // Cart rows followed by a recheckout row (or, for products, a gift header) drop their trailing controls
    override fun onItemOffsets(position: Int, layoutRes: Int, previousLayout: Int?, nextLayout: Int?, outRect: Rect?, view: View?) {
        when (layoutRes) {
            R.layout.cart_gift_item,
            R.layout.cart_product_item -> {
                val item = adapter2?.getItem(position)
                when (item) {
                    is CartProductItem -> {
                        // Example: a product row followed by a recheckout row, or by a gift
                        // header, hides its controls. A product row followed by another product
                        // row shows them. The last row has a null nextLayout, so it shows them
                        // too.
                        val withLine = nextLayout != R.layout.item_cart_recheckout && nextLayout != R.layout.cart_gift_header_item
                        item.controlsVisible = withLine
                    }
                    is CartGiftItem -> {
                        // Unlike product rows, a gift row stays visible when a gift header comes
                        // next; only a recheckout row hides it.
                        item.setVisible(nextLayout != R.layout.item_cart_recheckout)
                    }
                }
            }
        }
    }

    /**
     * Both result observers use request code 3. This one always returns true, even when the update
     * result is null.
     */
    private fun createUpdateObserver(): ResultObserver<UpdateResult> {
        return object : ResultObserver<UpdateResult>{
            override fun getRequestCode(): Int {
                return 3
            }

            override fun onChanged(valueType: UpdateResult?): Boolean {
                valueType?.let { applyCartUpdates(it) }
                return true
            }
        }
    }
    /**
     * Returns true for any PayloadErrors, even when no dialog ends up being shown, and false for
     * every other throwable.
     */
    private fun createErrorObserver(): ResultObserver<Throwable> {
        return object : ResultObserver<Throwable>{
            override fun getRequestCode(): Int {
                return 3
            }

            override fun onChanged(valueType: Throwable?): Boolean {
                return showPayloadErrors(valueType)
            }
        }
    }

    /**
     * The guards run in this order: a tap is ignored while syncing; a user who is not
     * authenticated, including one with no user info, goes to sign-up with request code 1; a user
     * with no stored phone goes to the phone screen. Only after that does the view model check
     * out.
     */
    private fun checkout(flag: Boolean) {
        if(viewModel?.isSyncing?.value == true){
            return
        }
        val isValid = viewModel?.userInfo?.value?.isAuthenticated()
        // The phone number that gates checkout comes from userSession. The local number and the
        // view model's number are only logged.
        val phone = userSession?.userInfo?.phoneNumber
        val localPhone = userSession?.localPhoneNumber
        if (isValid != true) {
            SignInUpFragment.startFromFragment(this, "cart", SignInMode.SIGN_UP, 1)
            return
        }
        logDebug(CartFragment::class.java, "checkPhoneNumberPreCheckout - isValid: $isValid - phone: $phone, $localPhone, ${viewModel?.phoneNumber}")
        if (isValid == true && (phone == null || phone.isEmpty())) {
            openUpdatePhoneScreen()
            return
        }
        // A null promo code from the footer is sent as an empty string.
        viewModel?.checkoutWithPhone(flag, footer.getPromoCode() ?: "")
    }

    private fun openUpdatePhoneScreen() {
        UpdatePhoneFragment.launch(this, "from_cart_to_update_phone", 2)
    }

    private fun showPayloadErrors(f: Throwable?): Boolean {
        if (f is PayloadErrors) {
            if (PayloadErrors.targetCodes.contains(f.code)) {
                val onConfirmListener = object : ConfirmDialog.ConfirmListener {
                    // Button 0, continue checkout, runs checkout again with the flag set to true.
                    // The cart is reset after either button.
                    override fun onButtonClick(i: Int) {
                        if (i == 0) {
                            checkout(true)
                        }
                        cartHandler?.resetCart()
                    }

                    override fun onDismiss() {
                    }
                }
                // Ends up holding the names from the last line item error whose code is a target
                // code. When no line item error has a target code, the message is built with an
                // empty name.
                var str = ""
                f.let {
                    it.lineItemErrors.forEach {
                        if (PayloadErrors.targetCodes.contains(it.errorCode)) {
                            str = "${it.productVariant?.name} ${it.productVariant?.product?.name}"
                        }
                    }
                }
                // The product name is set in the bold font inside the formatted popup message.
                val spannableString = SpannableStringBuilder(
                    getString(
                        R.string.promotion_popup_message_text,
                        str
                    )
                ).setFontForText("fonts/Montserrat-Bold.ttf", str, resources.assets)
                ConfirmDialog.show(
                    this,
                    getString(R.string.promotion_popup_title_text),
                    spannableString,
                    arrayListOf(
                        getString(R.string.promotion_popup_continue_checkout_btn),
                        getString(R.string.promotion_popup_return_cart_btn)
                    ),
                    onConfirmListener
                )
            } else if (f.code == 5L && f.discountCodeErrors.isNotEmpty()) {
                // Code 5 with discount code errors uses DismissErrorListener. Any other
                // PayloadErrors that has discount or line item errors uses DismissErrorListener2
                // with the same texts.
                ConfirmDialog.show(
                    this,
                    getString(R.string.checkout_product_info_change_title),
                    f.message,
                    arrayListOf(getString(R.string.popup_cart_update_product_title)),
                    DismissErrorListener(f, this)
                )
            } else if (f.discountCodeErrors.isNotEmpty() || f.lineItemErrors.isNotEmpty()) {
                ConfirmDialog.show(
                    this,
                    getString(R.string.checkout_product_info_change_title),
                    f.message,
                    arrayListOf(getString(R.string.popup_cart_update_product_title)),
                    DismissErrorListener2(f, this)
                )
            }
            // A PayloadErrors that matches no branch shows nothing, yet it is still reported as
            // handled.
            return true
        }
        return false
    }

    private fun onStatusChanged(status: Status) {
        updateEmptyState(status)
    }

    private fun onPromotionChanged(promoItems: List<PromotionInfo>?) {
        footer.setPromotions(promoItems)
    }

    private fun onViewItemsChanged(items: List<BaseListItem>?) {
        updateItemList(items)
    }

    private fun onSyncingChanged(syncing: Boolean?) {
        setProgressVisible(syncing == true)
    }

    private fun onUserInfoChanged(it: UserInfo?) {
        updateUserInfo(it)
    }

    private fun onCartInfoChanged(it: CartInfo?) {
        updateCartInfo(it)
    }

    /**
     * Stock updates are handed back to the view model as promotions rather than being drawn here.
     */
    private fun onStockChanged(items: List<Pair<StockInfo, List<PromoAutoInfo>>>?) {
        viewModel?.setPromotions(items)
    }

    private fun onPromoClicked(v: View?) {
        navigator?.register(YouFragment.createHandler())
    }

    private fun onBackClicked(v: View) {
        HomeFragment.startFromFragment(this)
    }

    private fun onCheckoutButtonClicked(v: View) {
        onCheckoutClicked()
    }

    private fun onCheckoutFooterClicked(v: View?) {
        onCheckoutClicked()
    }

    private fun onQuantityChanged(view : View ,v:CartView,it : Long?){
        // A null quantity while the empty layout is hidden clears the promo code, removes
        // viewItems observers owned by this fragment and shows the empty layout.
        if(it == null && view.findViewById<LinearLayout>(ViewIds.emptyCartLayout).visibility == View.GONE){
            viewModel?.onPromoCodeChanged("")
            viewModel?.viewItems?.removeObservers(this)
            view.findViewById<LinearLayout>(ViewIds.emptyCartLayout).visibility = View.VISIBLE
        }
        else if(it != null && v.isSyncing.value == true && v.status.value == Status.NOT_EMPTY){
            view.findViewById<LinearLayout>(ViewIds.emptyCartLayout).visibility = View.GONE
        }
    }

    private fun onCheckoutClicked() {
        // The analytics event is logged before the checkout guards run, so taps that checkout
        // later ignores are still counted.
        AnalyticsEvents.logCheckout()
        // The footer's current promo code is pushed to the view model before checkout reads it
        // again.
        viewModel?.onPromoCodeChanged(footer.getPromoCode())
        checkout(false)
    }

    private fun updateItemList(items: List<BaseListItem>?) {
        // A list that is not a list of IFlexible becomes null here, which clears the adapter's
        // data set.
        adapter.updateDataSet(items as? List<IFlexible<*>>)

        // A non-empty list is written back to the view model and hides the empty layout. A null or
        // empty list shows it.
        if (items != null && items.isNotEmpty()) {
            viewModel?.setItems(items)
            view?.findViewById<LinearLayout>(ViewIds.emptyCartLayout)?.visibility = View.GONE
        } else {
            if (view?.findViewById<LinearLayout>(ViewIds.emptyCartLayout)?.visibility!=View.VISIBLE) {
                view?.findViewById<LinearLayout>(ViewIds.emptyCartLayout)?.visibility = View.VISIBLE
            }
        }
    }

    private fun setProgressVisible(syncing: Boolean) {
        view?.let {
            // The price text becomes INVISIBLE rather than GONE, so it keeps its space while the
            // spinner is shown.
            it.findViewById<ProgressBar>(ViewIds.checkoutProgress).visibility = if (syncing) View.VISIBLE else View.GONE
            it.findViewById<TextView>(ViewIds.totalPriceText).visibility = if (syncing) View.INVISIBLE else View.VISIBLE
        }

    }

    /**
     * For each entry in the update result, finds the first cart product row whose variantId equals
     * the entry key's variantId and hands it the entry; entries with no matching row are skipped
     * without error.
     */
    private fun applyCartUpdates(result: UpdateResult) {
        result.value.forEach { entry ->
            val item = viewModel
                ?.viewItems
                ?.value
                ?.firstOrNull { it is CartProductItem && it.variantId == entry.key.variantId } as? CartProductItem
            // The matching row receives the whole map entry, key and value.
            item?.updatePendingEntry(entry)
        }
    }

    // Returns false when the trigger is not handled by the cart screen
    private fun handleTrigger(trigger: Trigger?) : Boolean {
        when (trigger) {
            // Both counter triggers refresh every row; only CounterTriggerA also writes the items
            // back to the view model.
            CounterTriggerA,
            CounterTriggerB -> {
                val items: List<BaseListItem>? = viewModel?.viewItems?.value
                items?.let {
                    for (item in it) {
                        item.refresh()
                    }
                    if (trigger == CounterTriggerA) {
                        viewModel?.setItems(items)
                    }
                }
            }
            is UpdateCart ->{
                viewModel?.let { cartView ->
                    cartView.updateItemQuantity(trigger.item,trigger.quantity,trigger.timestamp,trigger.isSelected)
                    if(trigger.isSelected) {
                        val indexOf = adapter.currentItems.indexOf(trigger.item)
                        if (indexOf >= 0) {
                            adapter.removeItem(indexOf)
                        }
                    }
                }
            }
            is OpenProductDetailInCart -> {
                val item = trigger.item
                if (item is CartProductItem) {
                    // Example: rows of header, product P1, gift, product P2. Tapping P2 gives info
                    // two entries and an index of 1.
                    var index = 0
                    val  info = ArrayList<OpenProductDetail.Data>()
                    // The index is the item's position in info, counting product rows only.
                    viewModel?.viewItems?.value?.forEachIndexed { i, any ->
                        if(any is CartProductItem){
                            info.add(OpenProductDetail.Data(any.productId,any.variantId))
                            if(trigger.item === any){
                                index = info.size - 1
                            }
                        }
                    }
                    // Product detail opens only when the tapped row has a cartProduct and at least
                    // one product row was collected.
                    item.cartProduct?.let { info2 ->
                        if (info.isNotEmpty()) {
                            viewModel?.triggerLiveData?.resolve(
                                OpenProductDetail(
                                    index, info,
                                    detail = ViewProductDetail(info2,"cart")
                                )
                            )
                        }
                    }
                }
            }
            else ->{
                return false
            }
        }
        // Every trigger handled above reports true.
        return true
    }


    private fun updateCartInfo(it: CartInfo?) {
        view?.let { v->
           val context = v.context ?: return
           // A null cart clears the price text, and the header and footer still receive the null.
           v.findViewById<TextView>(ViewIds.totalPriceText).text = it?.let { info ->
               info.total.formatPriceWithUnit(context)
           }
           header.cart = it
           footer.setPricing(it)
        }
    }

    private fun refreshCartBadge(view: View) {
        val cartTotal = CartRepository2.getTotalCount().value ?: 0L
        val showCartCount = !CartRepository2.isLoading()
        // The badge shows only when the total is positive and the repository is not loading; a
        // count of 0, a null value, or isLoading true all hide it.
        if(cartTotal > 0 && showCartCount) {
            with(view.findViewById<TextView>(ViewIds.cartCountBadge)) {
                visibility = View.VISIBLE
                // Example: 42 shows "42" and 999 shows "999", while 1000 or more shows the capped
                // string resource.
                text =
                    if(cartTotal <= 999) "$cartTotal" else view.resources.getString(R.string.max_order_count_in_cart_mini)
            }
        } else {
            view.findViewById<TextView>(ViewIds.cartCountBadge).visibility = View.GONE
        }
    }

    private fun updateEmptyState(status: Status) {
        when (status) {
            // The view may be gone, in which case nothing changes.
            Status.EMPTY ->  view?.findViewById<LinearLayout>(ViewIds.emptyCartLayout)?.show()
             else ->  view?.findViewById<LinearLayout>(ViewIds.emptyCartLayout)?.hide()
        }
    }

    private fun updateUserInfo(it: UserInfo?) {
        // The header gets the user even when the fragment has no view.
        header.setTracker(it)
        view?.let { view ->
            val imageUrl = it?.avatarUrl?.trim() ?: ""
            if (!TextUtils.isEmpty(imageUrl)) {
                view.findViewById<ImageView>(ViewIds.avatarImage).setImageURI(imageUrl)
            } else {
                view.findViewById<ImageView>(ViewIds.avatarImage).setActualImageResource(2131231049)
            }
        }

    }

    companion object Companion {
        fun startCart(context: Context?) {
            // Opens the cart inside MainActivity with FLAG_ACTIVITY_CLEAR_TOP. The boolean
            // argument passed as true is not named here.
            BackStackActivity.navigate(context, CartFragment::class.java, MainActivity::class.java, null, true, Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

        /**
         * Another name for startCart with the same behaviour.
         */
        fun open(context: Context?) = startCart(context)
    }
}
