/*
 * Fills a prebuilt dialog layout from a MessageDialogFragment with a title, a message, up to two
 * fixed buttons and an optional image. The fragment supplies the texts, the button list, the image
 * URI and the image loading, and it is also the click listener for each bound button, so taps go
 * back to it identified by the button data's id. Nothing is bound while the fragment has no view.
 */
package app.dialog4

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.sylatra.consumer.R.id as ViewIds
import app.dialog2.Button as DialogButton
import com.sylatra.widgets.ImageView

class ButtonDialogBinder : MessageDialogFragment.ViewBinder {
    override fun bind(dialog: MessageDialogFragment, fragmentView: View?, savedInstanceState: Bundle?) {
        if (fragmentView == null)
            return

        val context = fragmentView.context
        // Texts are trimmed before the emptiness check, so a title made only of whitespace hides
        // the view instead of showing a blank line.
        val title = dialog.getTitle()?.toSpannable(context)?.trim()
        val message = dialog.getMessage()?.toSpannable(context)?.trim()
        val imageUri = dialog.imageUri

        if (title != null && title.isNotEmpty()) {
            fragmentView.findViewById<TextView>(ViewIds.title2).text = title
            fragmentView.findViewById<TextView>(ViewIds.title2).visibility = View.VISIBLE
        } else {
            fragmentView.findViewById<TextView>(ViewIds.title2).visibility = View.GONE
        }

        if (message != null && message.isNotEmpty()) {
            fragmentView.findViewById<TextView>(ViewIds.message2).text = message
            fragmentView.findViewById<TextView>(ViewIds.message2).visibility = View.VISIBLE
        } else {
            fragmentView.findViewById<TextView>(ViewIds.message2).visibility = View.GONE
        }

        // The first entry goes to the primary button, every other entry to the secondary one
        dialog.buttons?.withIndex()?.forEach { (pos, button) ->
            val buttonData = button as? DialogButton ?: return@forEach
            if (pos == 0) {
                fragmentView.findViewById<Button>(ViewIds.primaryButton).apply {
                    text = buttonData.text.toSpannable(context)
                    // Each view's id is replaced by the button data's id, so the dialog's click
                    // handler can tell the buttons apart by view id.
                    id = buttonData.id
                    setOnClickListener(dialog)
                }
            } else {
                fragmentView.findViewById<TextView>(ViewIds.secondaryButton).apply {
                    text = buttonData.text.toSpannable(context)
                    id = buttonData.id
                    setOnClickListener(dialog)
                }
            }
        }

        // The image view is made visible before loading starts; with no URI it is set to GONE and
        // takes no space.
        if (imageUri != null) {
            fragmentView.findViewById<ImageView>(ViewIds.image2).apply {
                visibility = View.VISIBLE
                dialog.loadImage(this, imageUri)
            }
        } else {
            fragmentView.findViewById<ImageView>(ViewIds.image2).visibility = View.GONE
        }
    }
}
