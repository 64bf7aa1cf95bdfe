/*
 * Shows a full-screen dialog with the first full-ads entry from the injected database, which it
 * observes through LiveData and closes when the list is empty or missing. onAttach must inject the
 * fields before the view is created, because the lazy LiveData reads the database the first time
 * it is used. Tapping the image logs a click, stores an updated copy of the ad and opens its link.
 * The back key, the button and the backdrop instead store a viewed copy. Both writes run on a
 * background thread and then close the dialog.
 */
package app.ads

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.cart.AnalyticsEvents
import app.cart.DeepLinkHandler
import app.communicator.ErrorLiveData
import com.sylatra.consumer.R.id as ViewIds
import app.core.base.FragmentInjector
import app.dialog3.WebFragment
import app.ext.reportError
import app.model.product.AdsInfo
import app.prefs.LocalDataSource
import com.sylatra.consumer.R
import com.sylatra.room.AppDatabase
import com.sylatra.widgets.ImageView
import dialog.BaseDialogBuilder
import dialog.BaseDialogFragment
import java.util.Date
import java.util.Locale
import javax.inject.Inject

class FullAdsDialog : BaseDialogFragment() {

    @JvmField @Inject var listener: ErrorLiveData? = null
    @JvmField @Inject var database : AppDatabase? = null
    @JvmField @Inject var session : LocalDataSource? = null

    /**
     * Lazy caches its first result. If this is read while database is still null, it stays null
     * for the fragment's whole life, and onViewCreated then closes the dialog.
     */
    private val adsLiveData: LiveData<List<AdsInfo>>? by lazy {
        database?.relationDao?.observeAds(AdsInfo.DisplayType.FULL_ADS)
    }
    private val displayMetrics : DisplayMetrics by lazy { resources.displayMetrics }

    protected override fun onError(error: Throwable) {
        listener?.resolve(error)
    }

    public override fun onAttach(context: Context) {
        super.onAttach(context)
        FragmentInjector.injectFragment(this)
    }

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.full_ads_dialog, container, false)
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adsLiveData = this.adsLiveData

        if (adsLiveData == null) {
            close()
        } else {

            // Each later emission rebinds the first ad. An empty or null list closes the dialog.
            adsLiveData.observe(this, object : Observer<List<AdsInfo>> {
                public override fun onChanged(tAdsList: List<AdsInfo>?) {

                    if (tAdsList != null && tAdsList.size > 0) {
                        view?.let {
                            bindAd(it, tAdsList[0])
                        }
                    } else {
                        close()
                    }

                }
            })

            // Binds at once when the LiveData already holds a list, without waiting for the
            // observer's first delivery.
            val value = adsLiveData.value

            if (value != null && value.size > 0) {
                bindAd(view, value[0])
            }
        }

    }

    public override fun onDestroyView() {
        adsLiveData?.removeObservers(this)
        super.onDestroyView()
    }

    public override fun onDialogCreated(dialog: Dialog, savedInstanceState: Bundle?) {
        val dialogWindow = dialog.window

        if (dialogWindow != null) {
            // From Lollipop on, the translucent status flag is cleared so the window draws its own
            // system-bar backgrounds behind the full-screen layout.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            }

            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent)
            // At 0.85 dim, most of the content behind the transparent window is darkened.
            dialogWindow.setDimAmount(0.85f)

        }

        dialog.setOnKeyListener(object : DialogInterface.OnKeyListener {
            public override fun onKey(dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
                return onKeyDismiss(dialogInterface, keyCode, event)
            }
        })

    }

    /**
     * Returns true for every key, so the dialog's default key handling never runs. Only the
     * release of Back acts: it records a view of the first cached ad, if there is one, and then
     * closes.
     */
    private fun onKeyDismiss(dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {

        if (event.action == KeyEvent.ACTION_UP) {
            if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                val adsLiveData = adsLiveData;

                if (adsLiveData != null) {
                    val adsInfoList = adsLiveData.value

                    if (adsInfoList != null && !adsInfoList.isEmpty()) {
                        trackAdView(adsInfoList[0])
                    }
                }

                close()
            }
        }

        return true
    }

    /**
     * Logs the show event on every call, including repeat binds. The aspect ratio is rounded to
     * one decimal through a US-locale string, so a 1000×300 image gives "3.3" and then 3.3f. A
     * zero width or height skips loading the image but still wires the click handlers. An ad with
     * no images closes the dialog.
     */
    internal fun bindAd(view: View, myAds: AdsInfo) {
        AnalyticsEvents.logOpeningAdsShow(session?.userInfo?.customerId, myAds.id)

        val adImages = myAds.images

        if (adImages != null && adImages.size > 0) {
            val imageInfo = adImages[0]

            if (imageInfo.height != 0L && imageInfo.width != 0L) {
                val aspectRatioStr = String.format(Locale.US, "%.1f", ((imageInfo.width.toFloat()) / (imageInfo.height.toFloat())))
                val aspectRatio = aspectRatioStr.toFloat()

                view.findViewById<ImageView>(ViewIds.h4).setAspectRatio(aspectRatio)
                view.findViewById<ImageView>(ViewIds.h4).setImageURI(imageInfo.url)

            }

            // Three click targets: the image counts as a click, while the g4 button and the root
            // view only count as a view.
            view.findViewById<ImageView>(ViewIds.h4).setOnClickListener { onAdImageClick(myAds, it) }

            view.findViewById<android.widget.ImageView>(ViewIds.g4).setOnClickListener { onAdButtonClick(myAds, it) }

            view.setOnClickListener { onAdViewClick(myAds, it) }

        } else {
            close()
        }

    }

    private fun onAdImageClick(myAds: AdsInfo, view: View?) {
        logAdClick(myAds)
        recordAdClick(myAds)

        // The link comes from the ad's imageUrl field. If it is null, the dialog closes without
        // navigating.
        myAds.imageUrl?.let { openAdLink(it) }

        close()

    }

    /**
     * Does nothing once the fragment is detached. A parse failure is reported, and the raw string
     * is then opened in WebFragment.
     */
    private fun openAdLink(url: String) {
        val localActivity = activity
        if (localActivity == null) return

        var parsedLink: Uri? = null

        try {
            parsedLink = Uri.parse(url)
        } catch (ex: Exception) {
            reportError(ex)

        }

        // Deep-link handling is tried first, and WebFragment is only the fallback when the link is
        // not handled.
        val handledByDeepLink = parsedLink != null && DeepLinkHandler.handleUri(localActivity, parsedLink)

        if (!handledByDeepLink) {
            WebFragment.open(localActivity, url, null)

        }

    }

    private fun logAdClick(ads: AdsInfo) {
        AnalyticsEvents.logOpeningAdsClick(session?.userInfo?.customerId, ads.id)

    }

    private fun recordAdClick(ads: AdsInfo) {
        // AsyncTask.execute moves the database writes off the main thread.
        AsyncTask.execute { updateAdClickCountInBackground(ads) }

    }

    private fun updateAdClickCountInBackground(ads: AdsInfo): Unit {
        val adsDao = database?.relationDao

        // The count is the size of the LiveData's current list, read from the background thread,
        // and is 0 when no value is held.
        var oldCount = 0
        val localAdsObj = adsLiveData

        if (localAdsObj != null && localAdsObj.value != null) {
            oldCount = localAdsObj.value?.size ?: 0
        }

        // With at most one ad cached, the store is cleared before the insert and the last field is
        // null. With 3 cached ads, nothing is cleared and the current Date is stored.
        if (oldCount <= 1) {
            adsDao?.clearStore()

        }

        // Rewrites the ad with endTimeMillis one higher and the visibility flag forced to true.
        adsDao?.insertAds(
            AdsInfo(
                ads.id,
                ads.title,
                ads.imageUrl,
                ads.images,
                ads.displayType,
                ads.startTimeMillis,
                ads.endTimeMillis + 1,
                ads.startTime,
                ads.endTime,
                ads.isActive,
                true,
                if (oldCount <= 1) null else Date()
            )
        )

    }

    private fun onAdButtonClick(myAds: AdsInfo, view: View?) {
        trackAdView(myAds)
        close()

    }

    private fun onAdViewClick(myAds: AdsInfo, view: View?) {
        trackAdView(myAds)
        close()

    }

    private fun trackAdView(ads: AdsInfo) {
        AsyncTask.execute { updateAdCountInBackground(ads) }

    }

    /**
     * Works like updateAdClickCountInBackground except for the visibility flag. That flag stays
     * true if it already was, or becomes true when end+1 ≥ start. For example, start 1000 and end
     * 999 gives 1000 ≥ 1000, so it is true.
     */
    private fun updateAdCountInBackground(ads: AdsInfo): Unit {
        val adsDao = database?.relationDao

        var oldCount = 0
        val localAdsObj = adsLiveData

        if (localAdsObj != null && localAdsObj.value != null) {
            oldCount = localAdsObj.value?.size ?: 0
        }

        if (oldCount <= 1) {
            adsDao?.clearStore()
        }

        adsDao?.insertAds(
            AdsInfo(
                ads.id,
                ads.title,
                ads.imageUrl,
                ads.images,
                ads.displayType,
                ads.startTimeMillis,
                ads.endTimeMillis + 1,
                ads.startTime,
                ads.endTime,
                ads.isActive,
                ads.isVisible || ((ads.endTimeMillis + 1) >= ads.startTimeMillis),
                if (oldCount <= 1) null else Date()
            )
        )

    }

    private class AdsDialogLauncher : BaseDialogBuilder(FullAdsDialog::class.java, 1, true, false)

    companion object {
        /**
         * Hands the dialog to the builder's queue rather than showing it directly on the activity.
         */
        fun show(activity: FragmentActivity) {
            AdsDialogLauncher().enqueue(activity)
        }
    }
}
