/*
 * Shows a full-screen dialog that cannot be cancelled and can only be left through a close button,
 * which finishes the whole host activity. show() queues it through BaseDialogBuilder. onAttach
 * runs FragmentInjector. onDialogCreated sizes the window and blocks keys, Back and outside
 * touches. onError hands errors to liveData when one is set.
 */
package di.members

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.core.base.FragmentInjector
import com.sylatra.consumer.R
import app.communicator.ErrorLiveData
import com.sylatra.consumer.R.id as ViewIds
import dialog.BaseDialogBuilder
import dialog.BaseDialogFragment

class ExpiredDialogFragment : BaseDialogFragment() {

    companion object {
        fun show(activity: FragmentActivity) {
          BaseDialogBuilder(ExpiredDialogFragment::class.java, 3L, true, false).enqueue(activity)
        }
    }

    /**
     * When this stays null, onError drops the error without any effect.
     */
    @JvmField
    var liveData: ErrorLiveData? = null

    // Swallows every key event so the dialog cannot be dismissed with Back.
    private fun consumeKey(di: DialogInterface, i: Int, event: KeyEvent): Boolean {

        return true
    }

    override fun onDialogCreated(dialog: Dialog, savedInstanceState: Bundle?) {
        // window can be null, and the safe call then skips sizing. MATCH_PARENT in both directions
        // with a transparent background lets expired_dialog draw its own backdrop across the
        // screen.
        dialog.window?.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawableResource(android.R.color.transparent)
        }

        dialog.setOnKeyListener { di, i, event -> consumeKey(di, i, event) }
        // Together with the key listener, these calls leave the close button as the only way to
        // dismiss the dialog.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
    }

    override fun onError(error: Throwable) {
        this.liveData?.resolve(error)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        FragmentInjector.injectFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.expired_dialog, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(ViewIds.closeButton).setOnClickListener(::closeActivity)
    }

    private fun closeActivity(@Suppress("UNUSED_PARAMETER") view: View) {
        // Finishes the activity rather than dismissing only the dialog. If the fragment is
        // detached, activity is null and nothing happens.
        activity?.finish()
    }
}
