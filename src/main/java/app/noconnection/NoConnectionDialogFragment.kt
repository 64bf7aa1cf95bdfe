/*
 * Shows a full-screen, transparent dialog whose back key sends the whole task to the background
 * instead of closing the dialog. The fragment is never shown directly: `show` enqueues a
 * priority-7 spec on the shared dialog queue, and `hide` calls `show` on a fresh spec. `isSimilar`
 * decides which queued requests that spec counts as its own. The window setup and key handling are
 * attached in `onDialogCreated`, and `onCreateView` supplies the layout.
 */
package app.noconnection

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

class NoConnectionDialogFragment : BaseFragment() {

    private class NoConnectionDialogSpec : BaseDialogBuilder(NoConnectionDialogFragment::class.java,
            7L, true) {
        override fun isSimilar(request: BaseDialogBuilder): Boolean {
            // Matching is by priority alone, so any queued request with priority 7 counts as this
            // dialog, whatever fragment class it names.
            return request.priority == 7L
        }

    }

    /**
     * Every key event returns true, so the dialog consumes all keys and can never be cancelled by
     * them.
     */
    private fun onBackKeyPressed(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {

        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // Back delivers both a down and an up event, so acting only on ACTION_UP moves the
            // task once per press.
            if (event.action == KeyEvent.ACTION_UP)
            {
                activity?.moveTaskToBack(true)
            }
        }
        return true
    }

    override fun onDialogCreated(dialog: Dialog, savedInstanceState: Bundle?) {
        val window = dialog.window
        if (window != null) {
            // From Lollipop on, the dialog window paints the status bar background itself rather
            // than drawing under a translucent bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            }
            // The window fills the screen and has a transparent background, so only the inflated
            // layout is visible over the activity.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window.setBackgroundDrawableResource(android.R.color.transparent)
        }

        dialog.setOnKeyListener(DialogInterface.OnKeyListener{
            dialog: DialogInterface, keyCode: Int, event: KeyEvent -> onBackKeyPressed(dialog, keyCode, event)
        })

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_no_connection, container, false)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun show(activity: FragmentActivity?) {
            NoConnectionDialogSpec().enqueue(activity)
        }

        /**
         * Hiding goes through show on a new spec, which takes every similar request off the queue.
         */
        fun hide(activity: FragmentActivity?) {
            NoConnectionDialogSpec().show(activity)
        }
    }
}
