/*
 * Shows a full-screen confirmation dialog on the checkout screen, with a note in which one
 * highlighted phrase is set in a semi-bold font. onCreateDialog builds a CallbackDialog that
 * receives this fragment as its listener, so onDialogCreated can stretch and clear the window. The
 * dismiss button only closes the dialog, while the leave button finishes the whole host activity.
 */
package checkout.back

import android.app.Dialog
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.sylatra.consumer.R
import dialog.CallbackDialog
import app.ext.setFontForText
import com.sylatra.consumer.R.id as ViewIds

class CheckoutBackDialog : DialogFragment(), CallbackDialog.OnCreateListener {
    override fun onDialogCreated(
        dialog: Dialog,
        savedInstanceState: Bundle?
    ) {
        // Without a window there is nothing to resize, so the method returns. Otherwise the window
        // fills the screen and its background is cleared, so only the inflated layout shows.
        val window = dialog.window ?: return
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return CallbackDialog(context, theme, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.checkout_web_back_dialog, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val text = SpannableStringBuilder(getString(R.string.checkout_payment_back_dialog_note_text))
        // setFontForText is given the highlight string and the app assets, and it works on the
        // builder itself, which is then assigned to the note below.
        getString(R.string.checkout_payment_back_dialog_note_hightlight_text)
            .let { highlight -> text.setFontForText("fonts/Montserrat-SemiBold.ttf", highlight, resources.assets) }

        view.findViewById<TextView>(ViewIds.noteText).text = text
        view.findViewById<TextView>(ViewIds.dismissButton).setOnClickListener(::onDismissClicked)
        view.findViewById<TextView>(ViewIds.leaveButton).setOnClickListener(::onLeaveClicked)
    }

    private fun onDismissClicked(view: View) {
        dismiss()
    }

    private fun onLeaveClicked(view: View) {
        // This closes the whole host activity, not only the dialog, and does nothing once the
        // fragment is detached.
        activity?.finish()
    }
}
