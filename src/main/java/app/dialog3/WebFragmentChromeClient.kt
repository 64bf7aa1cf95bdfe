/*
 * Updates WebFragment's header from the page title, but only when the fragment was opened without
 * a title of its own. A real page title is shown together with the divider. "about:blank" makes
 * both invisible, which keeps their space in the layout.
 */
package app.dialog3

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.sylatra.consumer.R.id as ViewIds

class WebFragmentChromeClient(val initialTitle: String?, val fragment: WebFragment) :
    WebChromeClient() {
    override fun onReceivedTitle(view: WebView?, title: String?) {
        // The page title is only shown when no title was passed in.
        if (initialTitle.isNullOrEmpty()) {
            if (title != "about:blank") {
                // fragment.view is null after the view has been destroyed, so a late title
                // callback changes nothing.
                fragment.view?.findViewById<TextView>(ViewIds.titleText)?.text = title
                fragment.view?.findViewById<TextView>(ViewIds.titleText)?.isVisible = true
                fragment.view?.findViewById<View>(ViewIds.titleDivider)?.isVisible = true
            } else {
                fragment.view?.findViewById<TextView>(ViewIds.titleText)?.isInvisible = true
                fragment.view?.findViewById<View>(ViewIds.titleDivider)?.isInvisible = true
            }
        }
        super.onReceivedTitle(view, initialTitle)
    }
}
