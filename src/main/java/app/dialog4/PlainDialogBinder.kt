/*
 * Binds a MessageDialogFragment into a layout whose buttons are two plain text views. Title and
 * message are trimmed and hidden when empty, and entries that are DialogButton fill the first or
 * second action view. The image view shows only when the dialog has an image URI. The dialog is
 * the click listener for both actions, which carry the button data's id as their view id.
 */
package app.dialog4

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.sylatra.consumer.R.id as ViewIds
import app.dialog2.Button as DialogButton
import com.sylatra.widgets.ImageView

class PlainDialogBinder : MessageDialogFragment.ViewBinder {
    override fun bind(dialog: MessageDialogFragment, fragmentView: View?, savedInstanceState: Bundle?) {
        if (fragmentView == null)
            return

        val context = fragmentView.context
        // Null and whitespace-only texts end the same way: they are trimmed to empty or left null,
        // and the view is then set to GONE.
        val title = dialog.getTitle()?.toSpannable(context)?.trim()
        val message = dialog.getMessage()?.toSpannable(context)?.trim()
        val imageUri = dialog.imageUri

        if (title != null && title.isNotEmpty()) {
            fragmentView.findViewById<TextView>(ViewIds.title3).text = title
            fragmentView.findViewById<TextView>(ViewIds.title3).visibility = View.VISIBLE
        } else {
            fragmentView.findViewById<TextView>(ViewIds.title3).visibility = View.GONE
        }

        if (message != null && message.isNotEmpty()) {
            fragmentView.findViewById<TextView>(ViewIds.message3).text = message
            fragmentView.findViewById<TextView>(ViewIds.message3).visibility = View.VISIBLE
        } else {
            fragmentView.findViewById<TextView>(ViewIds.message3).visibility = View.GONE
        }

        // The first entry goes to the first action view, every other entry to the second one
        dialog.buttons?.withIndex()?.forEach { (pos, button) ->
            val buttonData = button as? DialogButton ?: return@forEach
            if (pos == 0) {
                fragmentView.findViewById<TextView>(ViewIds.firstAction).apply {
                    text = buttonData.text.toSpannable(context)
                    // Swapping the id lets the dialog's click handler recognise the tapped action
                    // by the button data's id.
                    id = buttonData.id
                    setOnClickListener(dialog)
                }
            } else {
                fragmentView.findViewById<TextView>(ViewIds.secondAction).apply {
                    text = buttonData.text.toSpannable(context)
                    id = buttonData.id
                    setOnClickListener(dialog)
                }
            }
        }

        if (imageUri != null) {
            fragmentView.findViewById<ImageView>(ViewIds.image3).apply {
                visibility = View.VISIBLE
                // Loading is handed to the dialog, which receives the view only after it has been
                // made visible.
                dialog.loadImage(this, imageUri)
            }
        } else {
            fragmentView.findViewById<ImageView>(ViewIds.image3).visibility = View.GONE
        }
    }
}
