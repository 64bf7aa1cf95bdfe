/*
 * Shows a dialog whose title, message, image, buttons and config map come from its arguments
 * Bundle. The companion show packs that Bundle under fixed keys, and lazy properties read each key
 * back on first use. onCreateView picks a layout and a ViewBinder from the config flags and the
 * button count, and onViewCreated hands the inflated view to that binder. onDialogCreated applies
 * cancel and window settings from the same config map, loadImage sizes an image view by a
 * configured or loaded ratio, and onClick forwards the clicked view id to the host activity.
 */
package app.dialog4

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentActivity
import app.base.BaseFragment
import app.core.base.BaseActivity
import app.dialog2.Button as Button2
import app.dialog2.Text
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.sylatra.consumer.R
import com.sylatra.widgets.ImageView
import dialog.BaseDialogBuilder

open class MessageDialogFragment : BaseFragment(), OnClickListener {
    /**
     * Set in onCreateView and used by onViewCreated; if no binder was set, binding is skipped.
     */
    private var binder: ViewBinder? = null
    /**
     * Each argument is read once; a value of another type becomes null through the safe cast
     * instead of throwing.
     */
    private val titleArg: Text? by lazy { arguments?.getSerializable("TITLE") as? Text }
    private val messageArg: Text? by lazy { arguments?.getSerializable("MESSAGE") as? Text }
    private val imageArg: Uri? by lazy { arguments?.getParcelable<Uri>("IMAGE") }
    val configs: HashMap<*, *>? by lazy {
        arguments?.getSerializable("CONFIGS") as? HashMap<*, *>
    }
    private val buttonsArg: Array<Any?>? by lazy { arguments?.getSerializable("BUTTONS") as? Array<Any?> }
    /**
     * Counts every entry, null ones included; a missing BUTTONS argument gives 0.
     */
    private val buttonCount: Int by lazy { if (buttons == null) 0 else buttons!!.size }
    val buttons: Array<Any?>? get() = buttonsArg

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val inflate: View
        // Branches are tried in order, and a flag matches only a Boolean true. For example,
        // out-of-stock with 3 buttons falls through to the later branches. With 2 buttons, forced
        // vertical buttons and no out-of-stock flag, the n-buttons layout is used, not the
        // 2-button one.
        if (configs?.get("DIALOG_OUT_OF_STOCK") == true && buttonCount == 2) {
            binder = ButtonDialogBinder()
            inflate = inflater.inflate(
                R.layout.dialog_new_style,
                container,
                false
            )
        } else if (configs?.get("DIALOG_FORCE_USE_VERTICAL_BUTTONS") == true) {
            binder = InflatedDialogBinder()
            inflate = inflater.inflate(
                R.layout.dialog_n_buttons,
                container,
                false
            )
        } else if (buttonCount == 2) {
            binder = PlainDialogBinder()
            inflate = inflater.inflate(
                R.layout.dialog_2_buttons,
                container,
                false
            )
        } else {
            binder = InflatedDialogBinder()
            inflate = inflater.inflate(
                R.layout.dialog_n_buttons,
                container,
                false
            )
        }
        return inflate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binder?.bind(this, view, savedInstanceState)
    }

    override fun onDialogCreated(dialog: Dialog, savedInstanceState: Bundle?) {
        // Without a config map, the dialog keeps its default cancel behaviour and window settings.
        val configs: HashMap<*, *> = configs ?: return
        // Only an explicit false disables cancelling; a missing key leaves the dialog cancelable.
        if (configs["DIALOG_CANCELABLE"] == false) {
            // onKeyDown returns true for every key, so the dialog consumes all key events, back
            // included.
            dialog.setOnKeyListener { dialog1: DialogInterface?, keyCode: Int, event: KeyEvent? ->
                onKeyDown(
                    dialog1,
                    keyCode,
                    event
                )
            }
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
        }
        // Out-of-stock dialogs slide up and sit at the bottom of the screen; a dialog without a
        // window is left as is.
        if (configs["DIALOG_OUT_OF_STOCK"] == true) {
            val window: Window? = dialog.window
            if (window != null) {
                window.setWindowAnimations(R.style.SlideUpDialog)
                window.setGravity(Gravity.BOTTOM)
            }
        }
    }

    private fun onKeyDown(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return true
    }

    /**
     * DIALOG_IMAGE_RATIO is given as width:height. For example, "16:9" sets the aspect to 9/16 =
     * 0.5625 before the image loads. Without it, a Fresco listener resizes the view once the
     * intermediate and final image sizes are known.
     */
    fun loadImage(view: ImageView, uri: Uri) {
        val imageRatio: String? = configs?.get("DIALOG_IMAGE_RATIO") as? String
        if (imageRatio != null) {
            val ratio: List<String> = imageRatio.split(":")
            view.setAspectWidthRatio(ratio.get(1).toFloat() / ratio.get(0).toFloat())
            view.setImageURI(uri)
        } else {
            val cc: BaseControllerListener<ImageInfo> = object : BaseControllerListener<ImageInfo>() {
                override fun onIntermediateImageSet(id: String?, extraData: ImageInfo?) {
                    if (extraData != null) {
                        applyImageRatio(view, extraData)
                    }
                }

                override fun onFinalImageSet(
                    id: String?,
                    extraData: ImageInfo?,
                    animatable: Animatable?
                ) {
                    if (extraData != null) {
                        applyImageRatio(view, extraData)
                    }
                }
            }
            val request: ImageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                .build()
            // Passing the view's current controller as the old one lets Fresco reuse it where it
            // can.
            view.controller = Fresco.newDraweeControllerBuilder().setControllerListener(cc).setImageRequest(request).setOldController(view.controller).build()
        }
    }

    private fun applyImageRatio(view: ImageView, extraData: ImageInfo) {
        // Height keeps the image's aspect at the measured width, using integer division. For
        // example, width 300 and an 800x400 image give 150. Layout params change only when this
        // differs from the measured height, so a matching size causes no relayout.
        val height: Int = view.getMeasuredWidth() * extraData.getHeight() / extraData.getWidth()
        if (height != view.getMeasuredHeight()) {
            val lp: ViewGroup.LayoutParams = view.getLayoutParams()
            lp.width = view.getMeasuredWidth()
            lp.height = height
            view.setLayoutParams(lp)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onClick(v: View?) {
        // The activity is told only if it is a BaseActivity, and a view without an id passes 0;
        // sendEvent runs in either case.
        val ac: BaseActivity? = activity as? BaseActivity
        ac?.onClick(dialog, v?.id ?: 0)
        sendEvent(
            6,
            -1,
            v?.id ?: 0
        )
    }

    interface ViewBinder {
        fun bind(dialog: MessageDialogFragment, view: View?, savedInstanceState: Bundle?)
    }

    fun getTitle(): Text? { return titleArg }
    fun getMessage(): Text? { return messageArg }
    val imageUri: Uri? get() = imageArg

    private class DialogFactory : BaseDialogBuilder(MessageDialogFragment::class.java, 3L)

    companion object {
        fun show(
            context: FragmentActivity?,
            title: Text? = null,
            message: Text? = null,
            image: Uri? = null,
            buttons: Array<out Button2?>? = null,
            extras: HashMap<String, Any>? = null
        ) {
            // These keys must match the ones read by the lazy properties; null values are stored
            // and read back as null.
            val arguments: Bundle = Bundle()
            arguments.putSerializable("TITLE", title)
            arguments.putSerializable("MESSAGE", message)
            arguments.putParcelable("IMAGE", image)
            arguments.putSerializable("BUTTONS", buttons)
            arguments.putSerializable("CONFIGS", extras)
            // The Bundle goes to a DialogFactory, which enqueues the dialog for the given
            // activity.
            val builder: BaseDialogBuilder = DialogFactory().withArguments(arguments)
            builder.enqueue(context)
        }
    }
}
