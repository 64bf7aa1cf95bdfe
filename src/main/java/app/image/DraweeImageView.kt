/*
 * Extends SimpleDraweeView so images load through controllers built by FrescoManager, either from
 * one URI or from several sources where the first that yields an image is shown. Each setter
 * builds a new controller, hands over the current one as the old controller, and installs the
 * result on this view. Once construction has finished, each controller also gets a
 * ControllerListenerForwarder that relays pipeline events to an optional caller listener and,
 * through a weak reference, to this view's protected hooks. In the layout editor the view paints a
 * placeholder drawable over its normal content.
 */
package app.image

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.facebook.common.internal.Supplier
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.datasource.FirstAvailableDataSourceSupplier
import com.facebook.drawee.controller.ControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import java.lang.ref.WeakReference
import com.sylatra.consumer.R.drawable as DrawableIds

open class DraweeImageView : SimpleDraweeView {
    /**
     * Created once and shared by every forwarder, so no listener holds a strong reference to the
     * view.
     */
    private val selfWeak by lazy {
        WeakReference(this)
    }
    private val editModeDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(context, DrawableIds.editModePlaceholder)
    }
    /**
     * Becomes true only at the end of the constructor body; while false, controllers get no
     * forwarding listener, which also keeps selfWeak from being read before this class's property
     * initialisers have run.
     */
    private var initialized = false

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        // Only in edit mode, such as the layout preview, and only with a real canvas is the
        // placeholder drawn, after the normal content.
        if (isInEditMode && canvas != null) {
            editModeDrawable?.draw(canvas)
        }
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        markInitialized()
    }

    protected open fun onInitialize() {}

    /**
     * Runs the subclass hook before setting the flag, so controllers built inside onInitialize get
     * no forwarder either.
     */
    private fun markInitialized() {
        onInitialize()
        initialized = true
    }


    /**
     * Hooks called by ControllerListenerForwarder after the caller's listener; they do nothing
     * unless a subclass overrides them.
     */
    protected open fun onIntermediateImageSet(id: String?, imageInfo: ImageInfo?) {}
    protected open fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {}
    protected open fun onFailure(id: String?, throwable: Throwable?) {}
    protected open fun onRelease(id: String?) {}
    protected open fun onSubmit(id: String?, callerContext: Any?) {}
    protected open fun onIntermediateFailure(id: String?, throwable: Throwable?) {}


    fun setImageUrls(
        url1: String?,
        url2: String?,
        url3: String?
    ) {
        applyUriSources(null, arrayOf(url1, url2, url3))
    }


    @Suppress("SameParameterValue")
    private fun applyUriSources(cl: ControllerListener<ImageInfo>?, ss: Array<String?>) {
        // An entry whose parse throws becomes null and is removed by filterNotNull below, keeping
        // the order of the rest; if only url1 fails, url2 is tried first and url3 next.
        val list: List<Uri?> = ss.map {
            var u: Uri? = null
            try {
                u = Uri.parse(it)
            } catch (ignore: Exception) {
            }
            u
        }

        // The data source supplier tries the parsed URIs in order and shows the first that yields
        // an image; each per-URI supplier fetches with a null caller context.
        FrescoManager.newDraweeControllerBuilder()
            .setCallerContext(this)
            .setDataSourceSupplier(
                FirstAvailableDataSourceSupplier.create(list.filterNotNull().map { ImageRequestSupplier(it, null) })
            )
            .apply {
                if (initialized) {
                    setControllerListener(ControllerListenerForwarder(cl, selfWeak))
                }
            }
            .setOldController(controller)
            .build()
            .apply { this@DraweeImageView.setController(this) }
    }

    /**
     * Shows the first of the given requests that yields an image.
     */
    @Suppress("unused")
    fun setImageRequests(
        cl: ControllerListener<ImageInfo>?,
        vararg requestList: ImageRequest
    ) {

        // Copies the varargs into a list and wraps each request, in order, in an
        // ImageRequestSupplier with a null caller context, while the controller uses this view as
        // caller context.
        requestList.asList().toList()
            .let {
                FrescoManager.newDraweeControllerBuilder()
                    .setCallerContext(this)
                    .setDataSourceSupplier(FirstAvailableDataSourceSupplier.create(it.map { r ->
                        ImageRequestSupplier(
                            r,
                            null
                        )
                    }))
                    .apply {
                        if (initialized) {
                            setControllerListener(ControllerListenerForwarder(cl, selfWeak))
                        }
                    }
                    .setOldController(controller)
                    .build()
                    .apply { this@DraweeImageView.setController(this) }
            }
    }


    /**
     * Routes the single-URI path through FrescoManager's builder too; a null callerContext falls
     * back to this view, and the forwarder carries no caller listener.
     */
    override fun setImageURI(uri: Uri?, callerContext: Any?) {
        FrescoManager.newDraweeControllerBuilder()
            .setCallerContext(callerContext ?: this)
            .setUri(uri)
            .apply {
                if (initialized) {
                    setControllerListener(ControllerListenerForwarder(null, selfWeak))
                }
            }
            .setOldController(controller)
            .build()
            .apply { this@DraweeImageView.setController(this) }
    }

    /**
     * Defers each fetch until the controller calls get, and every call starts a new decoded-image
     * fetch through FrescoManager for the same request.
     */
    private class ImageRequestSupplier(
        private val imageRequest: ImageRequest,
        private val callerContext: Any?
    ) : Supplier<DataSource<CloseableReference<CloseableImage>>> {

        constructor(uri: Uri?, callerContext: Any?) : this(
            ImageRequestBuilder.newBuilderWithSource(uri).build(),
            callerContext
        )

        override fun get(): DataSource<CloseableReference<CloseableImage>> = FrescoManager
            .fetchDataSource(imageRequest, callerContext)
    }

    /**
     * Relays every controller event first to the caller's listener, if any, and then to the view
     * if it has not been collected; onIntermediateImageFailed maps to the view's
     * onIntermediateFailure hook.
     */
    private class ControllerListenerForwarder(
        private val listener: ControllerListener<ImageInfo>?,
        private val reference: WeakReference<DraweeImageView> // avoid memory leak
    ) : ControllerListener<ImageInfo> {

        override fun onIntermediateImageSet(id: String?, imageInfo: ImageInfo?) {
            listener?.onIntermediateImageSet(id, imageInfo)
            reference.get()?.onIntermediateImageSet(id, imageInfo)
        }

        override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
            listener?.onFinalImageSet(id, imageInfo, animatable)
            reference.get()?.onFinalImageSet(id, imageInfo, animatable)
        }

        override fun onFailure(id: String?, throwable: Throwable?) {
            listener?.onFailure(id, throwable)
            reference.get()?.onFailure(id, throwable)
        }

        override fun onRelease(id: String?) {
            listener?.onRelease(id)
            reference.get()?.onRelease(id)
        }

        override fun onSubmit(id: String?, callerContext: Any?) {
            listener?.onSubmit(id, callerContext)
            reference.get()?.onSubmit(id, callerContext)
        }

        override fun onIntermediateImageFailed(id: String?, throwable: Throwable?) {
            listener?.onIntermediateImageFailed(id, throwable)
            reference.get()?.onIntermediateFailure(id, throwable)
        }
    }

}
