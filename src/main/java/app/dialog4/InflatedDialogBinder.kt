/*
 * Binds a MessageDialogFragment's title, message and image into fixed views, and inflates one
 * dialog_button layout per button entry straight into the fragment's root view instead of using
 * fixed button views. Entries that are not DialogButton are skipped. Each button's text view takes
 * the button data's id as its view id and sends clicks to the dialog.
 */
package app.dialog4

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.sylatra.consumer.R.id as ViewIds
import app.dialog2.Button as DialogButton
import app.ext.setFontForText
import com.sylatra.consumer.R
import com.sylatra.widgets.ImageView

class InflatedDialogBinder : MessageDialogFragment.ViewBinder {
    override fun bind(dialog: MessageDialogFragment, fragmentView: View?, savedInstanceState: Bundle?) {
        if (fragmentView == null)
            return

        val context = fragmentView.context
        val title = dialog.getTitle()?.toSpannable(context)?.trim()
        val message = dialog.getMessage()?.toSpannable(context)?.trim()
        val imageUri = dialog.imageUri

        if (title != null && title.isNotEmpty()) {
            fragmentView.findViewById<TextView>(ViewIds.title).text = title
            fragmentView.findViewById<TextView>(ViewIds.title).visibility = View.VISIBLE
        } else {
            fragmentView.findViewById<TextView>(ViewIds.title).visibility = View.GONE
        }

        if (message != null && message.isNotEmpty()) {
            fragmentView.findViewById<TextView>(ViewIds.message).text = message
            fragmentView.findViewById<TextView>(ViewIds.message).visibility = View.VISIBLE
        } else {
            fragmentView.findViewById<TextView>(ViewIds.message).visibility = View.GONE
        }

        if (!dialog.buttons.isNullOrEmpty()) {
            var isFirst = true
            for (button in dialog.buttons!!) {
                val buttonData = button as? DialogButton ?: continue
                // With attachToRoot true, inflate returns fragmentView itself, so the lookup below
                // searches the whole root. It finds the new button because every earlier
                // buttonText view has already been given another id. fragmentView must be a
                // ViewGroup, or the cast throws.
                val inflatedView = LayoutInflater.from(context).inflate(R.layout.dialog_button, fragmentView as ViewGroup, true)
                val textView = inflatedView.findViewById<TextView>(ViewIds.buttonText)
                val spannable = buttonData.text.toSpannable(context)
                // isFirst only flips when a spannable exists, so if the first entry's text gives
                // null, the next entry still keeps the regular font. For three entries that all
                // have text, only the second and third get the light font.
                if (spannable != null) {
                    // Every button after the first one gets the light font
                    if (isFirst) {
                        isFirst = false
                    } else {
                        spannable.setFontForText("fonts/Montserrat-Light.ttf", spannable.toString(), context.assets)
                    }
                }
                textView.text = spannable
                textView.id = buttonData.id
                textView.setOnClickListener(dialog)
            }
        }

        if (imageUri != null) {
            fragmentView.findViewById<ImageView>(ViewIds.image).apply {
                visibility = View.VISIBLE
                dialog.loadImage(this, imageUri)
            }
        } else {
            fragmentView.findViewById<ImageView>(ViewIds.image).visibility = View.GONE
        }
    }
}
