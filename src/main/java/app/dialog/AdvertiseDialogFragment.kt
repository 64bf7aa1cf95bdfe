/*
 * Shows a full-screen, transparent advertising dialog whose panel image follows the app language.
 * show wraps the caller's callback in a FinishAction builder and enqueues it on the fragment's
 * activity. Tapping the panel or the close button reads that callback back from builder and runs
 * it before closing.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.di2.LocaleManager
import app.ext.reportError
import com.sylatra.consumer.R
import dialog.BaseDialogBuilder
import dialog.BaseDialogFragment
import android.widget.ImageView

class AdvertiseDialogFragment : BaseDialogFragment() {
    override fun onDialogCreated(dialog: Dialog, savedInstanceState: Bundle?) {
        super.onDialogCreated(dialog, savedInstanceState)
        dialog.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawableResource(android.R.color.transparent)
        }
        // Returning true consumes every key event, so the Back key does not dismiss the dialog.
        dialog.setOnKeyListener { _, _, _ -> true }
    }

    /**
     * Errors are reported and the dialog closes, but the finish callback is not run on this path.
     */
    override fun onError(error: Throwable) {
        reportError(error)
        close()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_advertise, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Languages other than vi and ja get the English panel.
        when (LocaleManager.getInstance().getLanguage(context)) {
            "vi" -> view.findViewById<ImageView>(R.id.ivCloseAd).setImageResource(R.drawable.panel_vi)
            "ja" -> view.findViewById<ImageView>(R.id.ivCloseAd).setImageResource(R.drawable.panel_ja)
            else -> view.findViewById<ImageView>(R.id.ivCloseAd).setImageResource(R.drawable.panel_en)
        }

        // Here and on the close button, the callback runs only if builder is a FinishAction;
        // otherwise only close runs.
        view.findViewById<ImageView>(R.id.ivCloseAd).setOnClickListener {
            (builder as? FinishAction)?.finishCallback?.invoke()
            close()
        }

        view.findViewById<View>(R.id.btnClose).setOnClickListener {
            (builder as? FinishAction)?.finishCallback?.invoke()
            close()
        }
    }

    companion object Launcher {
        fun show(fragment: Fragment?, finishCallback: () -> Unit) {
            FinishAction(finishCallback).enqueue(fragment?.activity)
        }
    }

    private class FinishAction(val finishCallback: () -> Unit) :
        BaseDialogBuilder(
            jClass = AdvertiseDialogFragment::class.java,
            priority = 3,
            similarDismiss = true,
            notHide = false
        )
}
