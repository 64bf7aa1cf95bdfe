/*
 * Shows the failed-checkout screen inside CheckoutActivity2. The companion show pushes this
 * fragment with a failure type and an optional error code in its arguments, and onViewCreated
 * reads them back to build the order reference line, the reason text and the status image. The
 * reason comes from getErrorMessage unless the failure type overrides it. Retry buttons for COD
 * and wire transfer appear only when the presenter lists those payment types. Each retry records a
 * payment method on the presenter and exits checkout, and wire transfer first goes through a
 * ConfirmDialog whose answer arrives in onButtonClick.
 */
package app.checkout.ui

import android.app.Activity
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.cart.AnalyticsEvents
import app.checkout2.CheckoutActivity2
import app.checkout2.CheckoutStep
import app.checkout2.ErrorCode
import com.sylatra.consumer.R.id as ViewIds
import app.data.model.PaymentMethod
import app.di2.InjectingFragment
import app.ext.setColorSpanForText
import app.ext.setFontForText
import com.sylatra.consumer.R
import com.sylatra.data.type.PaymentType
import ui.dialog.ConfirmDialog

class CheckoutCompleteFragment : InjectingFragment(), ConfirmDialog.ConfirmListener {

    enum class FailureType {
        Unpaid,
        ServerError,
        PaymentError
    }

    /**
     * Every call through this is null-safe, so when it is unset, tracking, the payment-type check
     * and recording the payment method are all skipped.
     */
    @JvmField
    var presenter: CheckoutPresenter? = null

    companion object {
        /**
         * Does nothing unless activity is a CheckoutActivity2. The type is stored by its enum name
         * so failureTypeLazy can parse it back with valueOf, and ERROR_CODE is written only for a
         * non-null code.
         */
        fun show(activity: Activity?, type: FailureType, errorCode: Int? = null) {
            (activity as? CheckoutActivity2)?.apply {
                val bundle = Bundle().apply {
                    putString("TYPE", type.toString())
                    errorCode?.let {
                        putInt("ERROR_CODE", it)
                    }
                }
                pushScreen(CheckoutCompleteFragment::class.java, bundle)
            }
        }
    }

    /**
     * Parsed once on first access. A missing arguments bundle, a missing TYPE or a name that
     * valueOf rejects all yield null, which onViewCreated handles the same way as ServerError.
     */
    private val failureTypeLazy: Lazy<FailureType?> = lazy {
        arguments?.getString("TYPE")?.let { strType ->
            try {
                FailureType.valueOf(strType)
            } catch (e: Throwable) {
                null
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.new_complete_checkout_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        presenter?.trackScreen(CheckoutStep.CompleteError)

        val ctx = context
        val orderRef = "#${presenter?.orderReference}"
        val orderTokenText = getString(R.string.checkout_final_order_token_text, orderRef)
        // Removes the reference from the formatted text so the font span is given only the
        // surrounding wording, while the reference itself gets the green color span below.
        val orderTokenTextOriginal = orderTokenText.replace(orderRef, "")
        val spantTokenText = SpannableStringBuilder(orderTokenText).apply {
            setFontForText("fonts/Montserrat-SemiBold.ttf", orderTokenTextOriginal, resources.assets)
            ctx?.let {
                setColorSpanForText(ContextCompat.getColor(it, R.color.green), orderRef)
            }
        }
        view.findViewById<TextView>(ViewIds.orderTokenText).text = spantTokenText

        val errorCode = getErrorCode()
        var errorMsg = getErrorMessage(errorCode)

        // Unpaid and PaymentError replace the code-based message with fixed text, while
        // ServerError and a null type keep the message from getErrorMessage.
        when (getFailureType()) {
            FailureType.Unpaid -> {
                errorMsg = getString(R.string.checkout_final_not_payment_text)
            }
            FailureType.PaymentError -> errorMsg = getString(R.string.checkout_final_error_payment_text)
            else -> {
            }
        }


        val errorMsgTemplate = getString(R.string.checkout_final_reason_text, errorMsg)
        // Same split as the order line: the template without the reason is given the font, and the
        // reason itself is left unstyled.
        val errorMsgStrip = errorMsgTemplate.replace(errorMsg, "")
        val errorMsgText = SpannableStringBuilder(errorMsgTemplate).apply {
            // Types are compared by PaymentType enum name. These lines only make buttons visible,
            // so a button whose type is absent keeps the visibility the layout gives it.
            presenter?.getAvailablePaymentTypes()?.let { types ->
                if (types.contains(PaymentType.COD.name)) {
                    view.findViewById<TextView>(ViewIds.retryCodButton).visibility = View.VISIBLE
                }
                if (types.contains(PaymentType.WIRE_TRANSFER.name)) {
                    view.findViewById<TextView>(ViewIds.retryBankTransferButton).visibility = View.VISIBLE
                }
            }

            setFontForText("fonts/Montserrat-SemiBold.ttf", errorMsgStrip, resources.assets)
        }
        view.findViewById<TextView>(ViewIds.reasonText).text = errorMsgText
        // Unpaid gets one image, and every other type, including null, gets the other.
        view.findViewById<ImageView>(ViewIds.statusImage).setImageResource(if (getFailureType() == FailureType.Unpaid) 2131231246 else 2131231245)

        // Logs a payment retry and then leaves checkout through finishCheckout.
        view.findViewById<TextView>(ViewIds.retryPaymentButton).setOnClickListener(this::onCloseClicked)

        view.findViewById<TextView>(ViewIds.retryCodButton).setOnClickListener(this::onCodClicked)

        view.findViewById<TextView>(ViewIds.retryBankTransferButton).setOnClickListener(this::onWireTransferClicked)
    }

    private fun onCloseClicked(view: View) {
        AnalyticsEvents.instance.logRetryPayment()
        finishCheckout()
    }

    private fun onCodClicked(view: View) {
        AnalyticsEvents.instance.logRetryByCod()
        confirmCod()
    }

    private fun onWireTransferClicked(view: View) {
        AnalyticsEvents.instance.logRetryByBankTransfer()
        showWireTransferDialog()
    }

    /**
     * Receives the ConfirmDialog answer for the wire transfer prompt: 0 commits wire transfer, and
     * any other value leaves the screen as it is.
     */
    override fun onButtonClick(which: Int) {
        when (which) {
            0 -> confirmWireTransfer()
            else -> {
            }
        }
    }

    fun finishCheckout() {
        (activity as? CheckoutActivity2)?.exitCheckout()
    }

    private fun showWireTransferDialog() {
        val builder = SpannableStringBuilder(getString(R.string.form_cart_wire_transfer_text))
        // The description, a blank line, then the bank account text from the presenter.
        val message = getString(R.string.tooltip_bank_transfer_description)
                .plus("\n\n")
                .plus(presenter?.getBankAccountInfo())
        // This fragment is passed as the listener, so the choice comes back through onButtonClick
        // and onDismiss.
        ConfirmDialog.show(this,
                builder,
                message,
                listOf(getString(R.string.promotion_popup_continue_checkout_btn),
                        getString(R.string.popup_call_button_close_title)),
                this, true)

    }

    override fun onDismiss() {
    }

    private fun confirmWireTransfer() {
        // Records wire transfer on the presenter before leaving checkout; with no presenter, only
        // the exit happens.
        presenter?.setPaymentMethod(PaymentMethod.WIRE_TRANSFER)
        (activity as? CheckoutActivity2)?.exitCheckout()

    }

    private fun confirmCod() {
        presenter?.setPaymentMethod(PaymentMethod.COD)
        (activity as? CheckoutActivity2)?.exitCheckout()
    }

    private fun getErrorCode(): Int? {
        // Bundle.getInt returns 0 when the key is absent, so this is null only when there are no
        // arguments, and a 0 goes through getErrorMessage like any other code.
        return arguments?.getInt("ERROR_CODE")
    }

    private fun getFailureType(): FailureType? {

        return failureTypeLazy.value
    }

    /**
     * Checks the code against each listed ErrorCode in turn. REQUIRE_EMAIL uses a string resource,
     * while the others return the ErrorCode's own message. Null, or a code matching none of them,
     * gets the generic system error text.
     */
    private fun getErrorMessage(errorCode: Int?): String {
        return when {
            errorCode != null && errorCode == ErrorCode.REQUIRE_EMAIL.code -> getString(R.string.message_scb_payment_require_email_text)
            errorCode != null && errorCode == ErrorCode.BAD_REQUEST.code -> ErrorCode.BAD_REQUEST.message
            errorCode != null && errorCode == ErrorCode.INVALID_PARAM.code -> ErrorCode.INVALID_PARAM.message
            errorCode != null && errorCode == ErrorCode.SYSTEM_ERROR.code -> ErrorCode.SYSTEM_ERROR.message
            errorCode != null && errorCode == ErrorCode.PAYMENT_SUCCESS.code -> ErrorCode.PAYMENT_SUCCESS.message
            errorCode != null && errorCode == ErrorCode.ORDER_EXPIRED.code -> ErrorCode.ORDER_EXPIRED.message
            else -> getString(R.string.checkout_final_system_error_text)
        }
    }

    /**
     * What this screen needs from its host: the order reference, the available payment type names,
     * screen tracking, bank account text and a way to record the chosen payment method.
     */
    interface CheckoutPresenter {
        val orderReference: String?

        fun getAvailablePaymentTypes(): List<String>?

        fun trackScreen(step: CheckoutStep)

        fun getBankAccountInfo(): String?
        fun setPaymentMethod(paymentMethod: PaymentMethod)
    }
}
