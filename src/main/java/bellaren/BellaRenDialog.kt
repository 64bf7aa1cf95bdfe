/*
 * Shows a full-screen dialog with an order quantity, a per-unit count and their product, and
 * passes the user's button choice to a callback. The companion show builds a private BellaRenTask
 * that holds the target, callback and both numbers, then enqueues it with the activity. Once the
 * view exists, onViewCreated reads those values back by casting builder to BellaRenTask and
 * formats four text lines from string resources. onClick turns taps into callback calls tagged
 * with a button resource id, or closes the dialog.
 */
package bellaren

import android.app.Dialog
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.sylatra.consumer.R.id as ViewIds
import app.ext.reportError
import app.ext.setFontForText
import app.ext.setUnderlineForText

import com.sylatra.consumer.R

import dialog.BaseDialogBuilder
import dialog.BaseDialogFragment

/**
 * Full-screen dialog that shows an order quantity, a per-unit delivery count and their product. A
 * BellaRenTask supplies the values and the callback.
 */
class BellaRenDialog : BaseDialogFragment(),View.OnClickListener{

    /**
     * Sizing the window to MATCH_PARENT both ways with a transparent background makes the inflated
     * layout cover the whole screen; if the window is null, nothing is changed.
     */
    override fun onDialogCreated(dialog: Dialog, savedInstanceState: Bundle?) {
        dialog.window?.apply {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    companion object {

        fun show(
            activity: FragmentActivity?,
            target: Any?,
            callback: QuantityCallback,
            quantity: Int,
            unitCount: Int
        ) {
            // The task is the only place the values and callback are kept; enqueue hands it to the
            // base builder machinery with the given activity.
            BellaRenTask(target, callback, quantity, unitCount)
                .enqueue(activity)
        }
    }

    override fun onError(throwable: Throwable) {
        reportError(throwable)
    }

    /**
     * Each button and its matching action text share a branch, so both are valid tap targets; any
     * other registered view (the root or actionLayout) falls to close().
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            // The help button keeps the dialog open when the callback is reached
            R.id.btnQQOpenHelp, ViewIds.firstActionText -> with(builder as? BellaRenTask) {
                // If builder is not a BellaRenTask there is no callback to notify, so the dialog
                // simply closes.
                if (this != null) {
                    // The help id is sent even when firstActionText was tapped, so callers tell
                    // the two choices apart only by btnQQOpenHelp versus btnQQConfirm.
                    callback.onQuantityConfirmed(target, R.id.btnQQOpenHelp)
                } else {
                    close()
                }
            }
            R.id.btnQQConfirm, ViewIds.secondActionText -> with(builder as? BellaRenTask) {
                // Confirm notifies first and then always closes, even when no task is present.
                this?.let { it.callback.onQuantityConfirmed(it.target, R.id.btnQQConfirm) }
                close()
            }
            else -> close()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        state: Bundle?
    ): View? {
        // attachToRoot is false because the fragment machinery adds the returned view itself.
        return inflater.inflate(R.layout.quantity_question_dialog, container, false)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The root, actionLayout and both action texts get this as their click listener, which is what
     * routes taps into onClick.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        view.setOnClickListener(this)
        view.findViewById<LinearLayout>(ViewIds.actionLayout).setOnClickListener(this)
        view.findViewById<TextView>(ViewIds.firstActionText).setOnClickListener(this)
        view.findViewById<TextView>(ViewIds.secondActionText).setOnClickListener(this)

        // quantity is null when builder is missing or is not a BellaRenTask.
        val quantity =
            builder?.let { return@let it as? BellaRenTask }
                ?.let { return@let it.quantity.toString() }

        val quantityStringText =
            getString(R.string.brivinix_box_qty_check_popup_quantity_text,
                quantity)
        val spannableQuantity = SpannableStringBuilder(quantityStringText)

        // Passes the SemiBold font asset path, the highlight string resource and the asset manager
        // to setFontForText, and shows the Spannable it returns.
        val resultSpannableQuantity = spannableQuantity.setFontForText(
            "fonts/Montserrat-SemiBold.ttf",
            getString(R.string.brivinix_box_qty_check_popup_quantity_highlight_text),
            resources.assets
        )

        view.findViewById<TextView>(ViewIds.quantityText).text = resultSpannableQuantity

        val deliveryQuantity =
            builder?.let { return@let it as? BellaRenTask }
                ?.let { return@let it.unitCount.toString() }

        val deliveryQuantityStringText =
            getString(R.string.brivinix_box_qty_check_popup_delivery_text,
                deliveryQuantity)
        val spannableDeliveryQuantity =
            SpannableStringBuilder(deliveryQuantityStringText)

        val resultSpannableDeliveryQuantity = spannableDeliveryQuantity.setFontForText(
            "fonts/Montserrat-SemiBold.ttf",
            getString(R.string.brivinix_box_qty_check_popup_delivery_highlight_text),
            resources.assets
        )

        view.findViewById<TextView>(ViewIds.deliveryText).text = resultSpannableDeliveryQuantity

        // Int product of the two values, e.g. quantity 3 and unitCount 12 give "36".
        val totalDeliveryQuantity =
            builder?.let { return@let it as? BellaRenTask }
                ?.let { return@let (it.unitCount * it.quantity).toString() }

        val totalDeliveryQuantityStringText =
            getString(R.string.brivinix_box_qty_check_popup_total_text,
                totalDeliveryQuantity)
        val spannableTotalDeliveryQuantity =
            SpannableStringBuilder(totalDeliveryQuantityStringText)

        val resultSpannableTotalDeliveryQuantity = spannableTotalDeliveryQuantity.setFontForText(
            "fonts/Montserrat-SemiBold.ttf",
            getString(R.string.brivinix_box_qty_check_popup_total_highlight_text),
            resources.assets
        )

        view.findViewById<TextView>(ViewIds.totalText).text = resultSpannableTotalDeliveryQuantity

        // The same product is computed again for the guide line.
        val totalDeliveryQuantityCount =
            builder?.let { return@let it as? BellaRenTask }
                ?.let { return@let (it.unitCount * it.quantity).toString() }

        val totalDeliveryQuantityCountStringText =
            getString(R.string.brivinix_box_qty_check_popup_guide_text,
            totalDeliveryQuantityCount)
        val spannableTotalDeliveryQuantityCount =
            SpannableStringBuilder(totalDeliveryQuantityCountStringText)

        // Unlike the other three lines, the whole formatted string is passed as the text to
        // underline, not a separate highlight resource.
        view.findViewById<TextView>(ViewIds.guideText).text = spannableTotalDeliveryQuantityCount.setUnderlineForText(
            totalDeliveryQuantityCountStringText
        )
    }

    /**
     * Private, so show() is the only way to create one; the dialog reads target, callback,
     * quantity and unitCount from it through builder.
     */
    private class BellaRenTask(
        val target: Any?,
        val callback: QuantityCallback,
        val quantity: Int,
        val unitCount: Int
    ) : BaseDialogBuilder(
        BellaRenDialog::class.java,
        3L,
        true,
        false
    )

    interface QuantityCallback {
        /**
         * buttonResId is either R.id.btnQQOpenHelp or R.id.btnQQConfirm, as passed by onClick.
         */
        fun onQuantityConfirmed(target: Any?, buttonResId: Int)
    }
}
