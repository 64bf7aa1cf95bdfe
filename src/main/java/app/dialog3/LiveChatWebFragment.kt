/*
 * Shows a live chat page in a WebView on a screen hosted by YouActivity. openLiveChat stores the
 * chat URL in the arguments under URL_CHAT_KEY and navigates through BackStackActivity.
 * onViewCreated reads the URL back and configures the WebView with JavaScript and DOM storage
 * enabled and no caching. It then installs LiveChatWebViewClient with the same URL, so in-page
 * navigation returns to the chat. The back button defers to the activity's back handling.
 */
package app.dialog3

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.sylatra.consumer.R.id as ViewIds
import app.core.base.BackStackActivity
import app.di2.InjectingFragment
import com.sylatra.consumer.R
import com.sylatra.presentation.you.YouActivity

class LiveChatWebFragment : InjectingFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_live_chat_web, container, false)
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null when the fragment was opened without openLiveChat: the WebView is still set up, but
        // nothing is loaded.
        val url = arguments?.getString("URL_CHAT_KEY")

        view.findViewById<WebView>(ViewIds.liveChatWebView).settings.run {
            javaScriptEnabled = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            loadWithOverviewMode = true
            useWideViewPort = true
            domStorageEnabled = true
        }

        // Passing true also removes disk files. Together with LOAD_NO_CACHE, each opening fetches
        // the chat afresh.
        view.findViewById<WebView>(ViewIds.liveChatWebView).clearCache(true)
        view.findViewById<WebView>(ViewIds.liveChatWebView).webChromeClient = WebChromeClient()

        // The client gets the root view, not the WebView, because it looks up both the progress
        // bar and the WebView by id.
        view.findViewById<WebView>(ViewIds.liveChatWebView).webViewClient = LiveChatWebViewClient(url, view)
        url?.let { view.findViewById<WebView>(ViewIds.liveChatWebView).loadUrl(it) }
        view.findViewById<ImageView>(ViewIds.backButton).setOnClickListener(::goBack)
    }

    private fun goBack(view: View) {
        activity?.onBackPressed()
    }

    companion object {
        fun openLiveChat(fragment: Fragment, url: String) {
            val b = Bundle()
            b.putString("URL_CHAT_KEY", url)
            BackStackActivity.navigateFromFragment(
                fragment,
                LiveChatWebFragment::class.java,
                YouActivity::class.java,
                b
            )
        }
    }
}
