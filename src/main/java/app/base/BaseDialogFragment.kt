/*
 * Shows fragments of this type as bottom sheets and hands the created dialog back to the fragment
 * once the dialog's own onCreate has run.
 */
package app.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialog
import dialog.CallbackDialog

abstract class BaseDialogFragment : BaseFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return context?.let {
            // Without a context, the superclass dialog is used instead.
            BaseBottomSheetDialog(it, theme, this)
        } ?: super.onCreateDialog(savedInstanceState)
    }

    class BaseBottomSheetDialog(
        context: Context,
        theme: Int,
        private val callback: CallbackDialog.OnCreateListener
    ) : BottomSheetDialog(context, theme) {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Called after super.onCreate, so the callback receives a dialog whose own setup is
            // done.
            callback.onDialogCreated(this, savedInstanceState)
        }
    }
}
