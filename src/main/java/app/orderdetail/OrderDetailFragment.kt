/*
 * Shows a single order's details: it reads the order id, token and an auto-open flag from its
 * arguments, asks the view model to load the order, and renders the item list plus a step-progress
 * bar coloured from payment and order status. After loading, the view model's LiveData streams
 * drive the screen: item lists trigger binding, while order, location, product and error events
 * open the rating screen, a location dialog or product detail, or close the screen. The
 * cart-update stream is observed only between onResume and onPause. The companion factory returns
 * a receiver that writes the same argument keys the fragment reads and opens it either in a host
 * or in a single-stack activity.
 */
package app.orderdetail

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import shipper.getCode
import shipper.getExtra
import shipper.getLabel
import shipper.getUnit
import shipper.getValue
import app.cart.CartUpdater
import app.communicator.FragmentCommunicator
import app.configuration.WeakItemDecoration
import com.sylatra.consumer.R.id as ViewIds
import app.core.base.FragmentInjector
import app.model2.OrderModel
import app.orderrating.OrderRatingFragment
import app.prefs.LocalDataSource
import app.product.detail.ProductGroupTitleItem
import cart.CartFragment
import com.norvonor.lib.app.ResolvableLiveData
import com.norvonor.lib.app.ResultObserver
import com.sylatra.consumer.R
import com.sylatra.data.error.ApolloErrors
import com.sylatra.data.type.MapType
import com.sylatra.data.type.OrderStatus
import com.sylatra.data.type.PaymentStatus
import com.sylatra.data.type.PaymentType
import com.sylatra.others.tracking.function.ViewProductDetail
import com.sylatra.presentation.activity.product.detail.ProductDetailActivity
import com.sylatra.presentation.scope.fragment.order.detail.LocationDialog
import com.sylatra.presentation.scope.fragment.order.detail.LocationDialog as MapboxLocationDialog
import com.sylatra.ui.activity.single.SingleStackActivity
import com.sylatra.widgets.RecyclerView
import dialog2.InfoDialog
import eu.davidea.flexibleadapter.FlexibleAdapter
import app.base.BaseFragment
import logging.Logger
import java.util.LinkedList
import javax.inject.Inject
import orderdetail.ProductOrderDetailItem
import location.LocationPicker
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * Besides hosting the order screen, the class is the offset listener for the list's
 * WeakItemDecoration and the info dialog callback.
 */
class OrderDetailFragment : BaseFragment(), InfoDialog.Callback, WeakItemDecoration.OffsetListener {

    /**
     * Contract the fragment needs from its view model. loadOrder is called with the order id and
     * screen width before the streams are observed, and again whenever retryLiveData emits true.
     * currentOrder is read each time orderItems emits.
     */
    interface OrderDetailViewModel {
        val orderItems: LiveData<List<IFlexible<*>>>
        val productDetailLiveData: ResolvableLiveData<Pair<ProductOrderDetailItem, View>>
        val orderLiveData: ResolvableLiveData<OrderModel>
        val locationLiveData: ResolvableLiveData<Pair<OrderModel, View>>
        val retryLiveData: MutableLiveData<Boolean>
        val errorLiveData: ResolvableLiveData<Throwable>
        val orderUpdatesLiveData: ResolvableLiveData<CartUpdater.UpdateResult>
        val currentOrder: OrderModel?
        fun refresh()
        fun onVisible()
        fun loadOrder(context: Context?, orderId: String, screenWidth: Int, resources: Resources, fragment: Fragment)
    }

    /**
     * Not injected here. While it stays null, loading, observing and refresh are all skipped, and
     * only the list setup runs.
     */
    @JvmField
    var viewModel: OrderDetailViewModel? = null

    /**
     * Injected in onAttach and used only to register the product detail intent, so a null value
     * silently drops taps on products.
     */
    @Inject
    @JvmField
    var navigator: FragmentCommunicator? = null

    /**
     * Read lazily for the map configuration behind mapApiKey, so injection in onAttach must come
     * first.
     */
    @Inject
    @JvmField
    var presenter: LocalDataSource? = null

    /**
     * View lookups are getters, not cached fields, so each access searches the current view and
     * returns null once the view is gone.
     */
    private val recycler_view
        get() = view?.findViewById<RecyclerView>(ViewIds.recycler_view)
    private val tv_title
        get() = view?.findViewById<TextView>(ViewIds.tv_title)
    private val tv_order_token
        get() = view?.findViewById<TextView>(ViewIds.tv_order_token)

    private val message_step_text
        get() = view?.findViewById<TextView>(ViewIds.tv_step_message)
    private val stepsLayout
        get() = view?.findViewById<LinearLayout>(ViewIds.layout_steps)

    private fun onBackClick(view: View) {
        activity?.onBackPressed()
    }

    private fun onLocationClick(view: View?) {
        LocationPicker.PICKER.openPicker(activity)
    }

    private fun onRefreshClick(view: View) {
        viewModel?.refresh()
    }

    private fun showHelp() {
        CartFragment.startCart(context)
    }

    /**
     * Resolved on first use and cached. If there is no context at that moment, the colour stays 0
     * for the fragment's lifetime.
     */
    private val greenColor: Int by lazy {
        context?.let { ContextCompat.getColor(it, R.color.green) } ?: 0
    }

    private val redColor: Int by lazy {
        context?.let { ContextCompat.getColor(it, R.color.red) } ?: 0
    }

    /**
     * One adapter per fragment instance, created with no items; bindOrderDetail replaces its data
     * set on each item emission.
     */
    private val adapter: FlexibleAdapter<IFlexible<*>> by lazy {
        FlexibleAdapter<IFlexible<*>>(null)
    }

    /**
     * Display width in pixels, measured once. Without an activity the Point keeps its default of
     * 0, and that 0 is cached and passed to loadOrder.
     */
    private val screenWidth: Int by lazy {
        val size = Point()
        activity?.windowManager?.defaultDisplay?.getSize(size)
        size.x
    }

    /**
     * Cached on first read; onViewCreated closes the screen when it is null or empty.
     */
    private val orderId: String? by lazy {
        arguments?.getString("ORDER_ID")
    }

    /**
     * Falls back to the literal default when the presenter or its configuration yields null;
     * mapType parses this value by enum constant name.
     */
    private val mapApiKey: String by lazy {
        presenter?.getConfiguration()?.mapBrivinixApp
            ?: "GOONG"
    }


    private val mapType: MapType by lazy {
        MapType.valueOf(mapApiKey)
    }

    /**
     * Dimension values truncated to whole pixels for the item offsets in onItemOffsets.
     */
    private val dp38: Int by lazy {
        resources.getDimension(R.dimen.dp_38).toInt()
    }

    private val dp18: Int by lazy {
        resources.getDimension(R.dimen.dp_18).toInt()
    }

    private val dp16: Int by lazy {
        resources.getDimension(R.dimen.dp_16).toInt()
    }

    private val dp8: Int by lazy {
        resources.getDimension(R.dimen.dp_8).toInt()
    }

    /**
     * A getter rather than a lazy value, so bindOrderDetail's reset of the argument to false is
     * seen on later item emissions and the picker opens only on the first bind.
     */
    private val isAutoOpenLocation: Boolean
        get() = arguments?.getBoolean("AUTO_OPEN_LOCATION") ?: false

    private val orderToken: String?
        get() = arguments?.getString("ORDER_TOKEN")

    /**
     * Items that arrive before the view model has a currentOrder are not bound; binding waits for
     * the next emission that finds an order.
     */
    private fun onItemsChanged(item: List<IFlexible<*>>?) {
        viewModel?.currentOrder?.let { it1 -> bindOrderDetail(it1, item) }
    }

    /**
     * Wires clicks, shows the token from arguments right away, and closes the screen if no order
     * id was passed. Only after that check does it start loading and attach observers, so no load
     * runs for an empty id. Tapping the title triggers a refresh.
     */
    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<ImageView>(ViewIds.iv_back)
            ?.setOnClickListener(::onBackClick)

        requireView().findViewById<ImageView>(ViewIds.iv_location)
            ?.setOnClickListener(::onLocationClick)

        // The layout must contain the title view, or the non-null assertion throws.
        tv_title!!.setOnClickListener(::onRefreshClick)
        orderToken?.let {
            tv_order_token?.text = "#$it"
        }
        // The local copy lets the smart cast to a non-null String, established by the
        // isNullOrEmpty check, reach both loadOrder calls below.
        val orderId = orderId
        if (orderId.isNullOrEmpty()) {
            activity?.onBackPressed()
            return
        }
        viewModel?.let { vm ->
            vm.loadOrder(context, orderId, screenWidth, resources, this)
            observeData("itemList", vm.orderItems) {
                onItemsChanged(it)
            }
        }
        // These observers use the fragment, not its view, as lifecycle owner. onDestroyView
        // removes them so that a recreated view does not stack duplicate observers.
        viewModel?.errorLiveData?.observe(this, object : ResultObserver<Throwable?> {
            override fun getRequestCode(): Int = 3

            override fun onChanged(value: Throwable?): Boolean {
                return handleApolloError(value)
            }
        })
        viewModel?.orderLiveData?.observe(this, object : ResultObserver<OrderModel?> {
            override fun getRequestCode(): Int = 3

            override fun onChanged(order: OrderModel?): Boolean {
                order?.also {
                    showOrderStatus(order)
                }
                return true
            }
        })
        viewModel?.locationLiveData?.observe(this, object : ResultObserver<Pair<OrderModel, View>?> {
            override fun getRequestCode(): Int = 3

            // The view in the pair is passed on as the shared element for the dialog's transition.
            override fun onChanged(m: Pair<OrderModel, View>?): Boolean {
                m?.also {
                    if (mapType == MapType.GOOGLE) {
                        launchActivity(it.first, it.second, LocationDialog::class.java)
                    } else {
                        launchActivity(it.first, it.second, MapboxLocationDialog::class.java)
                    }
                }
                return true
            }
        })
        viewModel?.productDetailLiveData?.observe(this, object :
                ResultObserver<Pair<ProductOrderDetailItem, View>?> {
            override fun getRequestCode(): Int = 3

            override fun onChanged(m: Pair<ProductOrderDetailItem, View>?): Boolean {
                m?.also {
                    openProductDetail(it.first)
                }
                return true
            }
        })
        // Bound to the view lifecycle, so it is cleared along with the view. A true value reloads
        // the same order id with the same inputs as the first load.
        viewModel?.retryLiveData?.observe(viewLifecycleOwner, {
            if (it) {
                viewModel?.loadOrder(context, orderId, screenWidth, resources, this)
            }
        })
        setupRecyclerView()
    }

    /**
     * Built fresh on each onResume and removed in onPause, so cart-update results are handled only
     * while the fragment is resumed.
     */
    private fun createChangeListener(): ResultObserver<CartUpdater.UpdateResult?> {
        return object : ResultObserver<CartUpdater.UpdateResult?> {
            override fun getRequestCode(): Int = 5

            override fun onChanged(value: CartUpdater.UpdateResult?): Boolean {
                return checkPositiveBalance(value)
            }
        }
    }

    /**
     * Only an ApolloErrors with minCode 151 counts as handled and closes the screen; every other
     * error, including null, returns false.
     */
    private fun handleApolloError(e: Throwable?): Boolean {
        if (e is ApolloErrors && e.minCode == 151) {
            activity?.onBackPressed()
            return true
        }
        return false
    }

    /**
     * Destructures the first component of each entry as the product variant. The first variant
     * with availableQuantity above zero (null counts as zero) opens the cart and returns true.
     * Example: quantities [0, null, 3] open the cart on the third entry, while [0, null] or a null
     * result return false.
     */
    private fun checkPositiveBalance(f: CartUpdater.UpdateResult?): Boolean {
        val entries = f?.value
        if (entries != null) {
            for ((prdVariant) in entries) {
                if ((prdVariant.availableQuantity ?: 0L) > 0L) {
                    showHelp()
                    return true
                }
            }
        }
        return false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must happen here, before onViewCreated reads the presenter through mapApiKey
        // or a product tap reaches the navigator.
        FragmentInjector.injectFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_order_detail, container, false)
    }

    /**
     * Removal pairs with the observe call in onResume, so repeated pause and resume cycles never
     * add the observer twice.
     */
    override fun onPause() {
        viewModel?.orderUpdatesLiveData?.removeObservers(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel?.orderUpdatesLiveData?.observe(this, createChangeListener())
        viewModel?.onVisible()
    }

    /**
     * Sets up a vertical list with this fragment as the decoration's offset listener; the layout
     * must contain the recycler view.
     */
    private fun setupRecyclerView() {
        recycler_view!!.setAdapter(adapter)
        recycler_view!!.setLayoutManager(LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false))
        recycler_view!!.addItemDecoration(WeakItemDecoration(this))
    }

    /**
     * Hides the title when any group title item is present. Without a context it then returns
     * before changing the adapter or the step bar. Each call replaces the adapter's items and
     * recolours every step from scratch.
     */
    @SuppressLint("SetTextI18n")
    private fun bindOrderDetail(order: OrderModel, items: List<IFlexible<*>>?) {
        val hasGroupTitle = items?.any { it is ProductGroupTitleItem } == true
        tv_title?.let { it.visibility = if (hasGroupTitle) View.GONE else View.VISIBLE }


        val mContext = context ?: return
        adapter.updateDataSet(items)

        tv_order_token?.text = "#${order.token}"
        // step is the highest child index drawn green, and isErrStep paints the remaining children
        // red instead of gray. The defaults cover a failed payment: a payment type outside the
        // accepted list whose status is neither processing nor success keeps step 4 and the fail
        // text, and sets isErrStep.
        var step = 4
        var isErrStep = false
        var msg = R.string.your_order_detail_step_fail_text
        if (order.paymentType == null || order.paymentType == PaymentType.CARD_OD ||
                order.paymentType == PaymentType.COD || order.paymentType == PaymentType.WIRE_TRANSFER ||
                order.paymentStatus == PaymentStatus.PROCESSING ||
                order.paymentStatus == PaymentStatus.SUCCESS) {
            // Success payment, next step
            if (order.orderStatus == OrderStatus.PREPARING) {
                // waiting confirm order
                step = 2
                isErrStep = false
                msg = R.string.your_order_detail_step_success_text
            } else if (order.orderStatus == OrderStatus.SHIPPING) {
                // is shiping to customer
                msg = R.string.your_order_detail_step_success_text
                step = 4
                isErrStep = false
            } else if (order.orderStatus == OrderStatus.CANCEL) {
                // order cancel
                step = 4
                msg = R.string.your_order_detail_step_cancel_text
                isErrStep = true
            } else if (order.orderStatus == OrderStatus.FAIL) {
                // Keeps the default fail text while marking the bar as failed.
                step = 4
                isErrStep = true
            } else if (order.orderStatus == OrderStatus.SUCCESS || order.orderStatus == OrderStatus.REFUNDED) {
                step = 6
                isErrStep = false
                msg = R.string.your_order_detail_step_success_text
            } else {
                // Any other order status shows only the first child green, with the success text.
                step = 0
                isErrStep = false
                msg = R.string.your_order_detail_step_success_text
            }
        } else {
            //payment error
            isErrStep = true
        }
        val defColor = ContextCompat.getColor(mContext, R.color.gray2)
        val mView = stepsLayout!!
        // Index of the last child; with no children, the loop range 0..-1 is empty.
        val len = mView.childCount - 1
        message_step_text?.setText(msg)
        for (i in 0..len) {
            val stepView = mView.getChildAt(i)
            // Example with step 2 and no error: children 0 to 2 are green and opaque, and the rest
            // are gray at half alpha. With an error, the rest are red and fully opaque.
            val color = if (i <= step) greenColor else if (isErrStep) redColor else defColor
            val alpha = if (i <= step || isErrStep) 1f else 0.5f
            // Each child must be either an ImageView or a ViewGroup holding an ImageView at index
            // 0 and a TextView at index 1, as the casts below require.
            when (stepView) {
                is ImageView -> {
                    stepView.setColorFilter(color)
                    stepView.alpha = alpha
                }
                else -> {
                    val group = stepView as ViewGroup
                    val stepImage = group.getChildAt(0) as ImageView
                    val stepText = group.getChildAt(1) as TextView
                    stepText.setTextColor(color)
                    stepImage.setColorFilter(color)
                    // The last child's icon is chosen by isErrStep and set again on every bind, so
                    // it follows the latest status in both directions.
                    if (i == len) {
                        // last step
                        stepImage.setImageResource(if (isErrStep) 2131231210 else 2131231209)
                    }
                    stepText.alpha = alpha
                    stepImage.alpha = stepText.alpha
                }
            }
        }
        // Auto open confirm location
        if (isAutoOpenLocation) {
            // Posting queues the launch until after this bind finishes. The argument is reset
            // immediately, so later item emissions do not open the picker again.
            stepsLayout!!.post { openLocationPicker(order) }
            // Once used, disable it
            arguments?.putBoolean("AUTO_OPEN_LOCATION", false)
        }
    }

    /**
     * Passes no view, so launchActivity takes the plain start path without a shared element
     * transition.
     */
    private fun openLocationPicker(model: OrderModel) {
        if (mapType == MapType.GOOGLE) {
            launchActivity(model, null, LocationDialog::class.java)
        } else {
            launchActivity(model, null, MapboxLocationDialog::class.java)
        }
    }

    /**
     * With a view, it starts from the host activity with a scene transition keyed by the view's
     * transition name (empty when it has none), returning silently if the fragment has no
     * activity. Without a view, it starts from the fragment. Both paths attach the same five
     * extras taken from the order through the shipper helper functions.
     */
    private fun launchActivity(order: OrderModel, view: View?, cls: Class<*>) {
        if (view != null) {
            val activity = activity ?: return
            val shareName = ViewCompat.getTransitionName(view)
            val compat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, shareName
                    ?: "")
            val intent = Intent(activity, cls)
            intent.putExtra("FRAGMENT_ARG_NANE_SHIPPER_ID", getUnit(order))
            intent.putExtra("FRAGMENT_ARG_NANE_SHIPPER_URL", getLabel(order))
            intent.putExtra("FRAGMENT_ARG_NANE_SHIPPER_CODE", getValue(order))
            intent.putExtra("FRAGMENT_ARG_NANE_SHIPPER_NAME", getCode(order))
            intent.putExtra("FRAGMENT_ARG_NANE_SHIPPER_PHONE", getExtra(order))
            ContextCompat.startActivity(activity, intent, compat.toBundle())

        } else {
            val intent = Intent(context, cls)
            intent.putExtra("FRAGMENT_ARG_NANE_SHIPPER_ID", getUnit(order))
            intent.putExtra("FRAGMENT_ARG_NANE_SHIPPER_URL", getLabel(order))
            intent.putExtra("FRAGMENT_ARG_NANE_SHIPPER_CODE", getValue(order))
            intent.putExtra("FRAGMENT_ARG_NANE_SHIPPER_NAME", getCode(order))
            intent.putExtra("FRAGMENT_ARG_NANE_SHIPPER_PHONE", getExtra(order))
            startActivity(intent)
        }
    }

    /**
     * Builds the id list from every product item in the current list, in order, skipping items
     * without a product id. Example: ids [A, B, C] and a tap on B give index 1 and variantIds
     * [null, null, null]. A duplicate id resolves to its first position, an id missing from the
     * list falls back to index 0, and nothing opens when the tapped item has no product id.
     */
    private fun openProductDetail(variant: ProductOrderDetailItem) {
        val productVariant = variant.model.productVariant
        val oPrd = productVariant?.fragments?.orderProductVariant?.product
        val activePrdId = oPrd?.id
        val prdIdList: MutableList<String> = LinkedList()
        viewModel?.orderItems?.value?.let {
            it.filterIsInstance(ProductOrderDetailItem::class.java).forEach { p: ProductOrderDetailItem ->
                p.model.productVariant?.fragments?.orderProductVariant?.run { product?.id }?.apply {
                    prdIdList.add(this)
                }
            }
        }
        if (activePrdId != null) {
            val index = with(prdIdList.indexOf(activePrdId)) { if (this < 0) 0 else this }
            navigator?.register(ProductDetailActivity.createIntent(
                    index = index,
                    productIds = prdIdList,
                    variantIds = List(prdIdList.size) { null },
                    productInfo = ViewProductDetail(productVariant)))
        }
    }

    private fun showOrderStatus(order: OrderModel) {
        OrderRatingFragment.launchFromFragment(this, order)
    }

    /**
     * Confirm and dismiss from the info dialog leave the screen unchanged.
     */
    override fun onConfirm() {
    }

    override fun onDismiss() {
    }

    /**
     * Removes the observers tied to the fragment lifecycle; retryLiveData is cleared with the view
     * lifecycle and orderUpdatesLiveData in onPause.
     */
    override fun onDestroyView() {
        viewModel?.errorLiveData?.removeObservers(this)
        viewModel?.orderLiveData?.removeObservers(this)
        viewModel?.locationLiveData?.removeObservers(this)
        viewModel?.productDetailLiveData?.removeObservers(this)

        super.onDestroyView()
    }

    /**
     * Receives the layout ids of the item and its neighbours. Only the fields assigned here
     * change, and the other fields of outRect keep their incoming values. Example: a group title
     * gets dp18 on top and dp16 on the other sides. A full-line item directly after a title is
     * indented dp16, while other full-line items get dp38; both get dp8 below.
     */
    override fun onItemOffsets(position: Int,
                               type: Int,
                               prev: Int?,
                               next: Int?,
                               outRect: Rect?,
                               view: View?) {
        if (type == R.layout.product_group_title_item) {
            outRect?.top = dp18
            outRect?.left = dp16
            outRect?.right = dp16
            outRect?.bottom = dp16
        } else {
            if (prev != null && prev == R.layout.product_group_title_item && type == R.layout.product_detail_full_line_item) {
                outRect?.left = dp16
                outRect?.bottom = dp8
            } else if (type == R.layout.product_detail_full_line_item) {
                outRect?.left = dp38
                outRect?.bottom = dp8
            } else if (type == R.layout.brivinix_box_sub_item) {
                outRect?.bottom = dp8
            } else if (type == R.layout.item_line && next == R.layout.cart_gift_header_item && outRect != null) {
                outRect.bottom = dp16
            }
        }
    }

    /**
     * Only logs the result code; no request code is acted on.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.log(message = "resultCode = $resultCode")
    }

    /**
     * Returns a receiver that opens this screen later, when handle is called with a target.
     */
    companion object OrderDetailFactory{
        fun create(orderId:String?, orderToken:String? = null, autoOpenLocation:Boolean = false): FragmentCommunicator.Receiver{
            return OrderDetailNavigator(orderId, orderToken, autoOpenLocation)
        }
    }

    /**
     * Holds the arguments until handle runs. buildArguments writes the same keys the fragment
     * reads, so a null orderId makes the opened screen close itself.
     */
    private class OrderDetailNavigator(private val orderId: String?, private val orderToken:String?, private val autoOpenLocation:Boolean) : FragmentCommunicator.Receiver{
        private fun buildArguments(): Bundle{
            return Bundle().apply {
                putString("ORDER_ID", orderId)
                putString("ORDER_TOKEN", orderToken)
                putBoolean("AUTO_OPEN_LOCATION", autoOpenLocation)
            }
        }
        /**
         * Prefers adding a new instance to the host. Without a host, it starts a single-stack
         * activity from the fragment if there is one, or else from the activity. Returns true on
         * every path.
         */
        override fun handle(info: FragmentCommunicator.Target): Boolean {
            val host = info.getHost()
            if(host == null){
                val fragment = info.getFragment()
                if(fragment != null){
                    SingleStackActivity.LAUNCHER.startFromFragment(fragment, OrderDetailFragment::class.java, buildArguments())
                } else {
                    SingleStackActivity.LAUNCHER.start(info.getActivity(), OrderDetailFragment::class.java, buildArguments())
                }
            } else {
                host.addScreen(OrderDetailFragment().apply {
                    arguments = buildArguments()
                })
            }
            return true
        }
    }

}
