/*
 * Shows a two-column grid of related items driven by RelatedProductsViewModel LiveData streams for
 * items, app bar style and bouncing. Once the view exists, setupRecyclerView wires the adapter,
 * spacing and span lookup, and then the observers push data into them. Product items take one
 * column and every other item spans both. Scroll events are forwarded to the nearest
 * ScrollListener found among the parent fragment, activity or context. The app bar style and the
 * bottom-sheet height callback both adjust the content container's top padding.
 */
package app.relatedproducts

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di2.BaseFragment
import com.sylatra.consumer.R
import com.sylatra.consumer.R.id as ResourceIdRes
import com.sylatra.presentation.main.MainActivity
import com.sylatra.presentation.main.ui.product.group.content.AppBarFragment
import com.sylatra.widgets.behavior.TopBounceBehavior
import com.sylatra.consumer.R.id as ViewIds
import decoration.SpacingItemDecoration
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import app.home.items.ActionListener
import app.presentation.item.ProductItem
import app.cart.CartViewModel as ProductManager
import app.relatedproducts.RelatedProductsViewModel.AppBarStyle
import app.model2.PromotionalProductModel
import app.viewmodel.Refreshable
import java.lang.ref.WeakReference
import javax.inject.Inject

open class RelatedProductsFragment : BaseFragment(), AppBarFragment.AppBarCallback, TopBounceBehavior.BottomSheetCallback {

    companion object {

        fun create(): RelatedProductsFragment = RelatedProductsFragment()
    }

    interface ScrollListener {

        fun onFragmentScrolled(
            fragment: RelatedProductsFragment,
            recyclerView: RecyclerView?,
            dx: Int,
            dy: Int
        )

        fun onFragmentScrollStateChanged(
            fragment: RelatedProductsFragment,
            recyclerView: RecyclerView?,
            newState: Int
        )
    }

    @Inject
    lateinit var viewModel: RelatedProductsViewModel

    @Inject
    lateinit var factory: PromotionalProductModel

    @Inject
    lateinit var navigator: ProductManager

    /**
     * Returns 0 when the fragment has no activity yet, because the Point stays at its default.
     */
    private val screenWidth: Int by lazy {
        val display = activity?.windowManager?.defaultDisplay

        val size = Point()
        display?.getSize(size)

        size.x
    }

    private val itemWidth: Int by lazy {
        resources.getDimension(R.dimen.size_item_product_width).toInt()
    }

    /**
     * Divides the width left over by two item columns into three equal gaps: left edge, middle and
     * right edge; for example, a 1080 px screen with 480 px items gives (1080 - 960) / 3 = 40 px.
     */
    private val itemSize: Int by lazy { (screenWidth - itemWidth * 2) / 3 }

    /**
     * Starts with no items, which arrive later through updateItems, and passes the fragment as the
     * listener argument.
     */
    private val adapter: FlexibleAdapter<IFlexible<*>> by lazy {
        FlexibleAdapter<IFlexible<*>>(null, this)
    }

    /**
     * Set only when the fragment is attached to a MainActivity, so the action button does nothing
     * in other hosts.
     */
    private var backHandler: Refreshable? = null

    protected open val recyclerView: RecyclerView?
        get() = view?.findViewById(ViewIds.rvProducts)

    override fun getTitle2(): String
        = viewModel.title.orEmpty()

    protected open val contentContainer: FrameLayout?
        get() = view?.findViewById(ViewIds.flContent)

    protected open val appBarFragment: AppBarFragment?
        get() = childFragmentManager.findFragmentById(ResourceIdRes.fmAppBar) as? AppBarFragment

    /**
     * Hook for subclasses, called after the adapter, layout manager and decorations are set and
     * before scroll listeners are added.
     */
    protected open fun configureRecyclerView(recyclerView: RecyclerView) {
        // Do nothing
    }

    override fun onBottomSheetSlide(bottomSheet: View, slideOffset: Float) {
        // Do nothing
    }

    protected open fun updateItems(items: List<IFlexible<*>>?) {
        adapter.updateDataSet(items)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is MainActivity) {
            backHandler = context as Refreshable
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.related_products_fragment, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Let each item that supports it refresh itself
        adapter.currentItems.forEach {
            (it as? ActionListener)?.onRefresh()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupRecyclerView()

        // setupRecyclerView runs first so the adapter and layout manager are in place before the
        // first item list arrives.
        observeLiveData("liveDataItems", viewModel.items(), this::updateItems)
        observeLiveData("liveDataBarStyle", viewModel.appBarStyle(), this::applyBarStyle)
        observeLiveData("liveDataBouncing", viewModel.bouncing(), {
            // The bounce behavior is read from the RecyclerView's CoordinatorLayout params, and
            // nothing happens if the view or the behavior is missing.
            recyclerView?.let {
                val lp = it.layoutParams as? CoordinatorLayout.LayoutParams
                (lp?.behavior as? TopBounceBehavior)?.setBounceEnabled(false)
            }
        })

        view.findViewById<ImageView>(ViewIds.ivAction).setOnClickListener {
            backHandler?.refresh()
        }
    }

    /**
     * Only changes a padding that is already non-zero, so a container cleared by the
     * TransparentWithBanner style stays at 0. For example, padding 56 with height 80 becomes 80,
     * while padding 0 is left alone.
     */
    override fun onBottomChanged(height: Int) {
        val container = contentContainer ?: return

        val currentPaddingTop = container.paddingTop
        if (currentPaddingTop != 0 && currentPaddingTop != height) {
            container.setPadding(0, height, 0, 0)
        }
    }

    private fun applyBarStyle(style: AppBarStyle?) {
        // A null style falls into the else branch and shows the title.
        when (style) {
            AppBarStyle.TransparentWithBanner -> {
                appBarFragment?.hideTitle()
                // Drops the top padding so the content, presumably a banner, starts under the
                // transparent bar.
                contentContainer?.setPadding(0, 0, 0, 0)
            }
            AppBarStyle.Transparent -> appBarFragment?.hideTitle()
            else -> appBarFragment?.showTitle()
        }
    }

    private fun setupRecyclerView() {
        recyclerView?.let {
            // Adds between-item spacing and equal edge spacing of itemSize, leaving out the
            // excluded view types.
            val spaceItem = SpacingItemDecoration.Builder()
                .setSpacing(itemSize, false)
                .addExcludedViewType(R.layout.item_product)
                .addExcludedViewType(R.layout.fragment_search_final_shimmer)
                .setEdgeSpacing(itemSize)
                .build()

            // A second decoration that adds only edge spacing, leaving out group title rows.
            val itemGroup = SpacingItemDecoration.Builder()
                .addExcludedViewType(R.layout.group_title_item)
                .setEdgeSpacing(itemSize)
                .build()

            // Uses two spans so that a product item, which takes one span, fills half the width.
            val layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false).apply {
                spanSizeLookup = ItemSpanSizeLookup(adapter)
            }

            it.adapter = adapter
            it.layoutManager = layoutManager
            it.addItemDecoration(spaceItem)
            it.addItemDecoration(itemGroup)

            configureRecyclerView(it)

            // Attached only when a listener is found, so scrolling is not reported if no host
            // implements ScrollListener.
            findScrollListener()?.let { listener ->
                it.addOnScrollListener(FragmentScrollListener(this, listener))
            }
        }
    }

    /**
     * Checks the parent fragment, then the activity, then the context, and the first match wins.
     */
    private fun findScrollListener(): ScrollListener? {
        return parentFragment as? ScrollListener
            ?: activity as? ScrollListener
            ?: context as? ScrollListener
    }

    /**
     * Holds weak references so the RecyclerView does not keep the fragment or its host alive, and
     * an event is dropped once either one is gone.
     */
    private class FragmentScrollListener(
        fragment: RelatedProductsFragment,
        callback: ScrollListener
    ) : RecyclerView.OnScrollListener() {

        private val fragmentRef = WeakReference(fragment)
        private val callbackRef = WeakReference(callback)

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            val fragment = fragmentRef.get() ?: return
            val callback = callbackRef.get() ?: return
            callback.onFragmentScrollStateChanged(fragment, recyclerView, newState)
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val fragment = fragmentRef.get() ?: return
            val callback = callbackRef.get() ?: return
            callback.onFragmentScrolled(fragment, recyclerView, dx, dy)
        }
    }

    private class ItemSpanSizeLookup(
        private val adapter: FlexibleAdapter<IFlexible<*>>
    ) : GridLayoutManager.SpanSizeLookup() {

        /**
         * Looks up the span size by adapter position in currentItems, giving 1 span for a
         * ProductItem and both spans for any other item, such as group titles or shimmer rows.
         */
        override fun getSpanSize(position: Int): Int {
            return if (adapter.currentItems[position] is ProductItem) 1 else 2
        }
    }
}
