/*
 * Wraps Fresco's static entry points so the app initialises the image pipeline once and then gets
 * controller builders, decoded-image data sources, bitmap allocations and blocking downloads from
 * one object. The initialise methods funnel into initializeFull, optionally with an OkHttp-backed
 * configuration whose worker executors share one thread pool. The other calls go to Fresco's
 * pipeline, so initialisation must come first; isPipelineReady lets callers check that.
 */
package app.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.AsyncTask
import com.facebook.common.internal.Supplier
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.datasource.DataSources
import com.facebook.drawee.backends.pipeline.DraweeConfig
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilderSupplier
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory
import com.facebook.imagepipeline.core.ExecutorSupplier
import com.facebook.imagepipeline.core.ImagePipeline
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executor
import okhttp3.OkHttpClient
import java.util.Optional

object FrescoManager {

    const val TAG = "Fresco"
    @JvmField
    var debugLogging = false

    /**
     * RxJava scheduler backed by the I/O pool, so blocking downloads do not occupy the threads
     * the OkHttp setup gives Fresco.
     */
    private val schedulerAPI: Scheduler by lazy {
        Schedulers.io()
    }

    private var pipelineFactory: Supplier<*>? = null

    @Suppress("unused")
    private val textPaint by lazy {
        Paint().apply {
            color = Color.BLACK
            textSize = 50F
        }
    }

    fun getImagePipeline2(): ImagePipeline = Fresco.getImagePipeline()

    @JvmStatic
    fun isPipelineReady(): Boolean = Fresco.hasBeenInitialized()


    private fun setPipelineFactory(f: PipelineDraweeControllerBuilderSupplier) {
        pipelineFactory = f
    }

    /**
     * Allocates through the pipeline's platform bitmap factory; the caller owns the returned
     * reference and must close it to release the bitmap.
     */
    fun createBitmapReference(w: Int, h: Int, format: Bitmap.Config): CloseableReference<Bitmap> =
        Fresco.getImagePipelineFactory().platformBitmapFactory.createBitmap(w, h, format)


    /**
     * Returns a cold Single: nothing is fetched until subscription, and then the blocking fetch
     * runs on the I/O scheduler.
     */
    fun download(uri: Uri): Single<Any> {
        return downloadPrivate(uri)
            .subscribeOn(schedulerAPI)

    }


    /**
     * Starts a decoded-image fetch and returns its data source at once; ImageRequestSupplier calls
     * this each time a controller asks for data.
     */
    fun fetchDataSource(imageRequest: ImageRequest, callerContext: Any?): DataSource<CloseableReference<CloseableImage>> {
        return Fresco.getImagePipeline().fetchDecodedImage(imageRequest, callerContext)
    }


    private fun downloadPrivate(uri: Uri) = Single.fromCallable {
        fetchSource(uri)
    }

    /**
     * Blocks the calling thread until the encoded fetch finishes, then wraps the result in an
     * Optional that is empty when the final result is null; the data source is closed in finally
     * whether the wait returns or throws.
     */
    private fun fetchSource(uri: Uri): Any {
        val request = ImageRequestBuilder.newBuilderWithSource(uri).build()
        val ds = getImagePipeline2().fetchEncodedImage(request, null)
        try {
            return Optional.ofNullable(DataSources.waitForFinalResult(ds))
        } finally {
            ds.close()
        }
    }

    @Suppress("unused")
    fun initialize(context: Context) {
        // Uses Fresco's default configuration, with no custom config or Drawee options.
        initializeWithConfig(context, null)
    }

    @Suppress("unused")
    fun initializeWithOkHttp(
        context: Context,
        okHttpClient: OkHttpClient
    ) {

        // Builds an OkHttp-backed pipeline configuration with downsampling enabled, replacing
        // Fresco's executors with the custom supplier below.
        initializeWithConfig(
            context,
            OkHttpImagePipelineConfigFactory.newBuilder(context, okHttpClient)
                .setDownsampleEnabled(true)
                .setExecutorSupplier(object : ExecutorSupplier {
                    // Local reads, local writes, decoding, background, lightweight and thumbnail
                    // work all run on AsyncTask's shared THREAD_POOL_EXECUTOR, so they compete for
                    // the same threads.
                    override fun forLocalStorageRead(): Executor {
                        return AsyncTask.THREAD_POOL_EXECUTOR
                    }

                    override fun forLocalStorageWrite(): Executor {
                        return AsyncTask.THREAD_POOL_EXECUTOR
                    }

                    override fun forDecode(): Executor {
                        return AsyncTask.THREAD_POOL_EXECUTOR
                    }

                    override fun forBackgroundTasks(): Executor {
                        return AsyncTask.THREAD_POOL_EXECUTOR
                    }

                    override fun forLightweightBackgroundTasks(): Executor {
                        return AsyncTask.THREAD_POOL_EXECUTOR
                    }

                    // One scheduler thread for delayed pipeline work; thumbnails share the pool.
                    private val scheduled = java.util.concurrent.Executors.newSingleThreadScheduledExecutor()

                    override fun scheduledExecutorServiceForBackgroundTasks(): java.util.concurrent.ScheduledExecutorService {
                        // Returns the same executor on every call, created once per supplier
                        // instance.
                        return scheduled
                    }

                    override fun forThumbnailProducer(): Executor {
                        return AsyncTask.THREAD_POOL_EXECUTOR
                    }
                })
                .build()
        )


    }


    fun initializeWithConfig(context: Context, config: ImagePipelineConfig?) {
        initializeFull(context, config, null)
    }

    fun initializeFull(
        context: Context,
        config: ImagePipelineConfig?,
        options: DraweeConfig?
    ) {
        // Null config or options leave Fresco's defaults in place; this call must precede any
        // builder, fetch or bitmap request from this object.
        Fresco.initialize(context, config, options)
        setPipelineFactory(PipelineDraweeControllerBuilderSupplier(context, null))
    }

    /**
     * Each call returns a fresh builder; the views set a data source or URI, listener and old
     * controller on it before build.
     */
    fun newDraweeControllerBuilder(): PipelineDraweeControllerBuilder = Fresco.newDraweeControllerBuilder()



}
