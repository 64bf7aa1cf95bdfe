/*
 * Shows a swipeable pager of product detail pages, given an Input that arrives by name through a
 * fragment communicator, not in intent extras. A ProductDetailNavigator sends the Input under a
 * fresh name and starts this activity with that name as the NAME_OF_INPUT extra. onCreate fetches
 * the LiveData for that name, passes each Input on to inputViewModel, and applies whatever the
 * view model holds to the pager. The companion's factory methods turn each caller's arguments into
 * one navigator call.
 */
package com.sylatra.presentation.activity.product.detail

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import app.core.base.BaseActivity
import app.core.base.FragmentInjector
import com.norvonor.lib.app.ResolvableLiveData
import com.norvonor.lib.app.ResultObserver
import com.sylatra.consumer.R
import com.sylatra.others.tracking.function.ViewProductDetail
import app.communicator.FragmentCommunicator
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector as FragmentInjectorProvider
import javax.inject.Inject
import app.data.model.ProductGroupInfo.ProductGroupType
import app.pager.OverScrollPagerAdapter

class ProductDetailActivity : BaseActivity(), FragmentInjectorProvider {
    /**
     * Both are getters, so each use calls findViewById again; they work only after setContentView
     * in onCreate.
     */
    private val pager get() = findViewById<androidx.viewpager.widget.ViewPager>(R.id.pager)
    private val swipeBackLayout get() = findViewById<com.sylatra.widgets.SwipeBackLayout>(R.id.swipeBackLayout)

    /* View */
    private val pageMargin by lazy { resources.getDimension(R.dimen.dp_6).toInt() }
    private val inputName by lazy { intent.getStringExtra("NAME_OF_INPUT") }

    /* Data */
    private var inputLiveData: ResolvableLiveData<Any>? = null

    /**
     * Arguments of one detail session: index is the first page shown, and productIds.size sets the
     * page count.
     */
    class Input(
        val index: Int,
        val productIds: List<String>,
        val variantIds: List<String>,
        val recommendIds: List<String>?,
        val enabled: Boolean,
        val blockId: String? = null,
        val location: String? = null,
        val searchText : String? = null,
        val details: List<ProductGroupType>? = null
    ) {
        /**
         * Equality looks only at index and the three id lists, so Inputs that differ only in
         * enabled, blockId, location, searchText or details are equal and applyInput skips them.
         */
        override fun equals(other: Any?): Boolean {
            when {
                this === other -> return true
                other?.javaClass != javaClass -> return false
            }

            other as Input

            if (index != other.index) return false
            if (productIds != other.productIds) return false
            if (variantIds != other.variantIds) return false
            if (recommendIds != other.recommendIds) return false

            return true
        }

        override fun hashCode(): Int {
            var result = index
            result = 31 * result + (blockId?.hashCode() ?: 0)
            result = 31 * result + productIds.hashCode()
            result = 31 * result + variantIds.hashCode()
            result = 31 * result + (recommendIds?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String =
            "Input(index=$index, productIds=[${productIds.joinToString()}], variantIds=[${variantIds.joinToString()}], recommendIds=[${recommendIds?.joinToString()}]" +
                    "blockId=$blockId" + "location=$location" + "searchText=$searchText)"
    }

    /* View Model */
    @JvmField
    var inputViewModel: InputViewModel? = null

    /**
     * If inputViewModel is null, forwarded inputs are dropped and no adapter is ever set on the
     * pager.
     */
    interface InputViewModel {
        val inputLiveData: LiveData<Input>?
        fun updateInput(input: Input)
    }

    /* DI */
    @Inject
    @JvmField
    internal var fragmentInjector: DispatchingAndroidInjector<Fragment>? = null

    /* Lazy Load */
    private var currentInput: Input? = null

    /* Lifecycle */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_detail)
        pager.setPageMargin(pageMargin)
        observeViewModel()
    }

    private fun observeViewModel() {
        // Fetches only when an input name exists and no LiveData is held yet; otherwise the held
        // one is kept. The !! relies on the null check of the same lazy value.
        inputLiveData = if (inputName != null && inputLiveData === null) getCurrentNotifier()?.fetch(inputName!!) else inputLiveData
        inputLiveData?.observe(this, object : ResultObserver<Any> {
            override fun getRequestCode(): Int = 0
            // Returns true for every value; data that is not an Input is ignored.
            override fun onChanged(data: Any?): Boolean {
                if (data is ProductDetailActivity.Input) {
                    inputViewModel?.updateInput(data as ProductDetailActivity.Input)
                }
                return true
            }
        })
        // Applies the value already held, then observes for later ones; if the observer delivers
        // the same value again, applyInput's equality check makes it a no-op.
        inputViewModel?.inputLiveData?.value?.let { applyInput(it) }
        inputViewModel?.inputLiveData?.observe(this, { value -> value?.let { applyInput(it) } })
    }

    override fun onDestroy() {
        // Observers for this owner are removed before super.onDestroy.
        inputLiveData?.removeResultObservers(this)
        inputViewModel?.inputLiveData?.removeObservers(this)
        super.onDestroy()
    }

    override fun supportFragmentInjector(): AndroidInjector<Fragment>? {
        // Injects on first request; if injection leaves the field null, null is returned.
        if (fragmentInjector == null) FragmentInjector.injectActivity(this)
        return fragmentInjector
    }

    /* Debug */
    @Suppress("unused")
    override fun toString(): String = "ProductDetailActivity(inputName=${inputName}" +
            ", input=${inputLiveData?.hashCode()}" +
            ", arguments=${currentInput}" +
            ", viewModel=${inputViewModel?.hashCode()})"

    /* Lazy Load */
    private fun applyInput(input: Input) {
        // For example, an Input with the same index and id lists but a new searchText returns here
        // and the pager keeps its old adapter.
        if (currentInput == input) return
        currentInput = input
        // A null searchText is passed as "".
        val adapter = OverScrollPagerAdapter(input.productIds.size, supportFragmentManager, swipeBackLayout, input.index, input.searchText ?: "")
        pager.adapter = adapter
        pager.addOnPageChangeListener(adapter)
        // Opens the starting page without a smooth-scroll animation.
        pager.setCurrentItem(input.index, false)
    }

    /**
     * In createScreen, details is null unless every group type is known: groupTypes [A, null]
     * filters to size 1, which is not 2, so takeIf gives null. location is never set by these
     * factories and stays null.
     */
    companion object {

        fun navigator(index: Int, productIds: List<String>, variantIds: List<String>, recommendIds: List<String>? = null, enabled: Boolean = false, blockId: String? = null, detail: ViewProductDetail? = null, searchText: String? = null, details: List<ProductGroupType>? = null): FragmentCommunicator.Receiver =
                ProductDetailNavigator(
                    Input(index, productIds, variantIds, recommendIds, enabled, blockId, searchText = searchText, details = details),
                        detail)

        /**
         * The list screens' form: variant ids may be unknown (null, sent as ""), and the tracking
         * info comes as productInfo or listInfo, the search text as productName.
         */
        fun createIntent(index: Int, productIds: List<String>, variantIds: List<String?>, productInfo: ViewProductDetail? = null, productName: String? = null, listInfo: ViewProductDetail? = null): FragmentCommunicator.Receiver =
                navigator(index, productIds, variantIds.map { it ?: "" }, detail = productInfo ?: listInfo, searchText = productName)

        /** The article screen's form: the product opened from its floating card, with its tracking info. */
        fun newIntent(index: Int, productIds: List<String>, variantIds: List<String?>, trackingFunction: ViewProductDetail? = null): FragmentCommunicator.Receiver =
                createIntent(index, productIds, variantIds, productInfo = trackingFunction)

        /**
         * The trigger's form (BaseActivity): one group type and recommend id per product; unknown
         * ids are sent as "", and the group types only when every product has one.
         */
        fun createScreen(index: Int, productIds: List<String>, groupTypes: List<ProductGroupType?>, recommendIds: List<String?>, enabled: Boolean, blockId: String?, detail: ViewProductDetail?, variantIds: List<String?>): FragmentCommunicator.Receiver =
                navigator(index, productIds, variantIds.map { it ?: "" }, recommendIds.map { it ?: "" }, enabled, blockId, detail,
                        details = groupTypes.filterNotNull().takeIf { it.size == groupTypes.size })
    }

    /**
     * Receiver that launches this activity for one Input, tracking the view through detail.
     */
    private class ProductDetailNavigator(private val input: Input, private val detail: ViewProductDetail?) : FragmentCommunicator.Receiver {

        override fun handle(target: FragmentCommunicator.Target): Boolean {
            // The Input is sent under this name before the activity starts, and the new activity
            // looks it up by the same name in observeViewModel.
            val inputName = target.getCommunicator().nextName()
            val intent = Intent(target.getActivity(), ProductDetailActivity::class.java)
            // Tracking runs on every handle call, before the launch.
            detail?.track()
            intent.putExtra("NAME_OF_INPUT", inputName)
            target.getCommunicator().send(inputName, input)
            target.getActivity().startActivity(intent)
            (target.getActivity() as? ProductDetailActivity)?.let {
                it.finish()
                it.overridePendingTransition(R.anim.activity_slide_up, R.anim.activity_slide_down)
            }
            // Always reports the target as handled.
            return true
        }
    }
}
