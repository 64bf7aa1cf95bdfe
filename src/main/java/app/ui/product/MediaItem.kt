/*
 * Builds one list cell that shows an image, with a play button when the asset is a video, and
 * sends taps through a shared TriggerLiveData. Items come from two factories. createItems wraps
 * article assets, and video or YouTube assets show their thumbnail. createImageItems wraps
 * parallel URL lists in Fresco suppliers that can show the thumbnail until the full image arrives.
 * bindViewHolder loads from the supplier if there is one, otherwise from the URL. It also makes
 * the item the click listener for the image and the play button. onClick then resolves the trigger
 * with a VideoStatus carrying the shared player and loading views, or with the OpenFullImages
 * listener.
 */
package app.ui.product

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.items.IFlexible
import base.BaseFlexibleItem
import com.facebook.common.internal.Supplier
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.datasource.IncreasingQualityDataSourceSupplier
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequest
import com.sylatra.consumer.R
import com.sylatra.data.type.AssetType
import com.google.android.exoplayer2.ui.SimpleExoPlayerView
import com.sylatra.consumer.R.id as ViewIds
import eu.davidea.flexibleadapter.FlexibleAdapter
import app.trigger2.OpenFullImages
import app.trigger2.VideoStatus
import com.facebook.drawee.backends.pipeline.Fresco
import java.lang.ref.WeakReference
import kotlin.math.min
import app.query.GetArticleDetailQuery
import app.trigger.TriggerLiveData
import eu.davidea.viewholders.FlexibleViewHolder

class MediaItem : BaseFlexibleItem, View.OnClickListener {

    /**
     * Pixel size of the shown image. It is 0 when the asset lacks a size, and -1 for items built
     * from a supplier.
     */
    val width: Long
    val height: Long
    private val imageUrl: String?
    private val isVideo: Boolean
    private val videoUrl: String?
    private val trigger: TriggerLiveData?
    private val playerView: WeakReference<SimpleExoPlayerView>
    private val loadingView: WeakReference<ProgressBar>
    /**
     * Non-null only for supplier-built items; when set, bindViewHolder uses it instead of
     * imageUrl.
     */
    private val dataSource: Supplier<DataSource<CloseableReference<CloseableImage>>>?
    private val listener: OpenFullImages?

    constructor(
        data: GetArticleDetailQuery.ArticleAssetImage,
        trigger: TriggerLiveData?,
        playerView: WeakReference<SimpleExoPlayerView>,
        loadingView: WeakReference<ProgressBar>,
        listener: OpenFullImages? = null
    ) : super() {
        // For video and YouTube assets the thumbnail supplies the image and its width and height
        // fill width and height; the file itself is the video URL.
        if (data.assetType == AssetType.YOUTUBE || data.assetType == AssetType.VIDEO) {
            // A missing file or thumbnail yields 0 for the size and a null imageUrl. In that case
            // binding sets no image from this item.
            width = data.file?.thumbnail?.width ?: 0L
            height = data.file?.thumbnail?.height ?: 0L
            imageUrl = data.file?.thumbnail?.url
            isVideo = true
            videoUrl = data.file?.url
        } else {
            width = data.file?.width ?: 0L
            height = data.file?.height ?: 0L
            imageUrl = data.file?.url
            isVideo = false
            videoUrl = null
        }
        this.trigger = trigger
        this.playerView = playerView
        this.loadingView = loadingView
        // Asset items always load by URL, so the supplier branch in bindViewHolder is skipped for
        // them.
        this.dataSource = null
        this.listener = listener
    }

    /**
     * Item built from a ready image supplier; it never plays video, has no player or loading
     * views, and marks width and height as -1 to tell it apart from asset items.
     */
    constructor(
        supplier: Supplier<DataSource<CloseableReference<CloseableImage>>>,
        trigger: TriggerLiveData?,
        listener: OpenFullImages?
    ) : super() {
        this.dataSource = supplier
        this.imageUrl = null
        this.trigger = trigger
        this.isVideo = false
        this.videoUrl = null
        this.width = -1L
        this.height = -1L
        // Empty references are enough here because isVideo is false and videoUrl is null, so the
        // play branch never reads them.
        this.playerView = WeakReference(null)
        this.loadingView = WeakReference(null)
        this.listener = listener
    }

    /**
     * Shows both play views and routes taps on the button to onClick, where they are matched by
     * view id.
     */
    private fun showPlayButton(view: View) {
        view.findViewById<View>(ViewIds.playVideoButton).visibility = View.VISIBLE
        view.findViewById<ImageView>(ViewIds.playIcon).visibility = View.VISIBLE
        view.findViewById<View>(ViewIds.playVideoButton).setOnClickListener(this)
    }

    override fun bindViewHolder(
            adapter: FlexibleAdapter<IFlexible<out RecyclerView.ViewHolder>>?,
            holder: FlexibleViewHolder?,
            position: Int,
            payloads: MutableList<Any>?
    ) {
        super.bindViewHolder(adapter, holder, position, payloads)
        // Binding does nothing when the holder or its view is null.
        holder?.itemView?.apply {
            if (dataSource != null) {
                // Reuses the controller already on the recycled drawee and sets no image request,
                // so the picture comes only from the supplier.
                Fresco.newDraweeControllerBuilder()
                        .setDataSourceSupplier(dataSource)
                        .setOldController(findViewById<SimpleDraweeView>(ViewIds.draweeView).getController())
                        .setImageRequest(null)
                        .build().also {
                            findViewById<SimpleDraweeView>(ViewIds.draweeView).controller = it
                        }
            } else if (imageUrl != null) {
                findViewById<SimpleDraweeView>(ViewIds.draweeView)
                        .setImageURI(imageUrl)
            }
            if (isVideo) {
                showPlayButton(this)
            } else {
                // Recycled views can still show the play views from an earlier video item, so a
                // non-video item hides them explicitly.
                findViewById<View>(ViewIds.playVideoButton).visibility = View.GONE
                findViewById<ImageView>(ViewIds.playIcon).visibility = View.GONE
            }
            findViewById<SimpleDraweeView>(ViewIds.draweeView)
                    .setOnClickListener(this@MediaItem)
            // Hands the listener the image view bound at this moment, replaced on every bind, held
            // weakly.
            listener?.setView(
                    WeakReference(findViewById(ViewIds.draweeView))
            )
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.image_item
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // A play tap with no video URL resolves nothing.
            R.id.playVideoButton -> videoUrl?.also {
                trigger?.resolve(
                        VideoStatus(true, it, playerView, loadingView)
                )
            }
            // With no listener, the elvis return leaves onClick without resolving the trigger.
            R.id.draweeView -> trigger?.resolve(
                    listener ?: return
            )
        }
    }

    companion object Factory {
        /**
         * Gives one item per asset, in list order, all sharing the same player and loading
         * references. A null list gives an empty list.
         */
        fun createItems(
                list: List<GetArticleDetailQuery.ArticleAssetImage>?,
                trigger: TriggerLiveData?,
                playerView: WeakReference<SimpleExoPlayerView>,
                loadingView: WeakReference<ProgressBar>
        ): List<MediaItem> {
            return ArrayList<MediaItem>().also {
                list?.forEach {
                    key ->
                    it += MediaItem(key, trigger, playerView, loadingView)
                }
            }
        }

        fun createImageItems(
            images: List<String>,
            thumbnails: List<String>,
            originImages: List<String>,
            trigger: TriggerLiveData?
        ): List<MediaItem> {
            return ArrayList<MediaItem>().also {
                // Last index present in all three lists. For sizes 5, 5 and 3 the minimum is 3, so
                // size is 2 and items 0 to 2 are built; extra entries are ignored.
                val size = min(
                    min(images.size, thumbnails.size), originImages.size
                ) - 1
                // If any list is empty, size is -1 and the result stays empty.
                if (size < 0) return@also
                (0..size).forEach { i ->
                    // Loads the image together with its thumbnail
                    val dataSource = IncreasingQualityDataSourceSupplier.create(
                        listOf(
                            Fresco.getImagePipeline().getDataSourceSupplier(
                                ImageRequest.fromUri(images[i]),
                                null,
                                ImageRequest.RequestLevel.FULL_FETCH
                            ),
                            Fresco.getImagePipeline().getDataSourceSupplier(
                                ImageRequest.fromUri(thumbnails[i]),
                                null,
                                ImageRequest.RequestLevel.FULL_FETCH
                            )
                        ),
                        true
                    )
                    // Each item carries its own index i together with the complete lists.
                    it += MediaItem(
                        dataSource,
                        trigger,
                        OpenFullImages(
                            i,
                            images,
                            thumbnails,
                            originImages
                        )
                    )
                }
            }
        }
    }
}
