/*
 * Shows a full-screen info dialog with an optional title, an optional message and one button, and
 * reports the outcome through a Callback. The static show methods pack the texts and callback into
 * a Request and enqueue it for an activity. The fragment later reads that Request back from
 * builder to fill its views. The Request's consumed flag lets only one of onConfirm or onDismiss
 * run for each request.
 */
package dialog2

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.sylatra.consumer.R.id as ViewIds
import app.ext.reportError
import com.sylatra.consumer.R
import dialog.BaseDialogBuilder
import dialog.BaseDialogFragment

class InfoDialog : BaseDialogFragment() {

    companion object {

        fun show(fragment: Fragment?, title: String?, message: String?, buttonText: String?, callback: Callback) {
            // Passes on the fragment's activity, which is null when the fragment is null or not
            // attached.
            return show(fragment?.activity, title, message, buttonText, callback)
        }

        fun show(activity: FragmentActivity?, title: String?, message: String?, buttonText: String?, callback: Callback) {
            Request(callback, title, message, buttonText).enqueue(activity)
        }
    }

    @JvmField
    val views = mutableMapOf<Int, View?>()

    private fun confirm() {
        (builder as? Request)?.let { request ->
            if(!request.consumed) {
                // Marked before the callback runs, so the later onDismiss for this request skips
                // its own callback.
                request.consumed = true
                request.callback.onConfirm()
            }
        }
        // Closes even when builder is not a Request or the request was already consumed.
        close()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onCloseClick(view: View) {
        close()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onConfirmClick(view: View) {
        confirm()
    }

    override fun onDialogCreated(dialog: Dialog, savedInstanceState: Bundle?) {
        // The window can be null, and then no styling is applied. Otherwise the match-parent size
        // and transparent background let the inflated layout fill the whole screen.
        dialog.window?.let { window ->
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun onError(error: Throwable) {
        error.reportError()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.info_dialog, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (builder as? Request)?.let { request ->
            if(!request.consumed) {
                request.consumed = true
                request.callback.onDismiss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A tap anywhere on the root closes without confirming. The button gets its own listener,
        // so taps on the button confirm instead.
        view.setOnClickListener(::onCloseClick)
        view.findViewById<TextView>(ViewIds.infoButton).setOnClickListener(::onConfirmClick)
        (builder as? Request)?.let { request ->
            view.findViewById<TextView>(ViewIds.infoTitle).apply {
                text = request.title
                // A null or empty title is set to GONE, so it takes no space in the layout.
                visibility = if(!request.title.isNullOrEmpty()) View.VISIBLE else View.GONE
            }
            view.findViewById<TextView>(ViewIds.infoMessage).apply {
                text = request.message
                visibility = if(!request.message.isNullOrEmpty()) View.VISIBLE else View.GONE
            }
            view.findViewById<TextView>(ViewIds.infoButton).apply {
                // The text is set without a check, so a null buttonText leaves the button blank.
                text = request.buttonText
            }
        }
    }

    override fun clearViewCache() {
        views.clear()
    }

    interface Callback {

        fun onConfirm()

        fun onDismiss()
    }

    /**
     * Carries the texts and callback from show to the fragment instance, with consumed as the
     * single-outcome guard.
     */
    private class Request(val callback: Callback, val title: String?, val message: String?, val buttonText: String?) : BaseDialogBuilder(InfoDialog::class.java, 3L, true, false) {
        var consumed = false
    }
}
