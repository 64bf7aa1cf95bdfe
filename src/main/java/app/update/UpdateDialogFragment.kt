/*
 * Presents a full-screen update prompt driven by an UpdateInfo carried in the fragment's builder.
 * The companion show wraps the info in an UpdateRequest and enqueues it, and the private getters
 * later read action, message, image and ratio back from that builder. onDialogCreated sets up the
 * window and, for FORCE, blocks cancelling. onViewCreated picks which buttons appear, fills the
 * message with a fallback, and sizes and loads the optional image. The update buttons open the
 * store through DeepLinkHandler.
 */
package app.update

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentActivity
import app.base.BaseFragment
import app.cart.DeepLinkHandler
import com.sylatra.consumer.R.id as ViewIds
import dialog.BaseDialogBuilder
import app.model.UpdateInfo
import com.sylatra.consumer.R
import com.sylatra.data.type.UpdateAction
import com.sylatra.widgets.ImageView

/**
 * Dialog shown to encourage the user to update the app.
 *
 * If [UpdateInfo.updateAction] is [UpdateAction.FORCE], the dialog cannot be
 * dismissed: only the force-update button is shown and "back" sends the app
 * to the background.
 */
internal class UpdateDialogFragment : BaseFragment() {

    companion object {
        /** Shows the update-dialog in the given [activity] context. */
        fun show(
            activity: FragmentActivity?,
            info: UpdateInfo
        ) {
            // The info travels inside the request so the fragment can read it back through builder
            // once it is created.
            val request = UpdateRequest(info)
            request.enqueue(activity)
        }
    }

    private class UpdateRequest(
        val info: UpdateInfo
    ) : BaseDialogBuilder(UpdateDialogFragment::class.java, 4L)

    /**
     * Each of these getters yields null unless builder is an UpdateRequest. A null action takes
     * the non-force path, a null message uses the default text, and a null image hides the image.
     */
    private val updateAction: UpdateAction?
        get() = (builder as? UpdateRequest)?.info?.updateAction

    /**
     * Returns the info's imageUrl, which onViewCreated trims and uses as the image source.
     */
    private val updateTitle: String?
        get() = (builder as? UpdateRequest)?.info?.imageUrl

    private val updateMessage: String?
        get() = (builder as? UpdateRequest)?.info?.message

    private val updateImageRatio: String?
        get() = (builder as? UpdateRequest)?.info?.ratio

    private fun launchUpdate() {
        // Returns without opening the store when the fragment has no context, for example when it
        // is not attached.
        val context = context ?: return
        DeepLinkHandler.openStore(context)
    }

    override fun onDialogCreated(dialog: Dialog, savedInstanceState: Bundle?) {

        // The window fills the screen with a transparent background so the inflated layout draws
        // the whole dialog. On API 21 and up, the translucent status flag is swapped for drawing
        // the system bar backgrounds.
        dialog.window?.let { window ->
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                window.clearFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                )
                window.addFlags(
                    WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                )
            }
            window.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            window.setBackgroundDrawableResource(android.R.color.transparent)
        }
        if (updateAction == UpdateAction.FORCE) {
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            // In FORCE mode neither back nor an outside touch can cancel the dialog. Releasing
            // back instead moves the whole task to the background.
            dialog.setOnKeyListener { _: DialogInterface, keyCode: Int, event: KeyEvent ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    activity?.moveTaskToBack(true)
                }
                // Returning true consumes every key event, including back's ACTION_DOWN, so the
                // dialog never handles a key itself.
                true
            }

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.update_dialog, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The non-force mode shows update, cancel and the separator, and a tap on the root view
        // dismisses. FORCE shows only the force-update button and gives no way to dismiss.
        if (updateAction != UpdateAction.FORCE) {
            view.setOnClickListener { dismiss() }
            view.findViewById<TextView>(ViewIds.btnUpdate).visibility = View.VISIBLE
            view.findViewById<TextView>(ViewIds.btnCancel).visibility = View.VISIBLE
            view.findViewById<View>(ViewIds.buttonSeparator).visibility = View.VISIBLE
            view.findViewById<TextView>(ViewIds.btnForceUpdate).visibility = View.GONE
        } else {
            view.findViewById<TextView>(ViewIds.btnUpdate).visibility = View.GONE
            view.findViewById<TextView>(ViewIds.btnCancel).visibility = View.GONE
            view.findViewById<View>(ViewIds.buttonSeparator).visibility = View.GONE
            view.findViewById<TextView>(ViewIds.btnForceUpdate).visibility = View.VISIBLE

        }
        // Listeners are attached to all buttons in both modes; buttons set to GONE cannot be
        // tapped.
        view.findViewById<TextView>(ViewIds.btnCancel).setOnClickListener { dismiss() }

        view.findViewById<TextView>(ViewIds.btnUpdate).setOnClickListener {
            launchUpdate()
            dismiss()
        }

        // Force update opens the store without dismissing, so the prompt is still showing when the
        // user comes back.
        view.findViewById<TextView>(ViewIds.btnForceUpdate).setOnClickListener { launchUpdate() }

        // A message that is null, empty or only whitespace falls back to the default string
        // resource.
        val updateMessage = updateMessage?.trim()
        if (!updateMessage.isNullOrEmpty()) {
            view.findViewById<TextView>(ViewIds.tvUpdateMessage).text = updateMessage
        } else {
            view.findViewById<TextView>(ViewIds.tvUpdateMessage).setText(R.string.popup_update_app_message_text)
        }
        val updateImage = updateTitle?.trim()
        if (!updateImage.isNullOrEmpty()) {
            // The two parts are swapped into a height-based ratio, so "16:9" becomes "H, 9:16".
            // Any other number of parts leaves the layout's ratio as it is, and the parts are not
            // trimmed or checked as numbers.
            val ratio = updateImageRatio?.split(":")
            if (ratio?.size == 2) {
                ConstraintSet().apply {
                    clone(view.findViewById<ConstraintLayout>(ViewIds.layoutUpdateContent))
                    setDimensionRatio(R.id.imgUpdateImage, "H, ${ratio[1]}:${ratio[0]}")
                    applyTo(view.findViewById<ConstraintLayout>(ViewIds.layoutUpdateContent))
                }
            }
            // The trimmed URL string is passed straight to the image view, which is then made
            // visible.
            view.findViewById<ImageView>(ViewIds.imgUpdate).setImageURI(updateImage)
            view.findViewById<ImageView>(ViewIds.imgUpdate).visibility = View.VISIBLE
        } else {
            view.findViewById<ImageView>(ViewIds.imgUpdate).visibility = View.GONE
        }
    }
}
