/*
 * Shows recommendations for a product that was just added to the cart. InputLauncher sends an
 * Input under the "PRODUCT_ADDED_INPUT" key and starts the activity. The activity reads that value
 * lazily and builds three adapter rows: the added product, one shared recommendation group and a
 * view-to-cart row. Presenter LiveData streams then update those rows in place. User actions
 * arrive as triggers on presenter.settings and are routed back to the presenter or resolved as a
 * product-detail opening. Observers are attached in onCreate and mostly detached in onDestroy.
 */
package com.sylatra.presentation.recommend

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.base.BaseActivity
import app.core.base.FragmentInjector
import app.cart.CartRepository2 as CartRepository
import app.cart.CartUpdater
import app.cart.CartViewModel as CartViewModelFactory
import com.norvonor.lib.app.ResolvableLiveData
import com.norvonor.lib.app.ResultObserver
import com.sylatra.consumer.R
import com.sylatra.others.tracking.function.ViewProductDetail
import app.communicator.FragmentCommunicator as Communicator
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import eu.davidea.flexibleadapter.FlexibleAdapter
import flexible.lifecycle.ResolvableObserver
import dagger.android.support.HasSupportFragmentInjector as HasAndroidInjector
import eu.davidea.flexibleadapter.items.IFlexible
import javax.inject.Inject
import app.model2.ProductSmallModel
import app.trigger2.OpenProductDetail
import notify.NotifyFragmentDialog
import app.recommend.CartRecommendItem
import app.recommend.OpenProductDetailInRecommend
import app.recommend.ProductGroupRecommendItem
import app.recommend.QuantityProductAddedTrigger
import app.recommend.RecommendProductItem
import app.recommend.SelectRecommendTrigger
import app.recommend.ViewToCartRecommendItem
import app.model.product.StockQuantityInfo
import app.presentation.item.PriceTag
import app.util.SpannableTexts
import app.trigger.Trigger
import app.trigger.TriggerLiveData

class RecommendProductActivity : BaseActivity(), HasAndroidInjector {
    /**
     * Looked up again on every access and not cached, so it is only valid after setContentView has
     * run.
     */
    private val recyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
    private val closeArea get() = findViewById<android.view.View>(R.id.closeArea)

    @JvmField @Inject var viewModelFactory: CartViewModelFactory? = null
    @JvmField @Inject var fragmentInjector: DispatchingAndroidInjector<Fragment>? = null
    /**
     * Field-injected and nullable, so every presenter call goes through ?. and does nothing if
     * injection has not happened.
     */
    @JvmField @Inject var presenter: Presenter? = null

    /**
     * Exposes the streams the activity renders, plus three commands the activity calls back on
     * user actions.
     */
    interface Presenter {
        val itemsLiveData: LiveData<List<RecommendProductItem>>?
        val settings: TriggerLiveData?
        val countLiveData: LiveData<Long>?
        val tagsLiveData: LiveData<List<StockQuantityInfo>>?
        val discountLiveData: ResolvableLiveData<CartUpdater.UpdateResult>?
        fun setSelectedId(id: String?)
        fun updateCart(cart: CartRecommendItem, productId: Long, quantity: Long)
        fun toggleItem(item: RecommendProductItem, selected: Boolean)
    }

    /**
     * Lazy, so the value is fetched under the same key InputLauncher sends to only when
     * observeInput first runs. If there is no current notifier this is null and no input is ever
     * bound.
     */
    private val inputLiveData: ResolvableLiveData<Any>? by lazy {
        getCurrentNotifier()?.fetch("PRODUCT_ADDED_INPUT")
    }

    /**
     * One instance is created once and added to the adapter by bindInput. itemsLiveData pushes
     * products into it whether or not it has been added yet.
     */
    private val sharedItem by lazy {
        ProductGroupRecommendItem()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recommend_products)
        overridePendingTransition(R.anim.activity_slide_up, R.anim.activity_slide_down)

        // setupRecycler must run before observeInput, because bindInput adds rows through the
        // adapter and silently skips them if it is still null.
        setupRecycler()
        observeInput()

        presenter?.itemsLiveData?.observe(this, Observer { items ->
            sharedItem.showProducts(items)
        })

        presenter?.tagsLiveData?.observe(this, Observer { tags ->
            applyTags(tags)
        })

        // Only ViewToCartRecommendItem rows already in the adapter are refreshed. A count emitted
        // before bindInput is picked up later when that row is built from countLiveData.value.
        presenter?.countLiveData?.observe(this, Observer { count ->
            adapter?.currentItems?.forEach { item ->
                if (item is ViewToCartRecommendItem) {
                    item.setPrice(count)
                }
            }
        })

        // Returns true for the three handled trigger types and false for any other trigger.
        presenter?.settings?.observeResult(this, object : ResolvableObserver<Trigger> {
            override fun getPriority(): Int = 0

            override fun onChanged(result: Trigger?): Boolean = when (result) {
                is SelectRecommendTrigger -> {
                    presenter?.toggleItem(result.item, result.selected)
                    true
                }
                is QuantityProductAddedTrigger -> {
                    // A positive productId updates the cart and keeps the screen open. For 0 or a
                    // negative id, for example -5, the screen is closed first and updateCart
                    // receives 0L instead of the original id.
                    if (result.productId > 0L) {
                        presenter?.updateCart(result.item, result.productId, result.quantity)
                    } else {
                        closeWithTransition()
                        presenter?.updateCart(result.item, 0L, result.quantity)
                    }
                    true
                }
                is OpenProductDetailInRecommend -> {
                    // Resolves a single-entry OpenProductDetail at the clicked position, then
                    // finishes without the reverse slide used by closeWithTransition.
                    presenter?.settings?.resolve(
                        OpenProductDetail(
                            index = result.position,
                            list = arrayListOf(OpenProductDetail.Data(result.item.id, result.item.defaultVariant.id, result.item.recommendId)),
                            detail = ViewProductDetail(result.item, "recommendPopup")
                        )
                    )
                    finish()
                    true
                }
                else -> false
            }
        })

        presenter?.discountLiveData?.observeResult(this, object : ResultObserver<CartUpdater.UpdateResult> {
            // Request code 6. A null result is ignored but still reported as handled.
            override fun getRequestCode(): Int = 6

            override fun onChanged(value: CartUpdater.UpdateResult?): Boolean {
                if (value != null) {
                    showDiscount(value)
                }
                return true
            }
        })

        // A non-null product id from the cart repository refreshes matching entries in every group
        // row. A null id does nothing.
        CartRepository.instance.getStringLiveData().observe(this, Observer<String?> { productId ->
            productId?.let {
                adapter?.currentItems?.forEach { item ->
                    if (item is ProductGroupRecommendItem) {
                        item.updateItemsMatching(productId)
                    }
                }
            }
        })
        closeArea.setOnClickListener {
            closeWithTransition()
        }
    }

    /**
     * Detaches the stream observers registered in onCreate, then clears the rows they were
     * refreshing.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter?.itemsLiveData?.removeObservers(this)
        presenter?.settings?.removeResultObservers(this)
        presenter?.countLiveData?.removeObservers(this)
        presenter?.tagsLiveData?.removeObservers(this)
        CartRepository.instance.getStringLiveData().removeObservers(this)
        adapter?.clear()
    }

    // Injects this activity on first access when the injector has not been set yet.
    override fun supportFragmentInjector(): AndroidInjector<Fragment>? {
        if (fragmentInjector == null) {
            FragmentInjector.injectActivity(this)
        }
        return fragmentInjector
    }

    /**
     * Holds the last Input bound; it is only set in bindInput.
     */
    private var input: Input? = null

    private fun observeInput() {
        inputLiveData?.observeResult(this, object : ResultObserver<Any> {
            override fun getRequestCode(): Int = 0

            override fun onChanged(value: Any?): Boolean {
                // Values of any other type are ignored yet still reported as handled.
                if (value is Input) {
                    bindInput(value)
                }
                return true
            }
        })
    }

    /**
     * Each call appends three more rows in a fixed order: the cart product, the shared group, then
     * view-to-cart. No rows are removed. setSelectedId is called last with the added product's id,
     * which may be null.
     */
    private fun bindInput(newInput: Input?) {
        newInput?.let { input ->

            this.input = input
            val cart = input.product
            val tag = input.tag
            val cartProduct = CartRecommendItem(cart, tag, presenter?.settings)

            // Null if countLiveData has not emitted yet; the row is created with that null total.
            val totalAmount = presenter?.countLiveData?.value
            val viewToCart = ViewToCartRecommendItem(totalAmount)

            adapter?.addItem(cartProduct)
            adapter?.addItem(sharedItem)
            adapter?.addItem(viewToCart)
            presenter?.setSelectedId(input.product?.id)
        }
    }

    private var adapter: FlexibleAdapter<IFlexible<*>>? = null

    private fun setupRecycler() {
        // Starts empty; rows only appear once bindInput runs.
        adapter = FlexibleAdapter(ArrayList<IFlexible<*>>(), this)
        recyclerView.run {
            layoutManager = LinearLayoutManager(this@RecommendProductActivity, LinearLayoutManager.VERTICAL, false)
            // Scrolling is left to the RecyclerView itself rather than a nested-scrolling parent.
            isNestedScrollingEnabled = false
            adapter = this@RecommendProductActivity.adapter
        }
    }

    private fun applyTags(tags: List<StockQuantityInfo>?) {
        // A null or empty list changes nothing, not even the view-to-cart price.
        if (!tags.isNullOrEmpty()) {
            adapter?.currentItems?.forEach { item ->
                if (item is CartRecommendItem) {
                    val variantId = item.model?.defaultVariant?.id
                    // Picks the first tag whose variantId equals the row's default variant id. For
                    // example, id 42 with tags for 7 and 42 picks the 42 entry; with no match,
                    // setProduct receives null.
                    item.setProduct(tags.firstOrNull { it.variantId == variantId })
                } else if (item is ViewToCartRecommendItem) {
                    item.setPrice(presenter?.countLiveData?.value)
                } else if (item is ProductGroupRecommendItem) {
                    item.applyItemUpdates(tags)
                }
            }
        }
    }

    /**
     * The reverse animations are applied after finish to mirror the slide-up entry set in
     * onCreate.
     */
    private fun closeWithTransition() {
        finish()
        overridePendingTransition(R.anim.slide_down_reverse, R.anim.slide_up_reverse)
    }

    private fun showDiscount(result: CartUpdater.UpdateResult?) {
        result?.successEntry?.also {
            // A missing availableQuantity is shown as 0. Values above Int.MAX_VALUE wrap when
            // converted with toInt.
            val available = it.key.availableQuantity ?: 0L
            showNotification(NotifyFragmentDialog.BottomMessage(
                    isStartIconVisible = true,
                    message = SpannableTexts.buildAvailableQuantityText(resources, available.toInt()),
                    textColor = R.color.red,
                    backgroundRes = R.drawable.bg_notify_2
            ))
        }
    }

    companion object {
        /**
         * Callers use this to get a receiver that opens this screen with the given product and
         * tag.
         */
        fun createLauncher(product: ProductSmallModel?, tag: PriceTag.Tag?): Communicator.Receiver = InputLauncher(Input(product, tag))
    }

    data class Input(val product: ProductSmallModel?, val tag: PriceTag.Tag?)

    private class InputLauncher(private val input: Input) : Communicator.Receiver {

        /**
         * Sends the input under the key inputLiveData fetches before starting the activity. It
         * always returns true.
         */
        override fun handle(info: Communicator.Target): Boolean {

            val i = Intent(info.getActivity(),
                    RecommendProductActivity::class.java)

            info.getCommunicator().send("PRODUCT_ADDED_INPUT", input)

            info.getActivity().startActivity(i)

            return true
        }
    }


}
