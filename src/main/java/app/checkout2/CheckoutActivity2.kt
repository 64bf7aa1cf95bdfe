/*
 * Runs the multi-step checkout flow as a fragment host, driven by a presenter that implements
 * CheckoutView and is assigned from outside through a public field. onCreate requires a
 * CHECKOUT_ID extra, passes it and the order note to the presenter, then observes the presenter's
 * step LiveData to redraw the header and step indicator, and its message LiveData to open help
 * pages. Errors reaching handleError become a timeout dialog or one of several payload error
 * dialogs. The buttons on those dialogs come back through onExtraResult under request codes 6 and
 * 7, which getRequestCodes registers. There they return to the cart, move back in the back stack
 * or retry.
 */
package app.checkout2

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.address.select.SelectAddressFragment
import app.android.TimeSlotFragment
import app.base.ui.BaseFragmentHostActivity
import app.cart.AnalyticsEvents
import app.cart.CheckoutRepository
import app.payment.zalopay.CheckoutCompleteFragment
import app.checkout.dialog.CheckoutNotAvailableDialog
import app.checkout.payment.SelectCardFragment
import com.sylatra.consumer.R.id as ViewIds
import app.dialog2.Button as Button2
import app.dialog2.Text
import app.dialog3.WebFragment
import app.dialog4.MessageDialogFragment
import app.ext.setFontForText
import app.util.ResourceUtils
import address.autocomplete.AutoCompleteFragment
import cart.CartFragment
import app.model2.AppliedDiscountCodeModel
import app.model2.LineItemModel
import ui.dialog.ConfirmDialog
import com.norvonor.lib.app.ArgumentsManager
import com.sylatra.consumer.R
import com.sylatra.data.error.PayloadErrors
import com.sylatra.others.exception.CheckoutTimeout
import com.sylatra.others.tracking.TrackingType
import com.sylatra.presentation.scope.fragment.checkout.input.InputAddressFragment
import com.sylatra.zalo.pay.ZaloPayWrapper
import kotlin.math.min

/**
 * Checkout activity hosting the address, payment, delivery time and completion screens.
 */
abstract class CheckoutActivity2 : BaseFragmentHostActivity(), CheckoutCompleteFragment.PayloadErrorHandler {
    /**
     * Contract the presenter must meet; it joins the callback interfaces of every hosted screen
     * with the state, cart data and error storage this activity reads.
     */
    interface CheckoutView : app.checkout.ui.CheckoutCompleteFragment.CheckoutPresenter, InputAddressFragment.AddressViewModel,
        SelectCardFragment.SelectCardHost, SelectAddressFragment.AddressHost, AutoCompleteFragment.Callback,
        TimeSlotFragment.TimeSlotCallbacks, CheckoutCompleteFragment.CheckoutViewModel {

        /**
         * Emits the current step; each value is drawn by updateStepIndicator, and Complete or
         * CompleteError also blocks the back button.
         */
        fun getState(): LiveData<CheckoutStep>
        /**
         * A non-null value is a page path to open in a web screen, after which onHelpDismissed is
         * called; null values are ignored.
         */
        fun getMessageLiveData(): LiveData<String?>
        /**
         * If this, getAddresses or getCartItems returns null, handlePayloadError skips the
         * not-available dialog and falls through to the per-code dialogs.
         */
        fun getTotalAmount(): Long?
        fun getCartItems(): List<AppliedDiscountCodeModel>
        /**
         * Passed as the address argument of CheckoutNotAvailableDialog.create.
         */
        fun getAddresses(): List<LineItemModel>

        /**
         * Called for both checkout dialog buttons, top and bottom.
         */
        fun showGenericError()
        /**
         * Called when the first button of the promotion confirm dialog is pressed.
         */
        fun onRetryCheckout()

        fun setOrderNote(note: String)
        /**
         * Receives the CHECKOUT_ID extra once in onCreate, before any observer is attached.
         */
        fun setCheckoutId(checkoutId: String)
        fun getCheckoutId(): String
        /**
         * Its value is the argument to popTo when returning from a payload error dialog.
         */
        fun getCoinsBalance(): Int
        fun clearCoinSelection()

        fun onHelpDismissed()

        /**
         * Called before popping back after the user picks the next-day or available-time option in
         * a dialog.
         */
        fun onAvailableTimeSelected()
        fun resetPaymentState()
        // Keep track of back stack count
        fun updateBackStack(count: Int)
        /**
         * Called by the close button on the completion screens, just before the activity finishes.
         */
        fun onFinishCheckout()
        /**
         * Holds the last payload error so the return-to-cart result can pass it on; it is cleared
         * before the timeout dialog.
         */
        fun getPayloadErrors(): PayloadErrors?
        fun setPayloadErrors(payloadErrors: PayloadErrors?)
    }

    /**
     * Container view for hosted fragments; onCreate checks it for an existing fragment before
     * pushing the first screen.
     */
    override val delegateId by lazy { R.id.root }

    /**
     * Lazy, so the color is resolved against the activity context on first use in
     * updateStepIndicator rather than during construction.
     */
    private val completeColor by lazy { ContextCompat.getColor(this, R.color.colorCheckoutStateComplete) }
    private val errorColor by lazy { ContextCompat.getColor(this, R.color.colorCheckoutStateError) }
    private val notColor by lazy { ContextCompat.getColor(this, R.color.colorCheckoutStateNot) }

    /**
     * Must be assigned before onCreate runs its setup; every use is null-safe, so a missing
     * presenter turns those calls into no-ops.
     */
    @JvmField
    var presenter: CheckoutView? = null

    /**
     * Only used to reset the cart after a promotion confirm dialog button is pressed.
     */
    @JvmField
    var checkoutRepository: CheckoutRepository? = null


    /**
     * Subclasses can swap the layout; the views looked up below must then exist in it or be hidden
     * by overriding their getters.
     */
    protected open fun getLayoutId() = R.layout.checkout_activity

    /**
     * Nullable so a layout without a step card just skips its visibility changes.
     */
    protected open fun getStepCardView(): View? {
        return findViewById(ViewIds.checkoutStepCard)
    }

    /**
     * Returning null here or from getProgressView makes updateStepIndicator do nothing.
     */
    protected open fun getStepsLayout(): View? {
        return findViewById<LinearLayout>(ViewIds.checkoutSteps)
    }

    protected open fun getProgressView(): View? {
        return findViewById(ViewIds.checkoutProgress)
    }

    /**
     * Runs in onCreate after setContentView and before the checkout id is handed to the presenter.
     */
    protected open fun loadCheckout() {
        presenter?.resetPaymentState()
    }

    /**
     * Only runs when the fragment container is empty, so a restored fragment after recreation is
     * not pushed twice.
     */
    protected open fun showInitialFragment() {
        pushScreen(SelectAddressFragment::class.java)
    }

    /**
     * Calls the base back handling directly, which skips the completion-state check in this
     * class's onBackPressed.
     */
    open fun exitCheckout() {
        super.onBackPressed()
    }

    /**
     * Update step indicator.
     */
    protected open fun updateStepIndicator(step: CheckoutStep?) {

        // Both containers must be present; the child lookups below then use !! and throw if a
        // layout lacks any of those views.
        val stepsLayout = getStepsLayout() ?: return
        val progressView = getProgressView() ?: return

        val layout = stepsLayout.findViewById<LinearLayout>(ViewIds.checkoutSteps)!!
        val titleText = progressView.findViewById<TextView>(ViewIds.tvCheckoutTitle)!!
        val logo = progressView.findViewById<ImageView>(ViewIds.ivCheckoutBack)!!
        val btnClose = progressView.findViewById<ImageView>(ViewIds.ivCheckoutClose)!!
        // Index of the last step view that is highlighted as done
        val currentStep: Int
        // An empty steps layout gives -1, which later makes both coloring loops skip.
        val lastIndex = layout.childCount - 1

        // Each branch sets the title and back/close icons and picks how many step views count as
        // done; setOnClickListener replaces an earlier listener, and branches that set none keep
        // whatever listener was there before.
        when (step) {
            CheckoutStep.Map -> {
                currentStep = 4
                titleText.setText(R.string.checkout_address_page_title)
                logo.visibility = View.VISIBLE
                btnClose.visibility = View.GONE
            }
            CheckoutStep.Card -> {
                currentStep = 4
                titleText.setText(R.string.checkout_card_page_title)
                logo.visibility = View.VISIBLE
                btnClose.visibility = View.GONE
            }
            // On CompleteError the close button also logs a cancelled retry before the presenter
            // is told the checkout is finished.
            CheckoutStep.Complete, CheckoutStep.CompleteError -> {
                currentStep = 2
                titleText.setText(R.string.checkout_final_screen_title_text)
                logo.visibility = View.GONE
                btnClose.visibility = View.VISIBLE
                btnClose.setOnClickListener {
                    if (step == CheckoutStep.CompleteError) {
                        AnalyticsEvents.logCancelCheckoutRetry()
                    }
                    presenter?.onFinishCheckout()
                    finish()
                }
            }
            CheckoutStep.Time -> {
                currentStep = 2
                titleText.setText(R.string.checkout_scheduler_page_title)
                logo.visibility = View.VISIBLE
                btnClose.visibility = View.GONE
                logo.setOnClickListener {
                    AnalyticsEvents.logCheckoutBackOutOfTime()
                    onBackPressed()
                }
            }
            else -> {
                // Any other step, including null, is treated as the address stage: nothing ahead
                // of index 0 is highlighted and close exits checkout.
                currentStep = 0
                titleText.setText(R.string.checkout_address_page_title)
                logo.visibility = View.GONE
                btnClose.visibility = View.VISIBLE

                btnClose.setOnClickListener {
                    AnalyticsEvents.logCheckoutBackOutOfAddress()
                    finish()
                }

            }
        }

        // Clamps to the last child so a step index beyond the layout size cannot go past it; for
        // example, Map (4) with three children gives min(4, 2) = 2, so all three are highlighted.
        val length = min(currentStep, lastIndex)

        // Children 0..length become fully opaque with the complete tint; only ImageView children
        // are tinted, other views only change alpha.
        if (length >= 0) {
            for (i in 0..length) {
                val child = layout.getChildAt(i)
                (child as? ImageView)?.setColorFilter(completeColor)
                child.alpha = 1f
            }
        }

        // With five children and the Time step, length is 2, so children 3 and 4 take the not-done
        // tint at half alpha.
        if (length < lastIndex) {
            for (i in (length + 1)..lastIndex) {
                val child = layout.getChildAt(i)
                // On CompleteError the remaining steps take the error tint and stay fully opaque
                // instead of fading.
                if (step != CheckoutStep.CompleteError)
                    (child as? ImageView)?.setColorFilter(notColor)
                else
                    (child as? ImageView)?.setColorFilter(errorColor)

                child.alpha = if (step != CheckoutStep.CompleteError) 0.5f else 1f
            }
        }

        // Only Complete hides the whole header; CompleteError keeps it visible so the close button
        // stays reachable.
        if (CheckoutStep.Complete == step) {
            layout.visibility = View.GONE
            progressView.visibility = View.GONE
            getStepCardView()?.visibility = View.GONE
        } else {
            layout.visibility = View.VISIBLE
            progressView.visibility = View.VISIBLE
            getStepCardView()?.visibility = View.VISIBLE
        }
    }

    /**
     * Opening the time slot screen first records the current back stack depth in the presenter;
     * isAssignableFrom is also true for supertypes of TimeSlotFragment.
     */
    override fun pushScreen(clazz: Class<out Fragment>, args: Bundle?) {
        if (clazz.isAssignableFrom(TimeSlotFragment::class.java)) {
            presenter?.updateBackStack(supportFragmentManager.backStackEntryCount)
        }
        // Both completion fragments are pushed without transition animations; every other screen
        // slides in and out.
        if (clazz == CheckoutCompleteFragment::class.java || clazz == app.checkout.ui.CheckoutCompleteFragment::class.java)
            appDelegate.pushFragment(clazz, args)
        else
            appDelegate.pushFragment(clazz, args,
                R.anim.slide_in_left,
                R.anim.slide_out_right,
                R.anim.slide_in_right,
                R.anim.slide_out_left
            )
    }

    /**
     * Results for codes 6 and 7 are consumed here and never reach the base class; data is expected
     * to be the id of the pressed dialog button.
     */
    override fun onExtraResult(requestCode: Int, resultCode: Int, data: Any?) {
        // Request codes of the payload error dialogs
        if (requestCode == 6 ||
            requestCode == 7
        ) {

            // A non-Int result, such as a dismissal without a button, yields null and is ignored.
            val id: Int? = if (data is Int) data else null
            when {
                id == null -> {
                }

                id == R.id.btnReturnToCart -> {
                    // Sends result code 5 with the stored payload errors to whoever waits for it,
                    // then closes checkout.
                    ArgumentsManager.dispatchResult(5, RESULT_OK, presenter?.getPayloadErrors())
                    finish()
                }

                id == R.id.btnGotoAvailableTime -> {
                    // If the presenter is null the whole handler returns without popping.
                    val coins: Int = presenter?.getCoinsBalance() ?: return
                    presenter?.onAvailableTimeSelected()
                    popTo(
                        coins
                    )
                }

                id == R.id.btnCheckoutDialogTop -> presenter?.showGenericError()

                id == R.id.btnCheckoutDialogBottom -> presenter?.showGenericError()

                id == R.id.btnReturnToCardWithCoinsChanged -> {

                    // The balance is read before the coin selection is cleared, and popTo gets one
                    // more than it; with a balance of 3, popTo(4) is called.
                    val coins: Int = presenter?.getCoinsBalance() ?: return
                    presenter?.clearCoinSelection()
                    popTo(coins + 1)
                }
            }
            return
        }
        super.onExtraResult(requestCode, resultCode, data)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The payment wrapper sees every activity result before the base class does.
        ZaloPayWrapper.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * On Complete and CompleteError the back press is swallowed, so only the close button leaves
     * those screens.
     */
    override fun onBackPressed() {
        when {
            presenter?.getState()?.value == CheckoutStep.CompleteError -> return
            presenter?.getState()?.value == CheckoutStep.Complete -> return
            else -> super.onBackPressed()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Extras are read before the layout is set; a missing CHECKOUT_ID finishes at once, before
        // any presenter setup or observer is attached.
        val checkoutId = intent.getStringExtra("CHECKOUT_ID")
        // A missing note becomes an empty string, so setOrderNote always gets a non-null value.
        val note: String = intent.getStringExtra("ORDER_NOTE") ?: ""

        if (checkoutId == null) {
            finish()
            return
        }

        setContentView(getLayoutId())

        // Runs before the presenter receives the checkout id and note.
        this.loadCheckout()

        val progressView = getProgressView()
        if (progressView != null) {
            // Shows the logo and title; these lookups use !! and throw if the progress view lacks
            // them.
            progressView.findViewById<ImageView>(ViewIds.ivCheckoutLogo)!!.visibility = View.VISIBLE
            progressView.findViewById<TextView>(ViewIds.tvCheckoutTitle)!!.visibility = View.VISIBLE
        }

        presenter?.setCheckoutId(checkoutId)
        presenter?.setOrderNote(note)

        // Observers are bound to this activity's lifecycle, so updates only arrive while it is at
        // least started.
        presenter?.getState()?.observe(this, Observer<CheckoutStep> { step -> updateStepIndicator(step) })

        presenter?.getMessageLiveData()?.observe(this, Observer<String?> { path ->
            if (path != null) {
                WebFragment.openWebWithTitle(this, null, path, TrackingType.Screen.how_to_use)
                presenter?.onHelpDismissed()
            }
        })

        // On a fresh start the container is empty and the first screen is pushed; after recreation
        // the restored fragment is kept.
        if (supportFragmentManager.findFragmentById(delegateId) == null) {
            showInitialFragment()
        }

    }

    override fun onDestroy() {
        // Removes this activity's observers from the presenter's LiveData before the base
        // teardown.
        presenter?.getState()?.removeObservers(this)
        presenter?.getMessageLiveData()?.removeObservers(this)
        super.onDestroy()
    }

    /**
     * Must stay in step with the codes checked in onExtraResult.
     */
    override fun getRequestCodes(): List<Int>? {
        return listOf(6, 7)
    }


    private fun showTimeoutDialog() {
        // Clears the stored error first, so no earlier payload error lingers while the timeout
        // dialog is shown.
        presenter?.setPayloadErrors(null)
        // Not cancelable; its only button is btnReturnToCart, which onExtraResult turns into a
        // return to the cart.
        MessageDialogFragment.show(
            this,
            message = Text(R.string.checkout_timeout_message),
            buttons = arrayOf(Button2(R.id.btnReturnToCart, R.string.popup_button_close_title)),
            extras = hashMapOf<String, Any>("DIALOG_CANCELABLE" to false)
        )
    }

    /**
     * A PayloadErrors that handlePayloadError rejects, and any other error, goes on to the base
     * handler.
     */
    override fun handleError(e: Throwable?) {
        if (e is CheckoutTimeout) {
            showTimeoutDialog()
        } else if (e !is PayloadErrors || !handlePayloadError(e)) {
            super.handleError(e)
        }
    }

    @SuppressLint("StringFormatInvalid")
    override fun handlePayloadError(error: PayloadErrors): Boolean {
        // Error codes in targetCodes get a promotion confirm dialog and return true without
        // storing the error in the presenter.
        if (error.code in PayloadErrors.targetCodes) {
            val idDish = object : ConfirmDialog.ConfirmListener {
                // Action 0 retries checkout and any other action opens the cart; in both cases the
                // cart is then reset.
                override fun onButtonClick(action: Int) {
                    // The first button continues the checkout, the second one opens the cart
                    if (action == 0) {
                        presenter?.onRetryCheckout()
                    } else {
                        CartFragment.startCart(this@CheckoutActivity2)
                    }

                    checkoutRepository?.resetCart()
                }

                override fun onDismiss() {

                }
            }
            // Ends up holding the names of the last line item whose code is in targetCodes; it
            // stays empty if none match.
            var nameDish = ""
            // The loop variable shadows the error parameter, so inside the loop error means the
            // line item error.
            for (error in error.lineItemErrors) {
                if (error.errorCode in PayloadErrors.targetCodes) {
                    nameDish =
                        "${error.productVariant?.product?.name} ${error.productVariant?.name}"
                }
            }
            val bodyConfirmPopUp1 = getString(
                R.string.promotion_popup_message_text,
                nameDish
            )
            // The product name inside the message is set in the bold font loaded from the app
            // assets.
            val bodyConfirmPopUp2 = SpannableStringBuilder(bodyConfirmPopUp1)
            val titleConfirmPopUp = getString(
                R.string.promotion_popup_title_text
            )
            val fontBold = "fonts/Montserrat-Bold.ttf"
            val assetManager = resources.assets
            ConfirmDialog.showFromActivity(
                this,
                titleConfirmPopUp,
                bodyConfirmPopUp2.setFontForText(
                    fontBold,
                    nameDish,
                    assetManager
                ),
                listOf(
                    getString(R.string.promotion_popup_continue_checkout_btn),
                    getString(R.string.promotion_popup_return_cart_btn)
                ),
                idDish
            )
            return true
        }
        // From here on the error is stored so the return-to-cart result can pass it on.
        presenter?.setPayloadErrors(error)
        val total = presenter?.getTotalAmount()
        val address = presenter?.getAddresses()
        val dishList = presenter?.getCartItems()

        // The generic not-available dialog is used only when total, addresses and cart items are
        // all present; try again is offered unless the presenter reports the checkout as finished.
        val dialogBuilder = if (total != null && address != null && dishList != null) {
            val isTryAgain = presenter?.isCheckoutFinished != true
            CheckoutNotAvailableDialog.create(error, total, address, dishList, isTryAgain, presenter?.getCheckoutId())
        } else
            null
        // When a builder exists it is enqueued and none of the per-code dialogs below is shown.
        if (dialogBuilder != null) {
            dialogBuilder.enqueue(this)
        } else if (error.errorType == PayloadErrors.ErrorType.DiscountCodeError && error.code == 5L) {
            val title = Text(R.string.checkout_product_info_change_title)
            val message = Text(error.message ?: "")
            val configs =
                hashMapOf<String, Any>()

            // Each dialog below is made non-cancelable only when the presenter reports the
            // checkout as finished.
            if (presenter?.isCheckoutFinished == true)
                configs["DIALOG_CANCELABLE"] = false

            MessageDialogFragment.show(
                this,
                title,
                message,
                buttons = arrayOf(
                    Button2(
                        R.id.btnReturnToCart,
                        R.string.popup_not_enough_to_checkout_return_cart
                    )
                ),
                extras = configs
            )
        } else if ((error.errorType == PayloadErrors.ErrorType.DiscountCodeError &&
                    (error.code.toInt() == 5 || error.code.toInt() == 4 || error.code.toInt() == 2 || error.code.toInt() == 1 || error.code.toInt() == 3 || error.code.toInt() == 6))
        ) {
            val title = Text(R.string.checkout_product_info_change_title)
            val message = Text(
                getString(
                    R.string.checkout_payload_error_message,
                    getString(R.string.checkout_payload_discountcode_error_message)
                )
            )
            val configs =
                hashMapOf<String, Any>()

            if (presenter?.isCheckoutFinished == true)
                configs["DIALOG_CANCELABLE"] = false

            MessageDialogFragment.show(
                this,
                title,
                message,
                buttons = arrayOf(
                    Button2(
                        R.id.btnReturnToCart,
                        R.string.popup_not_enough_to_checkout_return_cart
                    )
                ),
                extras = configs
            )
        } else if (error.errorType == PayloadErrors.ErrorType.LineItemError && error.code == 2L) {
            val title = Text(R.string.checkout_product_info_change_title)
            val message = Text(getString(R.string.checkout_product_not_found_message))
            val configs =
                hashMapOf<String, Any>()

            if (presenter?.isCheckoutFinished == true)
                configs["DIALOG_CANCELABLE"] = false

            MessageDialogFragment.show(
                this,
                title,
                message,
                buttons = arrayOf(
                    Button2(
                        R.id.btnReturnToCart,
                        R.string.popup_not_enough_to_checkout_return_cart
                    )
                ),
                extras = configs
            )
        } else if (error.errorType == PayloadErrors.ErrorType.LineItemError && (error.code == 3L || error.code == 4L)) {
            val title = Text(R.string.checkout_product_info_change_title)
            val message = Text(getString(R.string.checkout_product_info_change_message))
            val configs =
                hashMapOf<String, Any>()

            if (presenter?.isCheckoutFinished == true)
                configs["DIALOG_CANCELABLE"] = false

            MessageDialogFragment.show(
                this,
                title,
                message,
                buttons = arrayOf(
                    Button2(
                        R.id.btnReturnToCart,
                        R.string.popup_not_enough_to_checkout_return_cart
                    )
                ),
                extras = configs
            )

        } else if (error.errorType == PayloadErrors.ErrorType.LineItemError && error.code == 1L) {
            val message = Text(R.string.checkout_low_in_stock_message)
            val icon = ResourceUtils.getUri(R.drawable.dialog_error_icon)
            val configs =
                hashMapOf<String, Any>()

            configs["DIALOG_OUT_OF_STOCK"] = true
            if (presenter?.isCheckoutFinished == true)
                configs["DIALOG_CANCELABLE"] = false


            MessageDialogFragment.show(
                this,
                message,
                image = icon,
                buttons = arrayOf(
                    Button2(
                        R.id.btnGotoAvailableTime,
                        R.string.checkout_low_in_stock_buy_next_day
                    ),
                    Button2(R.id.btnReturnToCart, R.string.checkout_low_in_stock_change_quantity)
                ),
                extras = configs
            )
        } else if (error.errorType == PayloadErrors.ErrorType.ShippingError && error.code == 2L) {
            val message = Text(R.string.checkout_delivery_time_busy_time_message)
            val icon = ResourceUtils.getUri(R.drawable.dialog_error_icon)
            val configs =
                hashMapOf<String, Any>()

            configs["DIALOG_OUT_OF_STOCK"] = true
            if (presenter?.isCheckoutFinished == true)
                configs["DIALOG_CANCELABLE"] = false


            MessageDialogFragment.show(
                this,
                message,
                image = icon,
                buttons = arrayOf(
                    Button2(
                        R.id.btnGotoAvailableTime,
                        R.string.checkout_low_in_stock_buy_next_day
                    ),
                    Button2(
                        R.id.btnReturnToCart,
                        R.string.popup_cart_update_product_title
                    )
                ),
                extras = configs
            )
        } else if (error.errorType == PayloadErrors.ErrorType.ShippingError && error.code == 1L) {
            val message = Text(R.string.checkout_delivery_time_invalid_message)
            val icon = ResourceUtils.getUri(R.drawable.dialog_error_icon)
            val configs =
                hashMapOf<String, Any>()

            configs["DIALOG_OUT_OF_STOCK"] = true
            if (presenter?.isCheckoutFinished == true)
                configs["DIALOG_CANCELABLE"] = false

            MessageDialogFragment.show(
                this,
                message,
                image = icon,
                buttons = arrayOf(
                    Button2(
                        R.id.btnGotoAvailableTime,
                        R.string.checkout_low_in_stock_buy_next_day
                    ),
                    Button2(
                        R.id.btnReturnToCart,
                        R.string.popup_cart_update_product_title
                    )
                ),
                extras = configs
            )
        } else {
            // Any unmatched type and code pair returns false, so handleError hands it to the base
            // error handler.
            return false
        }

        return true
    }

    companion object
}
