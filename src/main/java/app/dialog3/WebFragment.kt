/*
 * Displays a description string in a WebView as a URL, as raw HTML, or as plain text wrapped in a
 * bundled HTML template. Each companion open function packs TITLE, DESCRIPTION and TYPE into a
 * Bundle and navigates through BackStackActivity, starting from a Context or a Fragment.
 * onViewCreated picks the mode from DESCRIPTION. Only the plain-text mode goes through an Rx
 * Single, which reads the raw template and fills its placeholder. That mode shares templateStream
 * and disposable with onDestroyView, which closes the stream and disposes the subscription.
 */
package app.dialog3

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.sylatra.consumer.R.id as ViewIds
import app.core.base.BackStackActivity
import app.core.base.BaseActivity
import app.di2.InjectingFragment
import app.ext.reportError
import app.prefs.LocalDataSource
import app.share.ShareHelper
import com.sylatra.consumer.R
import com.sylatra.others.tracking.TrackingType
import com.sylatra.presentation.you.YouActivity
import com.sylatra.widgets.logDebug
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.io.InputStream
import javax.inject.Inject

class WebFragment : InjectingFragment() {
    @Inject
    lateinit var viewModelFactory: BaseActivity.ScreenViewModel

    @Inject
    lateinit var repository: LocalDataSource

    /**
     * Subscription of the template load. It is set only in the plain-text branch and disposed in
     * onDestroyView.
     */
    private var disposable: Disposable? = null
    /**
     * Raw-resource stream of the template. readTemplate opens it, and whichever of the two
     * handlers or onDestroyView runs first closes it and sets it to null.
     */
    private var templateStream: InputStream? = null

    companion object {
        /**
         * No TITLE is stored, so the header falls back to the page title supplied by
         * WebFragmentChromeClient.
         */
        internal fun open(context: Context?, description: String?, type: TrackingType.Screen?) {
            val b = Bundle()
            b.putString(
                "DESCRIPTION", description
            )
            // The tracking type is stored through toString(). A null type leaves TYPE null.
            b.putString("TYPE", type?.toString())
            BackStackActivity.navigate(
                context,
                WebFragment::class.java,
                YouActivity::class.java,
                b
            )
        }
        internal fun openWebWithTitle(context: Context?, title: String?, description: String?, type: TrackingType.Screen?) {
            val b = Bundle()
            b.putString("TITLE", title)
            b.putString("DESCRIPTION", description)
            b.putString("TYPE", type?.toString())
            BackStackActivity.navigate(
                context,
                WebFragment::class.java,
                YouActivity::class.java,
                b
            )
        }

        /**
         * Same arguments as openWebWithTitle, but navigation starts from a Fragment instead of a
         * Context.
         */
        internal fun openWebFragment(fragment: Fragment?, title: String?, description: String?, type: TrackingType.Screen?) {
            val b = Bundle()
            b.putString("TITLE", title)
            b.putString("DESCRIPTION", description)
            b.putString("TYPE", type?.toString())
            BackStackActivity.navigateFromFragment(
                fragment,
                WebFragment::class.java,
                YouActivity::class.java,
                b
            )
        }

        internal fun openWebFragmentReplacing(
            fragment: Fragment?,
            title: String?,
            description: String?,
            type: TrackingType.Screen?
        ) {
            val b = Bundle()
            b.putString("TITLE", title)
            b.putString("DESCRIPTION", description)
            b.putString("TYPE", type?.toString())
            // The trailing true, passed on to navigateFromFragment, is the only difference from
            // openWebFragment.
            BackStackActivity.navigateFromFragment(
                fragment,
                WebFragment::class.java,
                YouActivity::class.java,
                b,
                true
            )
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_web, container, false)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // All three values are trimmed, so a description made only of whitespace counts as empty
        // below.
        val title = arguments?.getString("TITLE")?.trim()
        val description = arguments?.getString("DESCRIPTION")?.trim()
        val type = arguments?.getString("TYPE")?.trim()
        // Without a title, the text view keeps its layout text until WebFragmentChromeClient
        // receives the page title.
        if (!title.isNullOrEmpty()) {
            view.findViewById<TextView?>(ViewIds.titleText)?.text = title
        }
        // Wide viewport with overview mode fits the page to the screen width, and zoom is turned
        // off.
        view.findViewById<WebView>(ViewIds.webView).run {
            settings.run {
                useWideViewPort = true
                loadWithOverviewMode = true
                builtInZoomControls = false
                javaScriptEnabled = true
                setSupportZoom(false)
            }
            scrollBarStyle = WebView.SCROLLBARS_OUTSIDE_OVERLAY
            isScrollbarFadingEnabled = false
        }
        view.findViewById<WebView>(ViewIds.webView).webViewClient = WebFragmentViewClient(view)
        // The title is handed over so the chrome client only replaces the header when none was
        // given.
        view.findViewById<WebView>(ViewIds.webView).webChromeClient =
            WebFragmentChromeClient(title, this)
        view.findViewById<ImageView>(ViewIds.backButton).setOnClickListener(::goBack)
        view.findViewById<ImageView>(ViewIds.shareButton).setOnClickListener(::openShare)

        // With an empty description, both the progress bar and the WebView are hidden and nothing
        // is loaded.
        if (description.isNullOrEmpty()) {
            view.findViewById<ProgressBar>(ViewIds.webProgress).isVisible = false
            view.findViewById<WebView>(ViewIds.webView).isVisible = false
        } else if (URLUtil.isValidUrl(description) || Patterns.WEB_URL.matcher(description)
                .matches()
        ) {
            // The progress bar stays visible until WebFragmentViewClient.onPageFinished hides it.
            view.findViewById<ProgressBar>(ViewIds.webProgress).isVisible = true
            if (description.startsWith("http://", true) || description.startsWith(
                    "https://",
                    true
                )
            ) {
                view.findViewById<WebView>(ViewIds.webView).loadUrl(description)
                logDebug(WebFragment::class.java, "openWebStartWith: $description")
            } else {
                logDebug(WebFragment::class.java, "openWebNotStartWith: $description")
                view.findViewById<WebView>(ViewIds.webView).loadUrl("http://$description")
            }
        } else {

            // A description that fails the URL checks but contains one of these opening tags is
            // loaded directly as HTML. Relative links and resources resolve against the fixed base
            // URL.
            if (description.contains(Regex("(<div|<html|<body|<head|<style)"))) {
                view.findViewById<ProgressBar>(ViewIds.webProgress).isVisible = true
                view.findViewById<WebView>(ViewIds.webView).loadDataWithBaseURL(
                    "https://shop.example",
                    description,
                    "text/html",
                    "utf8",
                    null
                )
            } else {
                // Anything else is treated as plain text: the template is read through the Single
                // and the escaped text is placed into it. The subscription is kept so
                // onDestroyView can dispose it.
                disposable =
                    loadHtmlTemplate().subscribe(createSuccessHandler(description), createErrorHandler(description))
            }
        }
    }

    private fun createErrorHandler(description: String): Consumer<Throwable> = Consumer {
       handleLoadError(description, it)
    }

    /**
     * Fallback when the template can't be read: only the escaped description is loaded, so markup
     * characters appear literally, for example "a<b" is sent as "a&lt;b". Once the view is gone,
     * view is null and the load is skipped, but the stream is still closed.
     */
    private fun handleLoadError(description: String, it: Throwable) {
        reportError(it)
        view?.run {
            findViewById<ProgressBar?>(ViewIds.webProgress)?.isVisible = true
            findViewById<WebView?>(ViewIds.webView)?.loadDataWithBaseURL(
                "https://shop.example",
                TextUtils.htmlEncode(description),
                "text/html",
                "utf8",
                null
            )
        }
        templateStream?.close()
        templateStream = null
    }

    private fun createSuccessHandler(description: String): Consumer<String> = Consumer {
        handleLoadedText(description, it)
    }

    /**
     * `it` is the whole template text. Every occurrence of the placeholder is replaced, and the
     * description is HTML-escaped first, so its characters show as text rather than markup.
     */
    private fun handleLoadedText(description: String, it: String) {
        view?.run {
            findViewById<ProgressBar?>(ViewIds.webProgress)?.isVisible = true
            // The template's placeholder token is replaced with the plain text.
            findViewById<WebView?>(ViewIds.webView)?.loadDataWithBaseURL(
                "https://shop.example",
                it.replace("asjdnjdfnsjkfdsnkndalsdioe", TextUtils.htmlEncode(description)),
                "text/html",
                "utf8",
                null
            )
        }
        templateStream?.close()
        templateStream = null
    }

    private fun loadHtmlTemplate(): Single<String> {
        // Nothing is read until subscribe. An exception thrown by readTemplate reaches the error
        // handler instead of the caller.
        return Single.fromCallable {
            readTemplate()
        }
    }

    /**
     * Assigns templateStream before reading so the handlers and onDestroyView can close it. The
     * buffer is sized from available(), and the bytes are decoded with the default charset.
     */
    private fun readTemplate(): String {
        templateStream = resources.openRawResource(R.raw.html_template)
        return templateStream?.let { inputStream ->
            val size: Int = inputStream.available()
            val buffer = ByteArray(size)

            inputStream.read(buffer)
            String(buffer)
        }!!
    }

    private fun goBack(view: View) {
        activity?.onBackPressed()
    }

    /**
     * Only the activity is passed to ShareHelper; no URL or page text from this fragment is
     * included.
     */
    private fun openShare(view: View) {
        ShareHelper.share(activity)
    }

    override fun onDestroyView() {
        // Close failures are swallowed so that disposal and observer removal below still run.
        try {
            templateStream?.close()
            templateStream = null
        } catch (ignore: Exception) {
        }

        if (disposable != null && disposable?.isDisposed() == false) {
            disposable?.dispose()
        }

        // The isInitialized check avoids touching viewModelFactory if the view is torn down before
        // injection set it. Observers registered with this fragment as owner are removed.
        if (this::viewModelFactory.isInitialized) {
            viewModelFactory.getScheduleInfo()?.removeObservers(this)
        }

        super.onDestroyView()
    }
}
