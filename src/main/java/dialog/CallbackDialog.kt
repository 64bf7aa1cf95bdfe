/*
 * An AppCompatDialog that calls its listener once its own onCreate has run, so the listener can
 * configure the fully created dialog.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialog

class CallbackDialog(context: Context?, themeResId: Int, private val callback: OnCreateListener) :
    AppCompatDialog(context, themeResId) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        callback.onDialogCreated(this, savedInstanceState)
    }

    interface OnCreateListener {
        fun onDialogCreated(dialog: Dialog, savedInstanceState: Bundle?)
    }
}
