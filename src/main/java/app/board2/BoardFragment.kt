/*
 * Shows a server-driven board as a FlexibleAdapter list and turns each block into a row item.
 * onViewCreated builds the list from the Builder arguments, gets the session LiveData from the
 * presenter and observes three streams: block pages become rows, stock references go to product
 * rows, and the loading flag drives the pull-down spinner. The appending flag ties paging to
 * display: loadFirstPage clears it so the next block list replaces the rows, and onLoadMore sets
 * it so the list is added after them. Row callbacks are answered here by the presenter, the parent
 * or a new screen.
 */
package app.board2

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.board.item.ArticleItem
import app.board.item.BrandGroupBlock
import app.board.item.CartHeaderItem
import app.board.item.KeywordsItem
import app.brand.detail.BrandDetailFragment
import app.cart.CartViewModel
import app.configuration.WeakItemDecoration
import app.core.base.BaseActivity
import app.data.model.ProductGroupInfo
import app.data.model.VariantInfo
import app.di2.InjectingFragment
import app.home.items.CategoryGroupItem
import app.home.items.FeaturedGroupItem
import app.home.items.ProductCardsGroupItem
import app.home.items.ProductGroupItem
import app.home.items.PromotionGroupItem
import app.home.items.StandardGroupItem
import app.layout.LayoutManagerBuilder
import app.model2.ArticleModel
import app.model2.CardModel
import app.model2.CategoryModel
import app.model2.FeaturedModel
import app.model2.ProductCardModel
import app.model2.StandardModel
import app.payment.viewmodel.CategoryFragment
import app.progress2.ProgressItem
import app.query.GetUIBoardQuery
import app.trigger.TriggerLiveData
import app.trigger2.OpenStandard
import app.viewmodel.Refreshable
import brand.search.BrowseBrandFragment
import com.sylatra.consumer.R
import com.sylatra.data.type.MainBlockType
import com.sylatra.data.type.UIBlockTrackingType
import com.sylatra.data.type.UIBoardType
import com.sylatra.domain.UseCaseUIBoard
import com.sylatra.presentation.article.ArticleActivity
import com.sylatra.presentation.you.YouActivity
import decoration.SpacingItemDecoration
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import javax.inject.Inject

/**
 * One UI board (home, category browse, search): the blocks the presenter pages in from the server,
 * each shown as its row item. Scrolling to the end asks for the next page, pulling down loads the
 * board again. A [Builder] fixes the board type and how the list is laid out.
 */
class BoardFragment : InjectingFragment(),
    WeakItemDecoration.OffsetListener,
    FlexibleAdapter.EndlessScrollListener,
    KeywordsItem.KeywordsListener,
    CategoryGroupItem.OnCategoryClickListener,
    StandardGroupItem.ItemSelectListener,
    BrandGroupBlock.BrandGroupListener,
    ArticleItem.OnArticleClickListener,
    BoardActionListener {

    /** The board's data source; BoardViewModel implements it (FragmentViewModels provides it). */
    interface BoardPresenter {
        /**
         * Its user state's current value seeds the cart header on a home board's first page.
         */
        val userState: BaseActivity.ScreenViewModel
        /** Whether the server reported more pages for the current block. */
        val loggedIn: Boolean?
        val trackingInfo: TriggerLiveData
        /**
         * Handed to every product group row as its navigator.
         */
        val layoutInfo: CartViewModel
        /** The block being paged on a home board; null once every block was loaded. */
        var blockType: MainBlockType?
        val homeViewModel: ItemsViewModel?

        fun getTotalCount(): Long?
        fun loadBoard(type: UIBoardType, pageKey: String?, referenceKey: String?)
        /**
         * onLoadMore calls this to fetch the next page, while loadBoard starts again from the
         * first one.
         */
        fun refreshBoard(type: UIBoardType, pageKey: String?, referenceKey: String?)
        /**
         * Called once per created view; its itemDetails, items and loadingState are the observed
         * streams, and a null result means nothing is observed and no rows ever arrive.
         */
        fun createBoardLiveData(type: UIBoardType, pageKey: String?, referenceKey: String?): ItemsViewModel?
        fun trackBlockAction(blockId: String?, baseValue: String?, trackingType: UIBlockTrackingType)
    }

    /** A parent that shows the home header's avatar hint once the header is on screen. */
    interface ViewAttachListener {
        fun onViewAttached(avatarView: View)
    }

    /** A parent (the search screen) that takes the keywords picked on the board. */
    interface KeywordListener {
        fun onKeywordSubmitted(keyword: String?)
    }

    /** A parent that follows the board's list, for example to move its own header. */
    interface RecyclerListener {
        /**
         * Called once per created view, with the list that already has its layout manager,
         * decoration and adapter.
         */
        fun attachRecyclerView(list: RecyclerView)
    }

    /**
     * lateinit: onViewCreated reads it right away, so it must be set by then or the access throws.
     */
    @Inject
    lateinit var presenter: BoardPresenter

    /**
     * Built with a null item list, so it starts empty, and with this fragment as its listener.
     */
    private val adapter = FlexibleAdapter<IFlexible<*>>(null, this)
    /**
     * The fragment's own copy of the shown rows. It outlives the view, so a recreated view finds
     * it non-empty and skips the first load.
     */
    private val rows = ArrayList<IFlexible<*>>()
    /**
     * True while a next page is fetched: showBlocks then appends instead of replacing, and the
     * pull-down spinner stays hidden because the adapter shows its ProgressItem.
     */
    private var appending = false
    /** The stock of the board's products, as the session's stored references join it. */
    private var stocks: List<VariantInfo?>? = null

    /**
     * With no arguments or no stored type, the board falls back to HOME.
     */
    private val boardType: UIBoardType by lazy { arguments?.getSerializable(ARG_TYPE) as? UIBoardType ?: UIBoardType.HOME }
    private val pageKey: String? by lazy { arguments?.getString(ARG_NAME) }
    private val referenceKey: String? by lazy { arguments?.getString(ARG_SUBTITLE) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.board_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = arguments
        val list = view.findViewById<RecyclerView>(R.id.boardList)
        // A missing argument, or one that is not a LayoutManagerBuilder, falls back to
        // LayoutInitializer.
        val manager = args?.getSerializable(ARG_MANAGER) as? LayoutManagerBuilder ?: LayoutInitializer()
        list.layoutManager = manager.createLayoutManager(view.context)
        args?.getIntArray(ARG_PADDING)?.let {
            // The array is read as left, top, right, bottom, the order setPadding2 stores;
            // clipToPadding false lets rows scroll through the padding.
            list.setPadding(it[0], it[1], it[2], it[3])
            list.clipToPadding = false
        }
        val spacing = args?.getSerializable(ARG_SPACE) as? SpacingItemDecoration.Builder
        // A spacing decoration from the Builder replaces the default WeakItemDecoration, which
        // calls back onItemOffsets here.
        list.addItemDecoration(spacing?.build() ?: WeakItemDecoration(this))
        list.adapter = adapter
        // Reaching the end of the list shows a ProgressItem and calls onLoadMore.
        adapter.setEndlessScrollListener(this, ProgressItem())

        val refresh = view.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
        // getBoolean defaults to true, so pull-to-refresh stays on unless the Builder turned it
        // off.
        refresh.isEnabled = args?.getBoolean(ARG_PULL_TO_REFRESH, true) ?: true
        refresh.setOnRefreshListener { loadFirstPage() }

        (parentFragment as? RecyclerListener)?.attachRecyclerView(list)

        // The session's streams are observed with the view lifecycle, so updates stop when the
        // view is destroyed.
        val session = presenter.createBoardLiveData(boardType, pageKey, referenceKey)
        session?.itemDetails?.observe(viewLifecycleOwner, Observer { blocks -> showBlocks(blocks) })
        session?.items?.observe(viewLifecycleOwner, Observer { refs ->
            stocks = refs?.map { it.value }
            rows.forEach { showStock(it) }
        })
        session?.loadingState?.observe(viewLifecycleOwner, Observer { loading ->
            refresh.isRefreshing = loading == true && !appending
        })
        // Loads only when no rows are held, so a view recreated for the same fragment keeps its
        // rows without a new request.
        if (rows.isEmpty()) {
            loadFirstPage()
        }
    }

    private fun loadFirstPage() {
        // Clears appending so the answer replaces all rows, as both the first load and
        // pull-to-refresh need.
        appending = false
        presenter.loadBoard(boardType, pageKey, referenceKey)
    }

    /**
     * A home board pages block by block and has more while the presenter still names a block type;
     * other boards need loggedIn to be true. For example, a category board with loggedIn null
     * stops paging.
     */
    private fun hasMorePages(): Boolean =
        if (boardType == UIBoardType.HOME) presenter.blockType != null else presenter.loggedIn == true

    override fun onLoadMore(lastPosition: Int, currentPage: Int) {
        if (hasMorePages()) {
            appending = true
            presenter.refreshBoard(boardType, pageKey, referenceKey)
        } else {
            // Passing null ends the adapter's loading with no new rows.
            adapter.onLoadMoreComplete(null)
        }
    }

    override fun noMoreLoad(newItemsSize: Int) {
        // The adapter reports the end of paging; clearing the flag makes the next list replace the
        // rows again.
        appending = false
    }

    /**
     * A first page replaces the rows (with the cart header on the home board); a later page adds
     * its rows after the ones shown.
     */
    private fun showBlocks(blocks: List<UseCaseUIBoard.Block>?) {
        blocks ?: return
        // Blocks that map to no item are dropped, and each new row gets the stock known so far
        // before it is shown.
        val newRows = blocks.mapNotNull { toItem(it) }.onEach { showStock(it) }
        if (appending) {
            rows.addAll(newRows)
            // Both the fragment's copy and the adapter receive the same new rows, which keeps the
            // two in step.
            adapter.onLoadMoreComplete(newRows)
        } else {
            rows.clear()
            if (boardType == UIBoardType.HOME) {
                // The cart header is always row 0 of a home board, built from the user state value
                // at this moment.
                rows.add(CartHeaderItem(presenter.userState.getUserState().value, communicator,
                    parentFragment as? ViewAttachListener, activity as? Refreshable))
            }
            rows.addAll(newRows)
            // A copy is passed, so the adapter and rows never share one list.
            adapter.updateDataSet(ArrayList(rows))
        }
    }

    /** Hands the stock known so far to the rows that show products. */
    private fun showStock(row: IFlexible<*>) {
        (row as? ProductGroupItem)?.updateProducts(stocks)
        (row as? ArticleItem)?.selectMatchingVariant(stocks)
    }

    /**
     * List data is filtered by element type, so entries of the wrong type are dropped instead of
     * failing. Product group and article blocks yield null when their data has the wrong type,
     * while every other type still builds a row, possibly with null or empty data.
     */
    private fun toItem(block: UseCaseUIBoard.Block): IFlexible<*>? {
        val data = block.data
        return when (block.type) {
            UseCaseUIBoard.BlockType.TrendingKeywords ->
                KeywordsItem((data as? List<*>)?.filterIsInstance<String>().orEmpty(), block.id, block.title, block.type, this)
            UseCaseUIBoard.BlockType.ProductGroup, UseCaseUIBoard.BlockType.JustForYou ->
                (data as? ProductGroupInfo)?.let {
                    // Shares the presenter's trackingInfo and layoutInfo, takes its display mode
                    // from the group's sortOrder, and attach passes the block id with this
                    // fragment.
                    ProductGroupItem(it, boardType, fullWidth = false, handler = presenter.trackingInfo,
                        navigator = presenter.layoutInfo, displayMode = it.sortOrder).also { item -> item.attach(block.id, this) }
                }
            UseCaseUIBoard.BlockType.CategoryList ->
                CategoryGroupItem((data as? List<*>)?.filterIsInstance<CategoryModel>(), this).also { it.setListener(block.id, this) }
            UseCaseUIBoard.BlockType.FeaturedList ->
                FeaturedGroupItem(boardType, (data as? List<*>)?.filterIsInstance<FeaturedModel>()).also { it.setBoardListener(block.id, this) }
            UseCaseUIBoard.BlockType.Card ->
                PromotionGroupItem(boardType, block.id, block.title, block.type, data as? CardModel).also { it.setListener(this) }
            UseCaseUIBoard.BlockType.ProductCardList ->
                ProductCardsGroupItem(block.id, (data as? List<*>)?.filterIsInstance<ProductCardModel>()).also { it.setListener(this) }
            UseCaseUIBoard.BlockType.StandardList ->
                StandardGroupItem((data as? List<*>)?.filterIsInstance<StandardModel>(), this)
            UseCaseUIBoard.BlockType.BrandList ->
                BrandGroupBlock(block.title, (data as? List<*>)?.filterIsInstance<GetUIBoardQuery.AsBrand>().orEmpty(), this)
                    .also { it.setFilter(block.id, this) }
            UseCaseUIBoard.BlockType.Article ->
                (data as? ArticleModel)?.let { ArticleItem(it, this).also { item -> item.setSource(block.id, this) } }
        }
    }

    override fun onItemOffsets(position: Int, viewType: Int, previousType: Int?, nextType: Int?, outRect: Rect?, view: View?) {
        // The spacing depends only on this row's view type and the next row's.
        SpacingDecorator.applyItemSpacing(viewType, nextType, outRect, view)
    }

    /** A product picked inside a block: reported with the product id and the block id. */
    override fun onBoardAction(actionKey: String, extra: String?) {
        // actionKey goes in as the block id and extra as the base value.
        presenter.trackBlockAction(actionKey, extra, UIBlockTrackingType.VIEW_PRODUCT)
    }

    /** A block was opened from its row: reported with the block's key. */
    override fun onBoardRemoved(referenceKey: String?) {
        // No block id here: the key goes in as the base value.
        presenter.trackBlockAction(null, referenceKey, UIBlockTrackingType.VIEW_BLOCK)
    }

    override fun onKeywordSelected(keyword: String) {
        (parentFragment as? KeywordListener)?.onKeywordSubmitted(keyword)
    }

    override fun onCategoryClick(category: CategoryModel) {
        CategoryFragment.openCategoryFromFragment(this, category)
    }

    override fun onItemSelected(item: StandardModel) {
        // Opening a standard is resolved through the presenter's trigger stream, not by starting a
        // screen here.
        presenter.trackingInfo.resolve(OpenStandard(item.id))
    }

    override fun onBrandSelected(brand: GetUIBoardQuery.AsBrand) {
        BrandDetailFragment.openFromItem(context, brand)
    }

    override fun onViewAllClicked() {
        // Needs a context, so a tap while the fragment is detached does nothing.
        context?.let { YouActivity.start(it, BrowseBrandFragment::class.java, null) }
    }

    override fun onArticleClick(article: ArticleModel) {
        ArticleActivity.startFromModel(this, article)
    }

    /** Collects how the board is shown; [build] makes the fragment with it in its arguments. */
    class Builder(private val type: UIBoardType) {
        /**
         * Everything except the type is optional; build writes nulls for unset fields, and
         * onViewCreated falls back to defaults for them.
         */
        private var manager: LayoutManagerBuilder? = null
        private var pullToRefresh = true
        private var name: String? = null
        private var subtitle: String? = null
        private var space: SpacingItemDecoration.Builder? = null
        private var padding: IntArray? = null

        fun setManager(manager: LayoutManagerBuilder) = apply { this.manager = manager }

        fun setPullToRefreshEnabled(enabled: Boolean) = apply { pullToRefresh = enabled }

        /** The page key of the board, for example the category id. */
        fun setName(name: String?) = apply { this.name = name }

        fun setSubtitle(subtitle: String?) = apply { this.subtitle = subtitle }

        fun addSpaceItem(space: SpacingItemDecoration.Builder) = apply { this.space = space }

        /**
         * Stored in left, top, right, bottom order, the order onViewCreated reads back.
         */
        fun setPadding2(left: Int, top: Int, right: Int, bottom: Int) = apply { padding = intArrayOf(left, top, right, bottom) }

        /**
         * Padding is stored only when it was set, so a board without it keeps the list's own
         * padding.
         */
        fun build(): BoardFragment = BoardFragment().also {
            it.arguments = Bundle().apply {
                putSerializable(ARG_TYPE, type)
                putSerializable(ARG_MANAGER, manager)
                putBoolean(ARG_PULL_TO_REFRESH, pullToRefresh)
                putString(ARG_NAME, name)
                putString(ARG_SUBTITLE, subtitle)
                putSerializable(ARG_SPACE, space)
                padding?.let { p -> putIntArray(ARG_PADDING, p) }
            }
        }
    }

    companion object {
        /**
         * Keys shared by Builder.build and the fragment's readers; a change on one side has to be
         * made on the other.
         */
        private const val ARG_TYPE = "BOARD_TYPE"
        private const val ARG_MANAGER = "BOARD_LAYOUT_MANAGER"
        private const val ARG_PULL_TO_REFRESH = "BOARD_PULL_TO_REFRESH"
        private const val ARG_NAME = "BOARD_NAME"
        private const val ARG_SUBTITLE = "BOARD_SUBTITLE"
        private const val ARG_SPACE = "BOARD_SPACE_ITEM"
        private const val ARG_PADDING = "BOARD_PADDING"
    }
}
