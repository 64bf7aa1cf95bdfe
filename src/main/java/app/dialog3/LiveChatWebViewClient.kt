package app.dialog3

import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.sylatra.consumer.R.id as ViewIds

/**
 * url is the chat URL fixed at construction; view is the fragment root used to find the progress
 * bar and WebView.
 */
class LiveChatWebViewClient(val url: String?, val view: View) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        this.view.findViewById<ProgressBar>(ViewIds.liveChatProgress).visibility = View.GONE
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // Any navigation other than a redirect reloads the original chat URL, not the requested
        // one, so links never leave the chat page.
        if (request?.isRedirect == true) return false
        url?.let { this.view.findViewById<WebView>(ViewIds.liveChatWebView).loadUrl(it) }
        return true
    }

}
