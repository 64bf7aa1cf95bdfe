/*
 * Shows a full-screen blocking dialog. Its only exits are sending the whole task to the background
 * with the back key, or pressing call to open the phone dialer with the customer service number
 * from the stored configuration. Callers use show(), which puts a BlockDialogSpec in the
 * BaseDialogBuilder queue for the given activity rather than creating the fragment directly. The
 * lifecycle calls run in this order: onDialogCreated sets up the window and key handling,
 * onCreateView inflates the layout, and onViewCreated wires the two buttons. localDataSource must
 * be injected before the call button is pressed.
 */
package app.blockdialog

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.base.BaseFragment
import com.sylatra.consumer.R.id as ViewIds
import app.ext.reportError
import app.prefs.LocalDataSource
import com.sylatra.consumer.R
import dialog.BaseDialogBuilder
import javax.inject.Inject

class BlockDialog : BaseFragment() {
    @Inject
    lateinit var localDataSource: LocalDataSource

    /**
     * On Lollipop and later, the translucent status flag is swapped for drawing the system bar
     * backgrounds. The window then fills the screen with a transparent background, so the inflated
     * layout alone decides what is visible.
     */
    override fun onDialogCreated(dialog: Dialog, savedInstanceState: Bundle?) {
        val window = dialog.window
        if (window != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            }

            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            window.setBackgroundDrawableResource(android.R.color.transparent)
        }
        // Back key moves the app to the background; every key event is consumed
        dialog.setOnKeyListener { dialog: DialogInterface?, keyCode: Int, event: KeyEvent ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // The task is moved only on ACTION_UP. The DOWN event of the same press is still
                // consumed, so one back press sends the task back exactly once.
                if (event.action == KeyEvent.ACTION_UP) {
                    val activity = activity
                    // The fragment may have no activity when the key arrives; the safe call then
                    // skips the move.
                    activity?.moveTaskToBack(true)
                }
            }
            true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.block_dialog, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val rootView = this.view
        if (rootView != null) {
            rootView.findViewById<TextView>(ViewIds.callButton)
                .setOnClickListener { onCallClick(it) }
            rootView.findViewById<TextView>(ViewIds.closeButton)
                .setOnClickListener { onCloseClick(it) }
        }
    }

    private fun onCloseClick(view: View) {
        close()
    }

    private fun onCallClick(view: View) {
        dialPhone()
    }

    /**
     * If the configuration or its customerService value is null, nothing happens and the dialog
     * stays open. Otherwise ACTION_DIAL opens the dialer with the number filled in but does not
     * place the call. If starting it throws, for example when no activity handles the intent, the
     * error is reported. The dialog closes in both cases.
     */
    private fun dialPhone() {
        val customerSupportNumber = localDataSource.getConfiguration()
            ?.customerService
        if (customerSupportNumber != null) {
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_DIAL,
                        Uri.fromParts("tel", customerSupportNumber, null)
                    )
                )
            } catch (t: Throwable) {
                reportError(t)
            }
            close()
        }
    }

    /**
     * Queues BlockDialog with priority 6. isSimilar treats any other builder with priority 6 as
     * similar, whatever class it opens.
     */
    private class BlockDialogSpec :
        BaseDialogBuilder(BlockDialog::class.java, 6L, true) {
        override fun isSimilar(other: BaseDialogBuilder): Boolean {
            return other.priority == 6L
        }
    }

    companion object {
        /**
         * Each call enqueues a fresh spec, and the builder creates the dialog instance from the
         * class.
         */
        fun show(activity: FragmentActivity) {
            BlockDialogSpec().enqueue(activity)
        }
    }
}
