/*
 * Shows a brand detail screen on top of the related-products list. The list goes in a child
 * fragment, and a logo and title appear once the items hold at least one ProductItem; otherwise a
 * ReceiverFragment is added. The items observer picks a header or footer item from the stream.
 * Every scroll, scroll-state change, layout change and resume runs updateBottomPadding, which
 * reads that item's position to set the title padding, toolbar background, divider and shadow.
 * contentVisible and pendingAnimation are shared so that only one fade runs at a time.
 */
package app.brand.detail

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import animation.FadeAnimator.Listener as AnimationEndListener
import animation.FadeAnimator
import app.board.RelatedProductsFragment
import app.brands.BrandTitleItem
import app.brands.BrandTitleWithImagesItem
import com.sylatra.consumer.R.id as ViewIds
import app.presentation.item.ProductItem
import app.query.BrandDetailQuery
import app.query.GetBrandListQuery
import app.query.GetUIBoardQuery
import app.relatedproducts.RelatedProductsListFragment as ScrollableListFragment
import com.sylatra.consumer.R
import com.sylatra.presentation.you.YouActivity
import com.sylatra.widgets.ImageView
import com.sylatra.widgets.ShimmerLayout
import app.relatedproducts.RelatedProductsListFragment as ProductListFragment
import eu.davidea.flexibleadapter.items.IFlexible
import ui.fragment.ReceiverFragment

class BrandDetailFragment : RelatedProductsFragment() {

    /**
     * Extends the base view model with brand data: brandDetail supplies the logo URL in
     * showContent, and resetHeaders is called when an item update holds no title item.
     */
    interface BrandViewModel : RelatedProductsFragment.RelatedProductsViewModel {
        val brandDetail: BrandDetailQuery.AsBrand?
        fun resetHeaders()
    }

    /**
     * Lazy, so resources are read on first use, after the fragment is attached. getDimension
     * returns pixels, so this value and dp36Px can be subtracted and compared directly with view
     * offsets.
     */
    private val dp94Px: Float by lazy {
        resources.getDimension(R.dimen.dp_94)
    }

    private val dp36Px: Float by lazy {
        resources.getDimension(R.dimen.dp_36)
    }

    /**
     * Set by the items observer when the first title item is a BrandTitleItem. While non-null it
     * takes precedence over footerItem in updateBottomPadding.
     */
    private var headerItem : BrandTitleItem? = null

    /**
     * Set when the first title item is a BrandTitleWithImagesItem. It drives the title fade only
     * while headerItem is null.
     */
    private var footerItem : BrandTitleWithImagesItem? = null

    /**
     * Last requested title visibility. It stays null until updateBottomPadding first reaches the
     * footer branch, which then applies the state without animating.
     */
    private var contentVisible : Boolean? = null
    /**
     * True while a fade started by updateContentVisibility is running. Further changes during the
     * fade only update contentVisible, and the running fade's end handler picks them up.
     */
    private var pendingAnimation : Boolean = false

    /**
     * Must be assigned before showContent reaches its logo step or the observer sees an update
     * without title items, or the lateinit access throws.
     */
    lateinit var brandViewModel : BrandViewModel

    /**
     * ProductListFragment and ScrollableListFragment are both aliases of
     * RelatedProductsListFragment, so the scroll callbacks below receive this same type.
     */
    override fun getContentFragment(): Fragment = ProductListFragment()

    override fun showContent(items: List<IFlexible<*>>?) {
        val view = this.view ?: return
        // Items without any ProductItem count as empty, even when title items are present. The
        // ReceiverFragment is added only while the container is still empty, so repeated calls do
        // not stack transactions.
        if (items.isNullOrEmpty() || items.find { it is ProductItem } == null) {
            view.findViewById<ShimmerLayout>(ViewIds.shimmerLayout).visibility = View.GONE
            if (childFragmentManager.findFragmentById(R.id.fragmentContainer) == null) {
                val errorFragment = ReceiverFragment.newInstance(true)
                childFragmentManager.beginTransaction().replace(R.id.fragmentContainer, errorFragment).commit()
            }
        } else {
            super.showContent(items)
            view.findViewById<FrameLayout>(ViewIds.toolbarContainer).visibility = View.VISIBLE
            view.findViewById<ConstraintLayout>(ViewIds.mainTitleLayout).visibility = View.VISIBLE
            // Uses the file URL of the first logo. Any null step along the chain passes null to
            // setImageURI.
            view.findViewById<ImageView>(ViewIds.brandLogo).setImageURI(brandViewModel.brandDetail?.logos?.firstOrNull()?.file?.url)
        }
    }

    override fun getLayoutId(): Int = R.layout.brand_detail_activity

    /**
     * b is the target visibility. The title's alpha is first reset to the opposite end, and the
     * toolbar background, shadow and divider switch at once, so only the title fades. The 150 ms
     * fade then runs to 1 when showing and to 0 when hiding.
     */
    private fun animateContentVisibility(b: Boolean) {
        val view = this.view ?: return
        view.findViewById<ConstraintLayout>(ViewIds.mainTitleLayout)?.let {
            it.alpha = if(b) 0.0.toFloat() else 1.0.toFloat()
            if (b) {
                view.findViewById<FrameLayout>(ViewIds.toolbarContainer)?.setBackgroundResource(R.color.white)
                view.findViewById<View>(ViewIds.toolbarShadow)?.visibility = View.VISIBLE
                view.findViewById<View>(ViewIds.toolbarDivider)?.visibility = View.VISIBLE
            } else {
                view.findViewById<FrameLayout>(ViewIds.toolbarContainer)?.setBackgroundColor(Color.TRANSPARENT)
                view.findViewById<View>(ViewIds.toolbarShadow)?.visibility = View.GONE
                view.findViewById<View>(ViewIds.toolbarDivider)?.visibility = View.GONE
            }
            FadeAnimator.animate(it)
                .alpha(if (b) 1.0.toFloat() else 0.0.toFloat())
                .duration(150)
                .listener(object : AnimationEndListener() {
                    // The canceled flag is ignored. A replay leaves pendingAnimation true, so
                    // updateContentVisibility keeps deferring until the chain of fades settles.
                    override fun onFinished(canceled: Boolean) {
                        // Replay the latest state if it changed while this animation was running.
                        if (b != contentVisible && contentVisible != null) {
                            animateContentVisibility(contentVisible!!)
                        } else {
                            pendingAnimation = false
                        }
                    }
                }).start()
        }
    }

    /**
     * The first call stores b and applies alpha and toolbar styling directly, so the screen does
     * not fade on open. Later calls act only on a change: they always record the new value but
     * start a fade only if none is pending. For example, true then false during a running fade
     * leaves contentVisible false, and the finishing fade toward true then replays toward false.
     */
    private fun updateContentVisibility(b: Boolean) {
        val currentVisibilityStatus = contentVisible
        if (currentVisibilityStatus == null) {
            this.contentVisible = b
            val view = this.view
            view?.findViewById<ConstraintLayout>(ViewIds.mainTitleLayout)?.alpha = if (b) 1.0.toFloat() else 0.0.toFloat()
            if (b) {
                view?.findViewById<FrameLayout>(ViewIds.toolbarContainer)?.setBackgroundResource(R.color.white)
                view?.findViewById<View>(ViewIds.toolbarDivider)?.visibility = View.VISIBLE
                view?.findViewById<View>(ViewIds.toolbarShadow)?.visibility = View.VISIBLE
            } else {
                view?.findViewById<FrameLayout>(ViewIds.toolbarContainer)?.setBackgroundColor(Color.TRANSPARENT)
                view?.findViewById<View>(ViewIds.toolbarDivider)?.visibility = View.GONE
                view?.findViewById<View>(ViewIds.toolbarShadow)?.visibility = View.GONE
            }
        } else if (currentVisibilityStatus != b) {
            this.contentVisible = b
            if (this.pendingAnimation) return
            pendingAnimation = true
            animateContentVisibility(b)
        }
    }

    // Moves the title along with the header item while it scrolls out of view.
    private fun updateBottomPadding() {
        val view = this.view ?: return
        val headerItem = headerItem
        if (headerItem != null) {
            // With dp_94 at 94 px and dp_36 at 36 px the default is 58. A header top of -20 gives
            // 94 - 20 = 74, not below 36, so the padding is 20. A top of -70 gives 24, below 36,
            // so it falls back to 58. The switch comes where |top| reaches 58, so the padding
            // grows without a jump.
            val defaultBottomPadding = (dp94Px - dp36Px).toInt()
            val itemView = headerItem.getItemView()
            var computedBottomPadding = defaultBottomPadding
            // A null item view keeps the default padding.
            if (itemView != null && !(dp94Px + itemView.top < dp36Px)) {
                computedBottomPadding = Math.abs(itemView.top)
            }
            val mainTitleRL = view.findViewById<ConstraintLayout>(ViewIds.mainTitleLayout)
            // Padding is set only when it differs, which avoids a relayout on every scroll
            // callback.
            if (mainTitleRL.paddingBottom != computedBottomPadding) {
                mainTitleRL.setPadding(0, 0, 0, computedBottomPadding)
                mainTitleRL.invalidate()
            }
            // The divider and shadow show only once the padding equals the default. The visibility
            // checks keep them from being set again on every call.
            if (computedBottomPadding == defaultBottomPadding && view.findViewById<View>(ViewIds.toolbarDivider).visibility != View.VISIBLE) {
                view.findViewById<View>(ViewIds.toolbarDivider).visibility = View.VISIBLE
                view.findViewById<View>(ViewIds.toolbarShadow).visibility = View.VISIBLE
            } else if (computedBottomPadding != defaultBottomPadding && view.findViewById<View>(ViewIds.toolbarDivider).visibility == View.VISIBLE) {
                view.findViewById<View>(ViewIds.toolbarDivider).visibility = View.GONE
                view.findViewById<View>(ViewIds.toolbarShadow).visibility = View.GONE
            }
        } else {
            // Without a header, the title counts as visible once the toolbar's bottom edge is at
            // or below the brand image's bottom in the list (the item view's top plus the image's
            // bottom within it). A null item view compares against 0. The padding stays fixed at
            // the default.
            footerItem?.let { item ->
                updateContentVisibility(view.findViewById<FrameLayout>(ViewIds.toolbarContainer).bottom >= (item.getItemView()?.let { it.top + it.findViewById<ImageView>(ViewIds.brandImage).bottom } ?: 0))
                val mainTitleRL = view.findViewById<ConstraintLayout>(ViewIds.mainTitleLayout)
                val computedPadding = (dp94Px - dp36Px).toInt()
                if (mainTitleRL.paddingBottom != computedPadding) {
                    mainTitleRL.setPadding(0, 0, 0, computedPadding)
                    mainTitleRL.invalidate()
                }
            }
        }
    }

    /**
     * Each scroll step in the child list recomputes padding and visibility after the base
     * handling.
     */
    override fun onFragmentScrolled(
        fragment: ScrollableListFragment,
        recyclerView: RecyclerView?,
        dx: Int,
        dy: Int
    ) {
        super.onFragmentScrolled(fragment, recyclerView, dx, dy)
        updateBottomPadding()
    }

    /**
     * Scroll-state changes recompute as well, after the base handling.
     */
    override fun onFragmentScrollStateChanged(
        fragment: ScrollableListFragment,
        recyclerView: RecyclerView?,
        newState: Int
    ) {
        super.onFragmentScrollStateChanged(fragment, recyclerView, newState)
        updateBottomPadding()
    }

    override fun onDestroy() {
        // The observer in onViewCreated is registered with the fragment itself as owner, so it is
        // removed here before the base teardown.
        viewModel.getItems().removeObservers(this)
        super.onDestroy()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onResume() {
        super.onResume()
        // Recomputes on resume so the title matches the list's current scroll position.
        updateBottomPadding()
    }

    override fun getShimmerLayout(): View? {
        return view?.findViewById<ShimmerLayout>(ViewIds.shimmerLayout)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<android.widget.ImageView>(ViewIds.backButton).setOnClickListener {
            activity?.onBackPressed()
        }

        // Layout changes also move the header or footer, so they trigger the same recomputation as
        // scrolling.
        view.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            updateBottomPadding()
        }

        // A null or empty update changes nothing. Otherwise only the two title item types are
        // kept, in list order, and the first of them decides which field is set. Setting one field
        // leaves the other as it was, so a header once set wins in updateBottomPadding until an
        // update with no title item clears both.
        viewModel.getItems().observe(this, Observer {
            if (!it.isNullOrEmpty()) {
                val list = arrayListOf<IFlexible<*>>()
                for (item in it) {
                    when (item) {
                        is BrandTitleItem -> {
                            list.add(item)
                        }
                        is BrandTitleWithImagesItem -> {
                            list.add(item)
                        }
                    }
                }

                if (list.isEmpty()) {
                    headerItem = null
                    footerItem = null
                    brandViewModel.resetHeaders()
                } else {
                    val item = list.get(0)
                    when (item) {
                        is BrandTitleItem -> {
                            headerItem = item
                        }
                        is BrandTitleWithImagesItem -> {
                            // On the first footer the title is hidden at once, so it starts
                            // invisible before updateContentVisibility first runs.
                            if (footerItem == null) {
                                this.view?.findViewById<ConstraintLayout>(ViewIds.mainTitleLayout)?.alpha = 0.0.toFloat()
                            }
                            this.footerItem = item
                        }
                    }
                }
            }
        })
    }

    companion object {
        /**
         * Returns without starting anything when context is null or id is blank after trimming.
         * The trimmed id and the possibly null name go into the bundle under EXTRA_ID and
         * EXTRA_NAME, and YouActivity hosts this fragment class.
         */
        fun startDetail(context: Context?, id: String?, name : String? = null) {
            if (id?.trim().isNullOrEmpty() || context == null) return
            val bundle = Bundle()
            bundle.putString("EXTRA_ID", id?.trim())
            bundle.putString("EXTRA_NAME", name)
            YouActivity.start(context, BrandDetailFragment::class.java, bundle)
        }

        /**
         * Both helpers pass the query object's id and name through startDetail, so its checks
         * apply.
         */
        fun openFromBrand(context: Context?, brand: GetBrandListQuery.Brand) = startDetail(context, brand.id(), brand.name())

        fun openFromItem(context: Context?, brand: GetUIBoardQuery.AsBrand) = startDetail(context, brand.id(), brand.name())
    }
}
