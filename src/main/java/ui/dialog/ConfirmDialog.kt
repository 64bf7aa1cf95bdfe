/*
 * Shows a full-screen confirm dialog with an optional title, an optional message and one button
 * per supplied label. A private Builder carries this content and the listener, and it is queued
 * through enqueue. onViewCreated reads the Builder back to fill the views. The Builder's handled
 * flag gives the listener at most one callback: onButtonClick for a button, or onDismiss when the
 * dialog is dismissed any other way.
 */
package ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.sylatra.consumer.R.id as ViewIds
import app.ext.reportError
import com.sylatra.consumer.R
import dialog.BaseDialogBuilder
import dialog.BaseDialogFragment

class ConfirmDialog: BaseDialogFragment() {

    interface ConfirmListener {
        fun onButtonClick(index: Int)
        fun onDismiss()
    }

    companion object {

        /**
         * The caller's activity is used for queuing, so a null caller passes null to enqueue; a
         * null leftAligned centers the message.
         */
        fun show(caller: Fragment?, title: CharSequence? = null, message: CharSequence?, buttons: List<CharSequence>?, listener: ConfirmListener? = null, leftAligned: Boolean? = null) {
            Builder(listener, title, message, buttons, leftAligned).enqueue(caller?.activity)
        }

        /**
         * Same as show but without leftAligned, so the message is always centered.
         */
        fun showFromActivity(activity: FragmentActivity?, title: CharSequence?, message: CharSequence?, buttons: List<CharSequence>?, callback: ConfirmListener) {
            Builder(callback, title, message, buttons).enqueue(activity)
        }
    }

    private class Builder(
        val listener: ConfirmListener? = null,
        val title: CharSequence?,
        val message: CharSequence?,
        val buttons: List<CharSequence>?, val leftAligned: Boolean? = null
    ): BaseDialogBuilder(ConfirmDialog::class.java, 3L, true, false) {

        /**
         * Set by whichever of dismissWithResult or onDismiss runs first, so only that one reaches
         * the listener.
         */
        var handled = false

        private var leftAlignedState: Boolean? = leftAligned

        /**
         * Describes title, message and buttons only; listener and leftAligned are left out.
         */
        override fun toString(): String {
            return "ConfirmDialog.Builder(title=\"$title\", message=\"$message\", buttons=[${buttons?.joinToString()}])"
        }
    }

    /**
     * handled is set before close, so a later onDismiss for the same Builder skips
     * listener.onDismiss.
     */
    private fun dismissWithResult(result: Int) {
        (builder as? Builder)?.let { builder ->
            if (!builder.handled) {
                builder.handled = true
                builder.listener?.onButtonClick(result)
            }
        }
        close()
    }

    /**
     * A tap on the root view closes without a result; handled stays false, so the dismissal
     * reports onDismiss.
     */
    private fun onCloseClicked(view: View) {
        close()
    }
    private fun onButtonClicked(index: Int, view: View) {
        dismissWithResult(index)
    }

    override fun onDialogCreated(dialog: Dialog, savedInstanceState: Bundle?) {
        // Stretches the window to the whole screen with a transparent background, so the root view
        // covers all of it and gets taps outside the content.
        dialog.window?.let { window ->
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            window.setLayout(width, height)
            window.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun onError(error: Throwable) {
        reportError(error)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.confirm_dialog, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * super runs first, and the listener is told only if no button result was delivered.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (builder as? Builder)?.let { builder ->
            if (!builder.handled) {
                builder.handled = true
                builder.listener?.onDismiss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.setOnClickListener { onCloseClicked(it) }

        (builder as? Builder)?.let { builder ->
            view.findViewById<TextView>(ViewIds.dialogTitle).let { titleView ->
                titleView.text = builder.title
                titleView.visibility = if (!builder.title.isNullOrEmpty()) View.VISIBLE else View.GONE
            }
            view.findViewById<TextView>(ViewIds.dialogMessage).let { messageView ->
                val alignment = if (builder.leftAligned == true) Gravity.LEFT else Gravity.CENTER
                messageView.gravity = alignment
                messageView.text = builder.message
                messageView.visibility = if (!builder.message.isNullOrEmpty()) View.VISIBLE else View.GONE
            }
            view.findViewById<LinearLayout>(ViewIds.buttonContainer).let { buttonContainer ->
                buttonContainer.removeAllViews()
                builder.buttons?.forEachIndexed { index, text ->
                    layoutInflater.inflate(R.layout.confirm_dialog_button, buttonContainer, false).also { buttonView ->
                        buttonView.findViewById<TextView>(ViewIds.buttonText).let { textView ->
                            textView.text = text
                            textView.setOnClickListener { onButtonClicked(index, it) }
                        }
                    }.also { buttonView -> buttonContainer.addView(buttonView) }
                }
            }
        }
    }
}
