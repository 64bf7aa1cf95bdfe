/*
 * Hides WebFragment's progress bar once a page finishes loading and keeps clicked links inside the
 * same WebView. The string overload of shouldOverrideUrlLoading loads the URL itself and returns
 * false. Request interception is left to the default behaviour.
 */
package app.dialog3

import android.annotation.SuppressLint
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.core.view.isVisible
import com.sylatra.consumer.R.id as ViewIds

/**
 * view is the fragment's root view, used only to find the progress bar by id.
 */
class WebFragmentViewClient(val view: View) : WebViewClient() {

    @SuppressLint("CheckResult")
    override fun onPageFinished(view: WebView?, url: String?) {
        this.view.findViewById<ProgressBar>(ViewIds.webProgress).isVisible = false
        super.onPageFinished(view, url)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (url != null && view != null) {
            // Both arguments must be non-null before loading; either way the method returns false.
            view.loadUrl(url)
        }
        return false
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        return super.shouldInterceptRequest(view, request)
    }
}
