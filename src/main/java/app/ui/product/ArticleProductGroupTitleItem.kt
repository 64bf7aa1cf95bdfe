/*
 * Shows an article header as a list item: a horizontal media carousel built from the article's
 * images, the article name, and a video player area. On bind, the carousel is built only if its
 * inner RecyclerView has no adapter yet. The banner is then sized from the widest image, and a
 * main-thread timer advances the carousel every five seconds, wrapping back to the first page.
 * Each timer step reposts itself, so the loop runs until unbind cancels it, detaches the snap
 * helper, clears the adapter and reports a stopped video status. The handler, snap helper and
 * runnable are created lazily, once per item, and shared by every bind.
 */
package app.ui.product

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import com.sylatra.consumer.R.id as ViewIds
import app.query.GetArticleDetailQuery
import app.trigger.TriggerLiveData
import app.trigger2.VideoStatus
import eu.davidea.viewholders.FlexibleViewHolder
import base.BaseFlexibleItem
import com.sylatra.consumer.R
import com.google.android.exoplayer2.ui.SimpleExoPlayerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager
import java.lang.ref.WeakReference
import eu.davidea.flexibleadapter.items.IFlexible

class ArticleProductGroupTitleItem(
    private val itemData: GetArticleDetailQuery.AsArticle,
    private val liveData: TriggerLiveData?
    ) : BaseFlexibleItem() {

    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private val snapHelper by lazy { PagerSnapHelper() }
    /**
     * A single runnable instance is kept so that removeCallbacks can cancel exactly the pending
     * step before a new one is posted.
     */
    private val scrollRunnable by lazy { Runnable { scrollToNextItem() } }

    /**
     * Finds the first laid-out child whose left edge is at or beyond -10 px and smooth-scrolls to
     * the next adapter position, wrapping to 0. For example, with 3 pages and the visible child at
     * position 2, it scrolls to 0. The next step is reposted before scrolling, so the loop
     * continues even if no child matches. It ends only when there is no item view, no adapter, or
     * at most one page.
     */
    private fun scrollToNextItem() {
        val itemView = getItemView() ?: return
        val adapter = itemView.findViewById<RecyclerView>(ViewIds.rvMedia).adapter ?: return
        val n = itemView.findViewById<RecyclerView>(ViewIds.rvMedia).childCount

        // With zero or one page there is nothing to cycle, and returning before the repost stops
        // the timer loop.
        if (adapter.itemCount <= 1) return

        handler.removeCallbacks(scrollRunnable)
        handler.postDelayed(scrollRunnable, DURATION_DELAY)
        for (i in 0 until n) {
            val view = itemView.findViewById<RecyclerView>(ViewIds.rvMedia).getChildAt(i)
            // The -10 px tolerance still accepts a child that the snap left a few pixels off the
            // left edge.
            if (view.left >= -10) {
                val position = itemView.findViewById<RecyclerView>(ViewIds.rvMedia).getChildAdapterPosition(view)
                itemView.findViewById<RecyclerView>(ViewIds.rvMedia).let {
                    it.smoothScrollToPosition(
                        if (position + 1 < adapter.itemCount) position + 1 else 0
                    )
                }
                break
            }
        }
    }

    override fun unbindViewHolder(adapter: FlexibleAdapter<IFlexible<out RecyclerView.ViewHolder>>?, holder: FlexibleViewHolder?, position: Int) {
        super.unbindViewHolder(adapter, holder, position)
        // Reports that video is no longer playing once this item leaves the screen.
        liveData?.resolve(VideoStatus(false, ""))
        holder?.itemView?.findViewById<RecyclerView>(ViewIds.rvMedia)?.adapter = null
        // Detaching frees the shared snap helper, so it can attach to whichever RecyclerView is
        // bound next.
        snapHelper.attachToRecyclerView(null)
        handler.removeCallbacks(scrollRunnable)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<out RecyclerView.ViewHolder>>?, holder: FlexibleViewHolder?, position: Int, payloads: MutableList<Any>?) {
        super.bindViewHolder(adapter, holder, position, payloads)

        holder?.itemView?.let { itemView ->
            // Handler to slide image automatically
            if (itemView.findViewById<RecyclerView>(ViewIds.rvMedia).adapter == null) {
                // Reached only on the first bind of this view. A rebind with an adapter already
                // set only restarts the timer in the else branch below.
                val items = MediaItem.createItems(itemData.images, liveData, WeakReference(itemView.findViewById<SimpleExoPlayerView>(ViewIds.playerView)), WeakReference(itemView.findViewById<ProgressBar>(ViewIds.progressPlayer)))
                // Guess layout for banner using the widest photo ratio
                var layout = ""
                var photoRatio = 0F
                items.forEach {
                    // Skips images with a zero dimension, which also avoids division by zero. For
                    // example, an 800x600 image (ratio 1.33) beats a 600x800 one (0.75) and gives
                    // "H, 600:800", with height written first.
                    if (it.height * it.width != 0L && (it.width.toFloat() / it.height.toFloat()) > photoRatio) {
                        photoRatio = it.width.toFloat() / it.height.toFloat()
                        layout = "H, ${it.height}:${it.width}"
                    }
                }
                // If no image has both dimensions, the banner keeps the ratio set in the layout
                // XML.
                if (photoRatio > 0F) {
                    // Update banner with layout
                    ConstraintSet().apply {
                        // Cloning the current constraints and applying them back changes only the
                        // image's ratio and keeps every other constraint.
                        clone(itemView.findViewById<ConstraintLayout>(ViewIds.layoutArticle))
                        setDimensionRatio(R.id.imgArticle, layout)
                        applyTo(itemView.findViewById<ConstraintLayout>(ViewIds.layoutArticle))
                    }
                }

                if (items.isNotEmpty()) {
                    val mAdapter = FlexibleAdapter(items)
                    // The snap helper makes each scroll settle on a single page.
                    snapHelper.attachToRecyclerView(itemView.findViewById<RecyclerView>(ViewIds.rvMedia))
                    itemView.findViewById<RecyclerView>(ViewIds.rvMedia).adapter = mAdapter
                    itemView.findViewById<RecyclerView>(ViewIds.rvMedia).layoutManager = SmoothScrollLinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
                    handler.removeCallbacks(scrollRunnable)
                    handler.postDelayed(scrollRunnable, DURATION_DELAY)
                } else {
                    // With no media, the timer is cancelled and the carousel is left empty.
                    handler.removeCallbacks(scrollRunnable)
                    itemView.findViewById<RecyclerView>(ViewIds.rvMedia).adapter = null
                }
            } else {
                handler.removeCallbacks(scrollRunnable)
                handler.postDelayed(scrollRunnable, DURATION_DELAY)
            }

            itemView.findViewById<TextView>(ViewIds.tvArticleName).text = itemData.name

            // If a player is already attached, playback resumes and the spinner hides. Otherwise
            // the player area stays visible only while the progress bar shows loading.
            if (itemView.findViewById<SimpleExoPlayerView>(ViewIds.playerView).player != null) {
                itemView.findViewById<SimpleExoPlayerView>(ViewIds.playerView).player.setPlayWhenReady(true)
                itemView.findViewById<SimpleExoPlayerView>(ViewIds.playerView).player.prepare()
                itemView.findViewById<SimpleExoPlayerView>(ViewIds.playerView).visibility = View.VISIBLE
                itemView.findViewById<ProgressBar>(ViewIds.progressPlayer).visibility = View.GONE
            } else {
                if (itemView.findViewById<ProgressBar>(ViewIds.progressPlayer).visibility == View.VISIBLE) {
                    itemView.findViewById<SimpleExoPlayerView>(ViewIds.playerView).visibility = View.VISIBLE
                } else {
                    itemView.findViewById<SimpleExoPlayerView>(ViewIds.playerView).visibility = View.GONE
                }
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.article_product_group_title_item
    }

    companion object {
        /**
         * Five seconds between automatic carousel steps, in milliseconds.
         */
        private const val DURATION_DELAY = 5000L
    }
}
