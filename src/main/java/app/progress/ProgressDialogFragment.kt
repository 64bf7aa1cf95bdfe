/*
 * Full-screen, transparent, non-dismissable progress dialog. Showing goes through a private
 * BaseDialogBuilder subclass rather than direct fragment transactions, and the dialog's key
 * listener consumes every key so back cannot close it.
 */
package app.progress

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import app.base.BaseFragment
import com.sylatra.consumer.R
import dialog.BaseDialogBuilder

class ProgressDialogFragment : BaseFragment() {
    companion object {
        /**
         * Queues a new progress dialog request on the given activity.
         */
        fun show(activity: FragmentActivity?) {
            ProgressDialogRule().enqueue(activity)
        }

        fun hide(activity: FragmentActivity?) {
            ProgressDialogRule().show(activity)
        }
    }

    /**
     * On API 21 and later, the translucent status flag is cleared and the window draws the system
     * bar backgrounds; the window is then stretched to the full screen with a transparent
     * background so only the inflated layout is visible.
     */
    override fun onDialogCreated(dialog: Dialog, savedInstanceState: Bundle?) {
        val window = dialog.window
        if (window != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            }
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window.setBackgroundDrawableResource(android.R.color.transparent) }

        dialog.setOnKeyListener(this::consumeBackKey)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_progress, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Builder for this fragment class with priority 5; any other builder of priority 5 counts as
     * similar, whatever its fragment class.
     */
    private class ProgressDialogRule : BaseDialogBuilder(ProgressDialogFragment::class.java, 5, true) {

        override fun isSimilar(other: BaseDialogBuilder): Boolean {
            return other.priority == 5L
        }
    }

    // Swallows every key event, so the progress dialog cannot be closed with back.
    private fun consumeBackKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        return true
    }
}
