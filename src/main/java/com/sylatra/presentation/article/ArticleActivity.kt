/*
 * Shows one article identified by an id in the launching intent. Depending on the article type, it
 * adds a content fragment and either a product price card with a bottom sheet or a group bottom
 * fragment. State flows one way: the nested ArticleViewModel interface exposes LiveData streams,
 * and observers registered in initFromIntent and onCreate bind prices, slide the bottom container
 * and card in and out, and push variant lists back. Child views report through handleEvent: a
 * video-status event either launches an outside player or drives the nested VideoPlayerTask, which
 * fetches track info in the background and plays the lowest-keyed mp4 track. The file-private
 * extension properties at the end let the activity read the interface's getters as properties.
 */
package com.sylatra.presentation.article

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import animation.AnimationEndListener
import androidx.core.view.ViewCompat as ViewAnimator
import articlecontent.ArticleContentViewModel
import app.article2.ArticleFragment
import app.core.base.BaseActivity
import app.product.ProductBottomSheet as ProductBottomSheetFragment
import cart.CartFragment
import app.cart.CartUpdater
import com.sylatra.consumer.R
import com.sylatra.data.type.ArticleType
import com.sylatra.others.tracking.function.ViewProductDetail
import com.sylatra.presentation.activity.product.detail.ProductDetailActivity
import com.sylatra.ui.activity.video.FullVideoActivity
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory as DataSourceFactory
import extractor.TrackFetchCallback
import extractor.TrackFetchTask
import extractor.TrackInfo
import app.ext.format2
import app.groupbottom.GroupBottomFragment
import app.groupbottom.GroupBottomViewModel
import dagger.android.support.HasSupportFragmentInjector as FragmentInjectorOwner
import eu.davidea.flexibleadapter.items.IFlexible
import app.lifecycle.ActivityLifecycleTracker
import app.lifecycle.ActivityListener
import app.model2.ArticleModel
import app.model2.ArticleProductModel
import app.model2.ArticleVariant
import com.google.android.exoplayer2.SimpleExoPlayer as VideoPlayer
import app.presentation.item.PriceTag
import app.brivinix.labelWithCount
import app.brivinix.titleOrFallback
import app.model.product.PromoAutoInfo
import app.model.product.StockInfo
import app.relatedproducts.RelatedProductsFragment
import com.google.android.exoplayer2.source.ExtractorMediaSource as VideoSource
import app.ui.product.ProductDetailToolbox
import app.trigger.Trigger
import app.trigger2.ArticleSelectVariant
import app.trigger2.VideoStatus
import com.google.android.exoplayer2.util.Util as Utils
import app.data.model.VariantInfo
import app.data.model.VariantReferenceInfo
import com.google.android.youtube.player.YouTubeIntents
import android.widget.TextView

class ArticleActivity : BaseActivity(), ActivityListener, FragmentInjectorOwner, RelatedProductsFragment.ScrollListener {
    /**
     * Each of these getters calls findViewById on every access and caches nothing, so they only
     * return views after setContentView has run in onCreate.
     */
    private val articleLayout get() = findViewById<com.sylatra.presentation.article.widget.ArticleLayout>(R.id.articleLayout)
    private val shimmerLayout get() = findViewById<View>(R.id.shimmerLayout)
    private val bottomContainer get() = findViewById<View>(R.id.bottomContainer)
    private val cardView get() = findViewById<View>(R.id.cardView)
    private val backButton get() = findViewById<View>(R.id.backButton)
    private val titleText get() = findViewById<TextView>(R.id.titleText)
    private val descriptionText get() = findViewById<TextView>(R.id.descriptionText)
    private val priceText get() = findViewById<TextView>(R.id.priceText)
    private val priceLabel get() = findViewById<TextView>(R.id.priceLabel)
    private val originPriceText get() = findViewById<TextView>(R.id.originPriceText)
    private val thumbnailView get() = findViewById<com.sylatra.widgets.ImageView>(R.id.thumbnailView)
    /**
     * Both launchers store the id under "EXTRA_ID", which is the key the articleId property reads
     * back.
     */
    companion object Launcher {
        /**
         * [id]: Is an ArticleModel's Id
         */
        fun start(context: Context, id: String?) {
            // A null id, or one that is blank after trimming such as "  ", starts nothing and
            // reports nothing to the caller.
            if (id != null && id.trim().isNotEmpty()) {
                val intent = Intent(context, ArticleActivity::class.java)
                intent.putExtra("EXTRA_ID", id)
                context.startActivity(intent)
            }
        }

        /**
         * Use this start if you already have
         * the article's id, name and type
         */
        fun startFromModel(fragment: Fragment, model: ArticleModel) {
            // Unlike start, this path does not check the id, and it also passes the name and the
            // type so the screen can be set up before loading.
            val intent = Intent(fragment.context, ArticleActivity::class.java)
            intent.putExtra("EXTRA_ID", model.id)
            intent.putExtra("EXTRA_NAME", model.name)
            // initFromIntent turns this string back with ArticleType.valueOf, so it has to be a
            // constant's name; a null type leaves the extra null and the type unset.
            intent.putExtra("ARTICLE_TYPE", model.articleType?.toString())
            fragment.startActivity(intent)
        }
    }

    @JvmField
    var articleViewModel: ArticleViewModel? = null

    /**
     * Handed out unchanged by supportFragmentInjector.
     */
    @JvmField
    var fragmentInjector: DispatchingAndroidInjector<Fragment>? = null

    /**
     * Null means no bottom visibility has been applied yet; setBottomVisible uses that to show or
     * hide the first time without sliding.
     */
    private var bottomVisible: Boolean? = null
    private var videoTask: VideoPlayerTask? = null
    /**
     * Dimension resources resolve to pixels as a Float and are truncated to Int; both spacings are
     * passed as margins to initArticle.
     */
    private val spacing16 by lazy {
        resources.getDimension(R.dimen.dp_16).toInt()
    }

    private val spacing12 by lazy {
        resources.getDimension(R.dimen.dp_12).toInt()
    }

    /**
     * Width in pixels of the default display, read once on first use and passed to initArticle.
     */
    private val screenWidth: Int by lazy {
        windowManager.defaultDisplay.run {
            val point = Point()
            this.getSize(point)
            point.x
        }
    }

    /**
     * Reuses the fragment already in fmBottom, for example after the activity is recreated, and
     * only builds a new one when there is none.
     */
    private val bottomSheetFragment: ProductBottomSheetFragment by lazy {
        supportFragmentManager?.findFragmentById(R.id.fmBottom) as? ProductBottomSheetFragment ?: ProductBottomSheetFragment()
    }

    private val articleFragment: ArticleFragment by lazy {
        // The article type is read only on first access, so a later type change does not rebuild
        // this fragment.
        supportFragmentManager?.findFragmentById(R.id.fragmentContainer) as? ArticleFragment ?: ArticleFragment.newInstance(articleViewModel?.articleType)
    }

    private val articleId: String? by lazy {
        intent?.getStringExtra("EXTRA_ID")
    }

    private val contentFragment: Fragment
        get() {
            return articleFragment
        }

    /**
     * Runs on every initLiveData emission. The container check adds the content fragment only
     * once, so repeated emissions or a recreated activity do not stack copies.
     */
    private fun renderByArticleType() {
        shimmerLayout.visibility = View.GONE

        if (supportFragmentManager?.findFragmentById(R.id.fragmentContainer) == null) {
            supportFragmentManager?.beginTransaction()?.add(R.id.fragmentContainer, contentFragment)?.commit()
        }

        when (articleViewModel?.articleType) {
            ArticleType.PRODUCT -> {
                bindPriceInfo()
                // The product price bar stays hidden until bottomVisibleLiveData shows it through
                // setBottomVisible.
                bottomContainer.visibility = View.INVISIBLE
                supportFragmentManager?.beginTransaction()?.replace(R.id.fmBottom, bottomSheetFragment)?.commit()
            }

            ArticleType.PRODUCT_GROUP -> {
                // Pins the content container's bottom to the top of fmBottom, so the group bottom
                // fragment does not cover the article content.
                val constraintSet = ConstraintSet()
                constraintSet.clone(articleLayout)
                constraintSet.connect(R.id.fragmentContainer, ConstraintSet.BOTTOM, R.id.fmBottom, ConstraintSet.TOP)
                constraintSet.applyTo(articleLayout)

                // The check is != true, so a null model passes as well; each run places a new
                // GroupBottomFragment in place of the old one.
                if (articleViewModel?.hasVariants != true) {
                    supportFragmentManager?.beginTransaction()?.replace(R.id.fmBottom, GroupBottomFragment())?.commit()
                }
            }

            ArticleType.`$UNKNOWN`, null -> {
                TODO("Not Support UNKNOWN")
            }
        }
    }

    private fun initFromIntent() {
        // Without an id, none of the observers below are registered and initArticle is not called.
        val articleId = articleId ?: return //Missing ArticleId
        val articleName = intent?.getStringExtra("EXTRA_NAME")
        val articleDescription = intent?.getStringExtra("EXTRA_DESCRIPTION")
        val articleType = intent?.getStringExtra("ARTICLE_TYPE")?.let {
            ArticleType.valueOf(it)
        }

        // Each non-null variant makes the model reload. For product articles the price card is
        // rebound even when the variant is null.
        observeLiveData("liveDataVariant", articleViewModel?.variantLiveData) { variant ->
            variant?.run {
                articleViewModel?.loadData()
            }

            if (articleViewModel?.articleType == ArticleType.PRODUCT) {
                bindPriceInfo()
            }
        }

        // A null value is treated as false, so the card slides out or stays hidden.
        observeLiveData("liveDataDynamicProduct", articleViewModel?.dynamicProductLiveData) { isVisible ->
            setCardVisible(isVisible == true)
        }

        articleViewModel?.initArticle(
            articleId = articleId,
            articleName = articleName,
            articleDescription = articleDescription,
            articleType = articleType,
            screenWidth = screenWidth,
            marginLeftRight = spacing16,
            marginTopBottom = spacing12
        )
    }

    /**
     * Returns without binding anything when the model has no product.
     */
    private fun bindPriceInfo() {
        val variantSelected = articleViewModel?.selectedVariant
        val product = articleViewModel?.product ?: return
        // Picks the first entry whose stock variant id equals the selected variant's productId.
        // When nothing is selected, both sides can be null, so an entry with no stock variant id
        // matches.
        val stockInfo = articleViewModel?.variantInfoList?.value?.firstOrNull { it.value?.stockInfo?.variantId == variantSelected?.productId }
        val stock: StockInfo? = stockInfo?.value?.stockInfo
        val promotionInfo: PromoAutoInfo? = stockInfo?.value?.promotionInfo
        // A null tag list becomes empty, so PriceTag still gets a list.
        val saleTags = (product.saleTags ?: ArrayList()).map { it.fragments.saleTagModel }
        val tag = PriceTag.createTag(
            this,
            stock,
            promotionInfo,
            variantSelected?.displayActualPrice,
            variantSelected?.originPrice,
            saleTags,
            variantSelected?.product?.productType
        )

        titleText.text = product.labelWithCount(variantSelected)
        descriptionText.text = variantSelected?.displayPackaging
        priceText.text = tag.actualPrice.format2()
        priceText.setTextColor(tag.actualPriceColor)
        priceLabel.setTextColor(tag.actualPriceColor)
        titleText.setTextColor(tag.productNameColor)

        // Strikes through the origin price only when it is higher: actual 80 against origin 100
        // shows a crossed-out 100. Equal prices hide the view. OR-ing the flag is harmless on
        // repeat binds.
        if (tag.actualPrice < tag.originPrice) { //Show Origin
            originPriceText.visibility = View.VISIBLE
            originPriceText.text = tag.originPrice.format2()
            originPriceText.paintFlags = originPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            originPriceText.visibility = View.GONE
        }

        thumbnailView.setImageURI(product.titleOrFallback())
    }

    /**
     * Locks on the activity instance, so overlapping calls apply their view changes one at a time.
     */
    @Synchronized
    private fun setBottomVisible(isVisible: Boolean?) {
        // Only a change from not visible to visible does anything, so repeated true values do not
        // restart the animation.
        if (isVisible == true && bottomContainer.visibility != View.VISIBLE) {
            bottomContainer.visibility = View.VISIBLE
            if (bottomVisible != null) {
                // Starts the container as far below its resting place as its top sits above the
                // layout's bottom: with height 1600 and top 1400 it starts 200 px lower, then
                // slides to 0 over 500 ms.
                bottomContainer.translationY = (articleLayout.height - bottomContainer.top).toFloat()
                ViewAnimator.animate(bottomContainer)
                    .translationY(0F)
                    .setDuration(500)
                    .setListener(object : AnimationEndListener {
                        override fun onAnimationEnd(finished: Boolean) {
                            // Tells the model once the slide has ended, the same callback the
                            // related-products scroll listeners use.
                            articleViewModel?.onViewUpdated()
                        }
                    })
                    .start()
            }
        } else if (isVisible == false && bottomContainer.visibility == View.VISIBLE) {
            // Sliding out ends in INVISIBLE, not GONE, so the container keeps its place and top
            // stays valid for the next slide-in calculation.
            if (bottomVisible != null) { //Go from an Animator
                ViewAnimator.animate(bottomContainer)
                    .translationY((articleLayout.height - bottomContainer.top).toFloat())
                    .setDuration(500)
                    .setListener(object : AnimationEndListener {
                        override fun onAnimationEnd(finished: Boolean) {
                            bottomContainer.visibility = View.INVISIBLE
                            articleViewModel?.onViewUpdated()
                        }
                    })
                    .start()
            } else {
                // The first value, if it is false, hides the container at once without animation.
                bottomContainer.visibility = View.INVISIBLE
            }
        }

        // Stored even when neither branch ran. A null input therefore resets the state, and the
        // next show appears without sliding.
        bottomVisible = isVisible
    }

    /**
     * Same slide pattern as the bottom container, but it always animates and never notifies the
     * model.
     */
    private fun setCardVisible(isVisible: Boolean) {
        if (isVisible && cardView.visibility != View.VISIBLE) {
            cardView.visibility = View.VISIBLE
            cardView.translationY = (articleLayout.height - cardView.top).toFloat()
            ViewAnimator.animate(cardView)
                .translationY(0F)
                .setDuration(500)
                .start()
        } else if (!isVisible && cardView.visibility == View.VISIBLE) {
            ViewAnimator.animate(cardView)
                .translationY((articleLayout.height - cardView.top).toFloat())
                .setListener(object : AnimationEndListener {
                    override fun onAnimationEnd(finished: Boolean) {
                        cardView.visibility = View.INVISIBLE
                    }
                })
                .setDuration(500)
                .start()
        }
    }

    /**
     * Unwraps each reference's value before handing the list over. A null list is passed on as
     * null, and product articles rebind the price card.
     */
    private fun setVariantList(varinats: List<VariantReferenceInfo>?) {
        articleViewModel?.setVariants(varinats?.map { it.value })

        if (articleViewModel?.articleType == ArticleType.PRODUCT) {
            bindPriceInfo()
        }
    }

    /**
     * Opens the cart when any updated entry reports an available quantity above zero, with null
     * counted as 0; otherwise the base class handles the result.
     */
    override fun onCartResult(result: CartUpdater.UpdateResult) {
        val hasEmptyResult = result.value.filter {
            (it.key.availableQuantity ?: 0L) > 0L
        }.isNotEmpty()

        if (hasEmptyResult) {
            CartFragment.open(this)
        } else {
            super.onCartResult(result)
        }
    }

    /**
     * Any scroll of the related-products list makes the model re-evaluate, as does a scroll-state
     * change below.
     */
    override fun onFragmentScrolled(fragment: RelatedProductsFragment, recyclerView: RecyclerView?, dx: Int, dy: Int) {
        articleViewModel?.onViewUpdated()
    }

    override fun onFragmentScrollStateChanged(fragment: RelatedProductsFragment, recyclerView: RecyclerView?, newState: Int) {
        articleViewModel?.onViewUpdated()
    }

    /////////////////Life cycle, Flow/////////////////
    override fun onCreate(savedInstanceState: Bundle?) {
        // Order matters: the layout must be set before initFromIntent and the view getters run,
        // because they call findViewById.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.article_activity)
        initFromIntent()

        // Does nothing until both a product and a selected variant exist. It then builds a detail
        // intent for the product id and the variant's productId, with a view-detail tracking
        // function, and registers it with the current notifier.
        cardView.setOnClickListener {
            val product = articleViewModel?.product
            val variant = articleViewModel?.selectedVariant

            if (product != null && variant != null) {
                getCurrentNotifier()?.run {
                    register(
                        ProductDetailActivity.newIntent(
                            0,
                            mutableListOf(product.id),
                            mutableListOf(variant.productId),
                            trackingFunction = ViewProductDetail(product)
                        )
                    )
                }
            }
        }

        backButton.setOnClickListener {
            onBackPressed()
        }

        // Each init emission re-runs renderByArticleType; the emitted items themselves are not
        // read here.
        observeLiveData("liveDataInit", articleViewModel?.initLiveData) { items ->
            renderByArticleType()
        }

        // Wraps the single toolbox in a one-item list for the sheet, or passes null when there is
        // none.
        observeLiveData("liveDataBottomItem", articleViewModel?.bottomItemLiveData) { bottomItems ->
            bottomSheetFragment.setItems(bottomItems?.let { mutableListOf(it) })
        }

        observeLiveData("liveDataBottomVisible", articleViewModel?.bottomVisibleLiveData) { isVisible ->
            setBottomVisible(isVisible)
        }

        observeLiveData("variantInfoList", articleViewModel?.variantInfoList) { variants ->
            setVariantList(variants)
        }

        // Keeps the article fragment's bottom padding equal to the bottom container's height, for
        // example top 1400 and bottom 1600 gives 200. This applies only once a bottom item exists,
        // and it skips writes when the value is unchanged.
        bottomContainer.addOnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            val height = Math.abs(top - bottom)
            if (articleViewModel?.bottomItemLiveData?.value != null && articleFragment.bottomPadding != height) {
                articleFragment.bottomPadding = height
            }
        }
    }

    override fun onDestroy() {
        // The player is released before the base class tears the activity down.
        videoTask?.player?.release()
        super.onDestroy()
    }

    override fun onPause() {
        // Stops playback while the activity is paused; onResume sets playWhenReady back to true.
        videoTask?.player?.playWhenReady = false
        videoTask?.player?.prepare()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Reloads data on every resume, not only the first, and registers for lifecycle tracking;
        // onInactive removes the registration.
        articleViewModel?.loadData()
        ActivityLifecycleTracker.addListener(this)
        videoTask?.player?.playWhenReady = true
        videoTask?.player?.prepare()
    }

    ////////////////Event~ Step and handling/////////////////////
    override fun handleEvent(event: Trigger?): Boolean {
        // Returns true for the two event types handled here and lets the base class decide for the
        // rest.
        return when (event) {
            is VideoStatus -> {
                if (videoTask == null && event.isPlaying) {
                    // Reads the "v" query parameter. A youtube.com/watch URL with a non-empty
                    // value opens the YouTube app full screen; any other URL goes to
                    // FullVideoActivity.
                    val videoId = Uri.parse(event.videoUrl).getQueryParameter("v")
                    if (event.videoUrl.contains("youtube.com/watch") && !videoId.isNullOrEmpty()) {
                        startActivity(YouTubeIntents.createPlayVideoIntentWithOptions(this, videoId, true, false))
                    } else {
                        FullVideoActivity.start(this, event.videoUrl)
                    }
                } else if (videoTask != null && event.isPlaying) {
                    videoTask?.bindData(event)
                } else if (videoTask != null && !event.isPlaying) {
                    videoTask?.player?.playWhenReady = false
                    videoTask?.player?.prepare()
                }

                return true
            }

            is ArticleSelectVariant -> {
                articleViewModel?.onVariantChanged(event.variant)
                return true
            }

            else -> {
                super.handleEvent(event)
            }
        }
    }

    /////////////////////// UI Lifecycle Trigger ////////////////
    override fun isActiveFor(activity: Activity): Boolean {
        // Lifecycle tracking treats only this exact instance as its own, by identity, not
        // equality.
        return this === activity
    }

    override fun supportFragmentInjector(): AndroidInjector<Fragment>? = fragmentInjector

    /**
     * Undoes the registration from onResume and releases the model.
     */
    override fun onInactive() {
        ActivityLifecycleTracker.removeListener(this)
        articleViewModel?.release()
    }

    ///////////////For Video Player/////////////
    class VideoPlayerTask(context: Context, private val data: VideoStatus) : TrackFetchTask(context) {
        /**
         * Moves this task's player onto the event's player view if that view holds a different
         * one. The view is read through get() and may be gone, in which case only playback
         * restarts.
         */
        fun bindData(data: VideoStatus) {
            data.playerView?.get()?.run {
                if (this.player !== this@VideoPlayerTask.player) {
                    player = this@VideoPlayerTask.player
                }
            }

            player.playWhenReady = true
            player.prepare()
        }

        private val dataSourceFactory = DataSourceFactory(context, Utils.getUserAgent(context, "Harvestly"))

        internal val trackSelector: DefaultTrackSelector by lazy {
            DefaultTrackSelector()
        }

        /**
         * The player is built on first access by the ExoPlayerFactory initializer, which receives
         * this task.
         */
        val player: VideoPlayer by lazy(ExoPlayerFactory(context, this))

        // Single format-18 entry pointing at the raw url, used when fetching yields nothing
        private fun placeholderTracks(url: String): SparseArray<TrackInfo> {
            // onPostExecute plays this entry only if the format stored under that key reports an
            // "mp4" mimeType.
            val placeHolder = SparseArray<TrackInfo>()
            placeHolder.put(18, TrackInfo(TrackFetchTask.formats.get(18), url))
            return placeHolder
        }

        override fun doInBackground(vararg params: String?): SparseArray<TrackInfo>? {
            // Falls back to the raw-URL entry when the base fetch returns null; an empty result is
            // kept as it is.
            return super.doInBackground(*params) ?: placeholderTracks(data.videoUrl)
        }

        /**
         * Keeps the mp4 entry with the smallest key: with mp4 entries under keys 9 and 5, the loop
         * ends on key 5. Entries of other types are skipped.
         */
        override fun onPostExecute(tracks: SparseArray<TrackInfo>?, fragment: TrackFetchCallback?) {
            var selectedTrack: TrackInfo? = null
            tracks?.run {
                var minKey = Int.MAX_VALUE
                for (i in 0 until this.size()) {
                    val key = this.keyAt(i)
                    val item = this.valueAt(i)

                    if (item.format.mimeType == "mp4" && minKey > key) {
                        selectedTrack = item
                        minKey = key
                    }
                }
            }

            // When no mp4 entry exists, nothing is prepared and the progress bar shown in
            // onPreExecute stays visible.
            selectedTrack?.run {
                val mediaSource = VideoSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(this.url))
                player.prepare(mediaSource)

                data.playerView?.get()?.run {
                    player = this@VideoPlayerTask.player
                    visibility = View.VISIBLE
                }

                data.progressBar?.get()?.run {
                    visibility = View.INVISIBLE
                }
            }
        }

        /**
         * Shows the player view and the progress bar before the background fetch starts;
         * onPostExecute hides the bar on success.
         */
        override fun onPreExecute() {
            data.playerView?.get()?.run {
                visibility = View.VISIBLE
            }

            data.progressBar?.get()?.run {
                visibility = View.VISIBLE
            }
        }
    }

    /////////////////ARTICLE FEATURE/////////////////////////
    interface ArticleViewModel : GroupBottomViewModel, ArticleContentViewModel {
        /**
         * Chooses the branch in renderByArticleType and the type given to
         * ArticleFragment.newInstance.
         */
        val articleType: ArticleType?
        fun getProduct(): ArticleProductModel?
        fun getSelectedVariant(): ArticleVariant?
        fun getVariantLiveData(): LiveData<ArticleVariant>
        fun getVariantInfoList(): LiveData<List<VariantReferenceInfo>>
        fun getInitLiveData(): LiveData<List<IFlexible<*>>>
        fun getBottomVisibleLiveData(): LiveData<Boolean>
        fun getBottomItemLiveData(): LiveData<ProductDetailToolbox?>
        fun getDynamicProductLiveData(): LiveData<Boolean>
        /**
         * For group articles, decides whether GroupBottomFragment is placed in fmBottom.
         */
        val hasVariants: Boolean

        /**
         * Called once from initFromIntent with the intent's values and pixel sizes for the screen
         * width and margins.
         */
        fun initArticle(articleId: String, articleName: String?, articleDescription: String?, articleType: ArticleType?, screenWidth: Int, marginLeftRight: Int, marginTopBottom: Int)
        /**
         * Called after bottom slide animations end and on every related-products scroll event.
         */
        fun onViewUpdated()
        fun onVariantChanged(variant: ArticleVariant)
        fun release()
        fun setVariants(variantList: List<VariantInfo?>?)
        fun loadData()
    }
}

// The screen reads its view model's state as properties.
private val ArticleActivity.ArticleViewModel.product get() = getProduct()
/**
 * Each read calls the interface getter again; nothing is cached.
 */
private val ArticleActivity.ArticleViewModel.selectedVariant get() = getSelectedVariant()
private val ArticleActivity.ArticleViewModel.variantLiveData get() = getVariantLiveData()
private val ArticleActivity.ArticleViewModel.variantInfoList get() = getVariantInfoList()
private val ArticleActivity.ArticleViewModel.initLiveData get() = getInitLiveData()
private val ArticleActivity.ArticleViewModel.bottomVisibleLiveData get() = getBottomVisibleLiveData()
private val ArticleActivity.ArticleViewModel.bottomItemLiveData get() = getBottomItemLiveData()
private val ArticleActivity.ArticleViewModel.dynamicProductLiveData get() = getDynamicProductLiveData()
