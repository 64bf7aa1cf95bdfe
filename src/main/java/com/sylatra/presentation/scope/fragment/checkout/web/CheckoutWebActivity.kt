/*
 * Shows a checkout page in a WebView and reports the outcome to the fragment that launched it.
 * launch passes the URL as an extra that onCreate loads. The view client then watches navigations
 * and resource requests for result URLs and, on a match, sets RESULT_OK with that URL as the
 * intent data and finishes. Each hook has a String form that acts only below Android N and a
 * request form that acts only from N on. Back presses open a dialog instead of closing the screen.
 */
package com.sylatra.presentation.scope.fragment.checkout.web

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import checkout.back.CheckoutBackDialog
import app.di2.LocaleManager
import com.sylatra.consumer.R.id as ViewIds
import io.github.inflationx.viewpump.ViewPumpContextWrapper

import com.sylatra.consumer.R
import com.sylatra.widgets.logDebug

class CheckoutWebActivity : FragmentActivity() {

    private val gatewayUrl = "https://gateway.zalopay.vn/api/submittrans"

    private var paymentDone = false

    companion object CheckoutLauncher {

        /**
         * The caller gets the outcome in its onActivityResult under requestCode, with the result
         * URL as the intent data.
         */
        fun launch(fragment: Fragment, requestCode: Int, url: String) {

            val intent = Intent(fragment.context, CheckoutWebActivity::class.java)
            // This key must match the one read in onCreate, or nothing is loaded.
            intent.putExtra("CheckoutWebActivity_URL", url)

            fragment.startActivityForResult(intent, requestCode)
        }
    }

    override fun attachBaseContext(newBase: Context) {

        val manager = LocaleManager.getInstance()
        // The locale is applied first, then the font wrapper, as in BaseActivity.
        val context = manager.applyLocale(newBase)

        super.attachBaseContext(ViewPumpContextWrapper.wrap(context))

    }

    /**
     * super is not called, so back never closes the activity by itself; the dialog shown under tag
     * BACK handles that.
     */
    override fun onBackPressed() {

        val dialog = CheckoutBackDialog()
        dialog.show(supportFragmentManager, "BACK")
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.checkout_web_activity)

        findViewById<WebView>(ViewIds.webView).settings.javaScriptEnabled = true
        // Caching is off and the cache is cleared below, so each checkout loads fresh from the
        // network.
        findViewById<WebView>(ViewIds.webView).settings.cacheMode = WebSettings.LOAD_NO_CACHE
        findViewById<WebView>(ViewIds.webView).settings.loadWithOverviewMode = true
        findViewById<WebView>(ViewIds.webView).settings.useWideViewPort = true
        findViewById<WebView>(ViewIds.webView).clearCache(true)
        // The clients are attached before loadUrl so the first page's requests already pass
        // through them.
        findViewById<WebView>(ViewIds.webView).webViewClient = CheckoutWebViewClient()
        findViewById<WebView>(ViewIds.webView).webChromeClient = CheckoutWebChromeClient()

        intent.getStringExtra("CheckoutWebActivity_URL")
                ?.let(findViewById<WebView>(ViewIds.webView)::loadUrl)
    }

    private inner class CheckoutWebViewClient : WebViewClient() {

        @Suppress("DEPRECATION")
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {

            // From N on the framework calls the request overload, whose default forwards here, so
            // this gate keeps a link from being handled twice.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {

                logDebug(CheckoutWebViewClient::class.java, "shouldOverrideUrlLoading: $url")

                // The check ignores case and anything after the prefix, so the full link with its
                // query becomes the result.
                url?.let { link ->

                    if (link.startsWith(prefix = "https://api.shop.example/scbpay/result?", ignoreCase = true)) {

                        finishWithResult(result = Uri.parse(link))
                    }
                }

            }

            // super returns false, so the WebView still loads the link while the activity
            // finishes.
            return super.shouldOverrideUrlLoading(view, url)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                // A null request becomes the text null, which fails the prefix check below.
                val link = request?.url.toString()

                logDebug(CheckoutWebViewClient::class.java, "shouldOverrideUrlLoading: $link")

                if (link.startsWith(prefix = "https://api.shop.example/scbpay/result?", ignoreCase = true)) {

                    finishWithResult(result = request?.url)
                }
            }

            return super.shouldOverrideUrlLoading(view, request)
        }

        @Suppress("DEPRECATION")
        override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {

                if (paymentDone && url?.startsWith(prefix = gatewayUrl, ignoreCase = true) == true) {

                    finish()
                }

                if (url?.startsWith(prefix = "https://api.shop.example/zalopay/payment_complete?", ignoreCase = true) == true) {

                    finishWithResult(result = Uri.parse(url))
                }
            }

            return super.shouldInterceptRequest(view, url)
        }

        override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                // Safe calls make link null for a null request, and the == true comparisons treat
                // that as no match.
                val link = request?.url?.toString()

                if (paymentDone && link?.startsWith(prefix = gatewayUrl, ignoreCase = true) == true) {

                    finish()
                }

                if (link?.startsWith(prefix = "https://api.shop.example/zalopay/payment_complete?", ignoreCase = true) == true) {

                    finishWithResult(result = request?.url)
                }
            }

            return super.shouldInterceptRequest(view, request)
        }

        /**
         * Shared by all four hooks; a null Uri still yields RESULT_OK, just with no data on the
         * intent.
         */
        private fun finishWithResult(result: Uri?) {

            val intent = Intent()
            Log.e("CheckoutWebActivity", "shouldInterceptRequest: $result")

            intent.data = result

            setResult(Activity.RESULT_OK, intent)

            finish()
        }
    }

    private class CheckoutWebChromeClient : WebChromeClient() {

    }
}
