/*
 * Starts the payment for the checkout's chosen method as soon as the view exists, and turns the
 * outcome into a success, failure, processing or error-dialog state. onViewCreated registers
 * observers on the view model's ZaloPay result, processing flag and payment status before calling
 * startPaymentByMethod, so results produced by that call are already observed. Card, ATM and SCB
 * payments open CheckoutWebActivity with request code 11 or 22, and onActivityResult routes its
 * answer back into the ZaloPay result data or into handleWebResult. Every failure passes through
 * handlePaymentError and every success through handlePaymentSuccess. isProcessing and the
 * main-thread handler that posts completeRunnable are shared across these paths, and onDestroyView
 * unregisters the observers.
 */
package app.payment.zalopay

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import app.renletec.RenleTecFragment
import app.renletec.RenleTecFragment.RenleTecNavigator
import app.api.ApiErrorException
import app.bank.AtmModel
import app.cart.AnalyticsEvents
import app.cart.PaymentRepository
import app.checkout.ui.CheckoutCompleteFragment as CheckoutErrorDialogFragment
import app.checkout.ui.CheckoutCompleteFragment.FailureType
import app.checkout2.CheckoutActivity2
import app.checkout2.CheckoutStep
import com.sylatra.consumer.R.id as ViewIds
import app.data.model.PaymentMethod
import app.di2.InjectingFragment
import app.dialog2.Button
import app.dialog2.Text
import app.dialog4.MessageDialogFragment
import app.ext.currentLocale
import app.ext.toTitleCase
import app.home.HomeFragment
import app.navigation.ActivityLauncher
import app.orderdetail.OrderDetailFragment
import app.payment.PaymentProcessingFragment
import com.norvonor.lib.app.ResolvableLiveData
import com.norvonor.lib.app.ResultObserver
import com.sylatra.consumer.R
import com.sylatra.data.error.ApolloErrors
import com.sylatra.data.error.PayloadErrors
import com.sylatra.presentation.scope.activity.checkout.CheckoutActivityViewModel
import com.sylatra.presentation.scope.fragment.checkout.web.CheckoutWebActivity
import com.sylatra.zalo.pay.ZaloPayWrapper
import di.members.ExpiredDialogFragment

/**
 * Final checkout screen: starts the payment for the chosen method and renders its result.
 */
class CheckoutCompleteFragment : InjectingFragment(), RenleTecNavigator {
  /**
   * Assigned from outside the class; every use is null-checked, so with no view model no payment
   * starts, orderId reads 0 and paymentMethod reads COD.
   */
  @JvmField
  var viewModel: CheckoutViewModel? = null
  /**
   * Used only by the ZALO branch, which passes it the order token and the view model's ZaloPay
   * result data.
   */
  @JvmField
  var zaloPayLauncher: PaymentRepository? = null
  /**
   * Set true when a payment starts; reset by handlePaymentError, navigateNext, and by
   * showSuccessState when nothing is processing.
   */
  private var isProcessing = false
  /**
   * Lazy main-looper handler, so completeRunnable runs on the UI thread and can be cancelled with
   * removeCallbacks.
   */
  private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

  // Replaces the status views with the account security screen.
  private val completeRunnable = Runnable {
    // The runnable can fire two seconds after it is posted, after onDestroyView, so it does
    // nothing once the view is gone.
    val view = view ?: return@Runnable
    view.findViewById<LinearLayout>(ViewIds.statusContainer).visibility = View.GONE
    view.findViewById<TextView>(ViewIds.titleText).visibility = View.GONE
    view.findViewById<ImageView>(ViewIds.statusImage).visibility = View.GONE
    // replace discards whatever fragment already sits in the container, so running the runnable
    // twice still leaves a single RenleTecFragment.
    childFragmentManager.beginTransaction().replace(
        R.id.layoutContainerInComplete,
        RenleTecFragment()
    ).commit()
  }

  companion object Launcher {
    fun launch(from: Fragment?) {
      // Returns silently unless the caller is hosted in CheckoutActivity2; that activity is asked
      // to push this screen.
      val activity = from?.activity as? CheckoutActivity2 ?: return
      activity.pushScreen(CheckoutCompleteFragment::class.java)
    }
  }

  /**
   * Looked up on the parent fragment, activity or context; returning true means the errors were
   * fully handled and nothing else is shown.
   */
  interface PayloadErrorHandler {
    fun handlePayloadError(errors: PayloadErrors): Boolean
  }

  @SuppressLint("MissingPermission")
  private fun handlePaymentError(throwable: Throwable?): Boolean {
    // Cleared first, so every exit path leaves the processing flag false.
    isProcessing = false
    val view = this.view
    // OrderProcessingException skips the typed checks below and always ends in
    // PaymentProcessingFragment.
    val isProcessingError = throwable is ZaloPayWrapper.OrderProcessingException
    if (throwable != null && !isProcessingError) {
      if (throwable is ZaloPayWrapper.OrderExpiredException) {
        activity?.let { ExpiredDialogFragment.show(it) }
        return true
      }
      // These exception types arrive on the error channel but mean the payment went through, so
      // they take the success path.
      if (throwable is ZaloPayWrapper.PaymentSuccessException || throwable is CheckoutActivityViewModel.PaymentWithSCBSuccessException) {
        handlePaymentSuccess()
        return true
      }
      if (throwable is ApiErrorException) {
        // Only API errors pass their numeric code on to the dialog.
        showPaymentErrorDialog(FailureType.ServerError, throwable.code)
        return true
      }
      // When no handler exists or it returns false, the error falls through to the ApolloErrors
      // check and then to the generic handling.
      if (throwable is PayloadErrors) {
        val handler = findPayloadErrorHandler()
        if (handler != null && handler.handlePayloadError(throwable)) {
          return true
        }
      }
      // Only an exact minCode of 1000 gets the not-enough-coin dialog; any other ApolloErrors take
      // the generic path.
      if (throwable is ApolloErrors && throwable.minCode == 1000) {
        MessageDialogFragment.show(
            activity,
            Text(R.string.checkout_brivinix_not_enough_coin_text),
            extras = HashMap<String, Any>().apply {
              // Makes the dialog non-cancelable, so it can only be closed through its single
              // button.
              put("DIALOG_CANCELABLE", false)
            },
            buttons = arrayOf(
                Button(
                    R.id.btnReturnToCardWithCoinsChanged,
                    R.string.popup_exit_yes
                )
            )
        )
        return true
      }
    }
    if (isProcessingError) {
      PaymentProcessingFragment.show(activity)
      return true
    }
    // Online methods report failures in a dialog; COD, wire transfer and POS show the in-place
    // failure state instead.
    if (paymentMethod != PaymentMethod.COD && paymentMethod != PaymentMethod.WIRE_TRANSFER && paymentMethod != PaymentMethod.POS) {
      if (throwable == null) {
        showPaymentErrorDialog(FailureType.Unpaid)
      } else {
        // The message is matched against the FailureType string forms: matching Unpaid keeps
        // Unpaid, matching PaymentError picks PaymentError, and anything else, including a null
        // message, becomes ServerError.
        val text = throwable.message
        var failureType = FailureType.Unpaid
        if (text != failureType.toString()) {
          failureType = FailureType.PaymentError
          if (text != failureType.toString()) {
            failureType = FailureType.ServerError
          }
        }
        CheckoutErrorDialogFragment.show(activity, failureType)
      }
      return false
    }
    // With no view left (after onDestroyView), an offline-method failure shows nothing.
    if (view != null) {
      showFailureState(view)
    }
    return false
  }

  @SuppressLint("MissingPermission")
  private fun handlePaymentSuccess() {
    val viewModel = viewModel
    if (viewModel != null) {
      viewModel.notifyPaymentSucceeded()
    } else {
      showSuccessState()
    }
    if (viewModel != null) {
      viewModel.onPaymentHandled()
    }
  }

  private fun startPaymentByMethod() {
    // Set before the view check, so the flag stays true even if the view is already gone and
    // nothing starts.
    isProcessing = true
    val view = view ?: return

    // INVISIBLE rather than GONE keeps the container's space in the layout while the title shows
    // the in-progress text.
    view.findViewById<LinearLayout>(ViewIds.statusContainer).visibility = View.INVISIBLE
    view.findViewById<TextView>(ViewIds.titleText).setText(R.string.checkout_inprogress_title)
    view.findViewById<ImageView>(ViewIds.statusImage).setImageResource(2131231079)

    when (paymentMethod) {
      PaymentMethod.COD, PaymentMethod.POS, PaymentMethod.WIRE_TRANSFER -> {
        // The paymentMethod getter falls back to COD and is never null, so the !! here cannot
        // throw.
        viewModel?.startPaymentRequest(
            orderId,
            paymentMethod!!,
            onSuccess = { handlePaymentSuccess() },
            onError = { handlePaymentError(it) },
            retry = false
        )
      }

      PaymentMethod.ATM -> {
        // Requires orderInfoValue to be non-null, otherwise the !! throws; the returned URL opens
        // the web checkout under request code 11.
        viewModel?.startPaymentWithLanguage(
            orderToken = orderInfo?.token!!,
            paymentMethod = PaymentMethod.ATM,
            orderId = orderId,
            onSuccess = { startCheckoutWebActivity(it, 11) },
            onError = { handlePaymentError(it) },
            language = resources.configuration.currentLocale().language
        )
      }

      PaymentMethod.CREDIT_CARD -> {
        viewModel?.startPaymentWithLanguage(
            orderToken = orderInfo?.token!!,
            paymentMethod = PaymentMethod.CREDIT_CARD,
            orderId = orderId,
            onSuccess = { startCheckoutWebActivity(it, 11) },
            onError = { handlePaymentError(it) },
            language = resources.configuration.currentLocale().language
        )
      }

      PaymentMethod.ZALO -> {
        // Captures the activity and view model once, so the success lambda uses the same non-null
        // instances; when either is missing, ZaloPay is not started.
        val activityArg = activity
        val viewModel = viewModel
        if (activityArg != null && viewModel != null) {
          viewModel.startZaloPayPayment(
              orderToken = orderInfo?.token!!,
              paymentMethod = PaymentMethod.ZALO,
              orderId = orderId,
              onSuccess = { token ->
                zaloPayLauncher?.payWithZalo(
                    activityArg,
                    token,
                    viewModel.zaloPayResultLiveData
                )
              },
              onError = { handlePaymentError(it) }
          )
        }
      }

      // SCB needs no order token and uses request code 22, so its result reaches handleWebResult
      // instead of the ZaloPay result data.
      PaymentMethod.SCB_GATEWAY -> {
        viewModel?.startScbPayment(
            paymentMethod = PaymentMethod.SCB_GATEWAY,
            orderId = orderId,
            onSuccess = { startCheckoutWebActivity(it, 22) },
            onError = { handlePaymentError(it) },
            language = resources.configuration.currentLocale().language
        )
      }

      else -> {}
    }
  }

  /**
   * Searches the parent fragment, then the activity, then the context, and returns the first that
   * implements the interface, or null.
   */
  private fun findPayloadErrorHandler(): PayloadErrorHandler? {
    val parentFragment1 = parentFragment as? PayloadErrorHandler
    if (parentFragment1 != null) {
      return parentFragment1
    }

    val activity = activity as? PayloadErrorHandler
    if (activity != null) {
      return activity
    }

    return context as? PayloadErrorHandler
  }

  /**
   * The onError callbacks return the Boolean produced by handlePaymentError, which tells the view
   * model whether the error got dedicated handling.
   */
  interface CheckoutViewModel {
    fun startPaymentRequest(
      orderId: Long,
      paymentMethod: PaymentMethod,
      onSuccess: () -> Unit,
      onError: (Throwable) -> Boolean,
      retry: Boolean
    )
    fun notifyPaymentSucceeded()
    fun onPaymentHandled()
    fun handleWebResult(result: Uri, onError: (Throwable) -> Boolean)
    fun setPaymentProcessing(processing: Boolean)
    fun startZaloPayPayment(
      orderToken: String,
      paymentMethod: PaymentMethod,
      orderId: Long,
      onSuccess: (String) -> Unit,
      onError: (Throwable) -> Boolean
    )
    fun setObservingResults(enabled: Boolean)
    fun startScbPayment(
      paymentMethod: PaymentMethod,
      orderId: Long,
      onSuccess: (String) -> Unit,
      onError: (Throwable) -> Boolean,
      language: String
    )
    val orderCode: String?
    val orderReference: String?
    val orderIdValue: Long
    val orderInfoValue: AtmModel?
    val processingLiveData: LiveData<Boolean?>?
    val paymentStatusLiveData: ResolvableLiveData<String?>?
    val paymentMethod: PaymentMethod?
    val isCheckoutFinished: Boolean
    /**
     * Written by the ZaloPay launcher and by onActivityResult for request code 11, and read by the
     * observer registered in onViewCreated.
     */
    val zaloPayResultLiveData: ResolvableLiveData<ZaloPayWrapper.PaymentResult?>
    fun trackScreen(screen: CheckoutStep)
    /**
     * A true return means a retry was taken, and handleZaloPayResult then stops without judging
     * the status.
     */
    fun tryRetryPayment(onRetry: () -> Unit, onError: (Throwable?) -> Boolean): Boolean
    fun startPaymentWithLanguage(
      orderToken: String,
      paymentMethod: PaymentMethod,
      orderId: Long,
      onSuccess: (String) -> Unit,
      onError: (Throwable) -> Boolean,
      language: String
    )
  }

  private val orderId: Long
    get() {
      val viewModel = viewModel
      // Falls back to 0 when there is no view model.
      return viewModel?.orderIdValue ?: 0L
    }
  private val paymentMethod: PaymentMethod?
    get() = viewModel?.paymentMethod ?: PaymentMethod.COD
  private val orderInfo: AtmModel?
    get() = viewModel?.orderInfoValue

  private fun showPaymentErrorDialog(
    failureType: FailureType,
    statusCode: Int? = null
  ) {
    CheckoutErrorDialogFragment.show(activity, failureType, statusCode)
  }

  private fun startCheckoutWebActivity(url: String, requestCode: Int) {
    // The request code picks the branch onActivityResult takes when the web activity returns.
    CheckoutWebActivity.launch(this, requestCode, url)
  }

  private fun handleZaloPayResult(data: ZaloPayWrapper.PaymentResult) {
    // The Any? entry is compared with equals, so only an Int of -1 counts as the user cancelling.
    val isUserCancel = data.data["RESULT_ERROR_CODE"] == -1
    // A cancel only exits checkout for the ZALO method; for web methods the result falls through
    // to the retry and status checks.
    if (isUserCancel && paymentMethod == PaymentMethod.ZALO) {
      val context = context
      if (context != null) {
        ZaloPayWrapper.clearState(context)
        val activity1 = activity as? CheckoutActivity2
        if (activity1 != null) {
          activity1.exitCheckout()
        }
        val activity2 = activity as? CheckoutActivity2
        if (activity2 != null) {
          activity2.exitCheckout()
        }
      }
      return
    }
    val status = data.data["RESULT_STATUS"] as? ZaloPayWrapper.PaymentEvent
    // Retry is tried before the status is read, even for a succeeded status; with no view model it
    // counts as not retried.
    val retried = viewModel?.tryRetryPayment(
        onRetry = { handlePaymentSuccess() },
        onError = { handlePaymentError(it) }) ?: false
    if (retried) {
      return
    }
    // For example, a web result whose status=1 was stored as PaymentSucceeded ends in success;
    // anything else calls handlePaymentError(null), which shows the Unpaid dialog for online
    // methods.
    if (status == ZaloPayWrapper.PaymentEvent.PaymentSucceeded) {
      handlePaymentSuccess()
    } else {
      handlePaymentError(null)
    }
  }

  /**
   * Shows the success title and buttons; while processingLiveData is true, the security screen is
   * swapped in after 2000 ms.
   */
  private fun showSuccessState() {
    val view = view ?: return
    view.findViewById<LinearLayout>(ViewIds.statusContainer).visibility = View.VISIBLE
    view.findViewById<TextView>(ViewIds.titleText).visibility = View.VISIBLE
    view.findViewById<ImageView>(ViewIds.statusImage).visibility = View.VISIBLE
    view.findViewById<TextView>(ViewIds.titleText).setText(R.string.checkout_success_title)
    view.findViewById<ImageView>(ViewIds.statusImage).setImageResource(2131231080)

    view.findViewById<TextView>(ViewIds.primaryButton).setText(R.string.checkout_view_cart_title)
    view.findViewById<TextView>(ViewIds.primaryButton).setOnClickListener { finishToOrderDetail() }
    view.findViewById<TextView>(ViewIds.secondaryButton).text =
        getString(R.string.checkout_continue_shopping_title).toTitleCase()
    view.findViewById<TextView>(ViewIds.secondaryButton).setOnClickListener { navigateToShop() }
    if (viewModel?.processingLiveData?.value == true) {
      mainHandler.postDelayed(completeRunnable, 2000L)
    } else {
      isProcessing = false
    }
  }

  private fun navigateToShop() {
    // When processing and the processing container is visible, a tap skips the pending delay: it
    // cancels the posted runnable and runs it now instead of navigating.
    if (viewModel?.processingLiveData?.value == true) {
      val processingView = view?.findViewById<FrameLayout>(ViewIds.processingContainer)
      if (processingView != null && processingView.visibility == View.VISIBLE) {
        mainHandler.removeCallbacks(completeRunnable)
        completeRunnable.run()
        return
      }
    }
    AnalyticsEvents.logContinueShoppingAfterCheckout()
    HomeFragment.startFromFragment(this)
  }

  private fun finishToOrderDetail() {
    if (viewModel?.processingLiveData?.value == true) {
      val processingView = view?.findViewById<FrameLayout>(ViewIds.processingContainer)
      if (processingView != null && processingView.visibility == View.VISIBLE) {
        mainHandler.removeCallbacks(completeRunnable)
        completeRunnable.run()
        return
      }
    }
    // Logs the order code and reference, hands an OrderDetailFragment built from them to
    // communicator (skipped when null), then finishes the host activity.
    AnalyticsEvents.logReviewCompletedOrder(viewModel?.orderCode, viewModel?.orderReference)
    communicator?.register(
        OrderDetailFragment.create(viewModel?.orderCode, viewModel?.orderReference)
    )
    activity?.finish()
  }

  /**
   * Retry calls startPaymentByMethod again with the same method; the secondary button simply
   * finishes the activity.
   */
  private fun showFailureState(view: View) {
    view.findViewById<LinearLayout>(ViewIds.statusContainer).visibility = View.VISIBLE
    view.findViewById<TextView>(ViewIds.titleText).setText(R.string.checkout_process_error_title)
    view.findViewById<ImageView>(ViewIds.statusImage).setImageResource(2131231078)
    view.findViewById<TextView>(ViewIds.primaryButton).setText(R.string.checkout_retry_payment_title)
    view.findViewById<TextView>(ViewIds.primaryButton).setOnClickListener {
      startPaymentByMethod()
    }

    view.findViewById<TextView>(ViewIds.secondaryButton).text =
        getString(R.string.checkout_view_cart_success_title).toTitleCase()
    view.findViewById<TextView>(ViewIds.secondaryButton).setOnClickListener {
      activity?.finish()
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? = inflater.inflate(R.layout.complete_checkout_fragment, container, false)

  override fun onDestroyView() {
    // Observers are removed before super; the status value is nulled so a recreated view's
    // observer receives null, which it ignores, instead of the old status.
    viewModel?.setObservingResults(false)
    viewModel?.zaloPayResultLiveData?.removeResultObservers(this)
    viewModel?.processingLiveData?.removeObservers(this)
    viewModel?.paymentStatusLiveData?.removeResultObservers(this)
    viewModel?.paymentStatusLiveData?.value = null
    super.onDestroyView()
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    viewModel?.trackScreen(CheckoutStep.Complete)
    viewModel?.setObservingResults(true)
    // Observed with the fragment as owner and request code 3, which matches
    // removeResultObservers(this) in onDestroyView.
    viewModel?.zaloPayResultLiveData?.observe(this, object : ResultObserver<ZaloPayWrapper.PaymentResult?> {
      override fun getRequestCode(): Int = 3

      override fun onChanged(result: ZaloPayWrapper.PaymentResult?): Boolean {
        if (result != null) {
          handleZaloPayResult(result)
        }
        return true
      }
    })

    // Any non-null value, true or false, redraws the success state; this is the path
    // notifyPaymentSucceeded relies on.
    viewModel?.processingLiveData?.observe(viewLifecycleOwner) { processing ->
      if (processing != null) showSuccessState()
    }

    viewModel?.paymentStatusLiveData?.observe(this, object : ResultObserver<String?> {
      override fun getRequestCode(): Int = 3

      override fun onChanged(status: String?): Boolean {
        // Only FAIL, PROCESSING and CANCEL react; other statuses and null are ignored.
        if (status != null && status == "FAIL") {
          showPaymentErrorDialog(FailureType.PaymentError)
        } else if (status != null && status == "PROCESSING") {
          PaymentProcessingFragment.show(activity)
        } else if (status != null && status == "CANCEL") {
          showPaymentErrorDialog(FailureType.Unpaid)
        }
        return true
      }
    })
    // Started last, so all observers are in place before any result can arrive.
    startPaymentByMethod()
  }

  /**
   * Runs as the RenleTecNavigator callback: it hides the processing container and restores the
   * success views without scheduling completeRunnable.
   */
  override fun navigateNext() {
    isProcessing = false
    val view = view ?: return
    view.findViewById<FrameLayout>(ViewIds.processingContainer).visibility = View.GONE
    view.findViewById<LinearLayout>(ViewIds.statusContainer).visibility = View.VISIBLE
    view.findViewById<TextView>(ViewIds.titleText).visibility = View.VISIBLE
    view.findViewById<ImageView>(ViewIds.statusImage).visibility = View.VISIBLE
    view.findViewById<TextView>(ViewIds.titleText).setText(R.string.checkout_success_title)
    view.findViewById<ImageView>(ViewIds.statusImage).setImageResource(2131231080)

    view.findViewById<TextView>(ViewIds.primaryButton).setText(R.string.checkout_view_cart_title)
    view.findViewById<TextView>(ViewIds.primaryButton).setOnClickListener { finishToOrderDetail() }
    view.findViewById<TextView>(ViewIds.secondaryButton).text =
        getString(R.string.checkout_continue_shopping_title).toTitleCase()
    view.findViewById<TextView>(ViewIds.secondaryButton).setOnClickListener { navigateToShop() }
  }

  override fun onActivityResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?
  ) {
    // A resultCode of -1 is Activity.RESULT_OK. Codes other than 11 and 22 go to super.
    val uri = data?.data
    if (requestCode != 11) {
      if (requestCode != 22) {
        super.onActivityResult(requestCode, resultCode, data)
      } else if (resultCode == -1) {
        if (uri == null) {
          showPaymentErrorDialog(FailureType.ServerError)
        } else {
          viewModel?.handleWebResult(uri) { throwable -> handlePaymentError(throwable) }
        }
      } else {
        showPaymentErrorDialog(FailureType.Unpaid)
      }
    } else {
      if (resultCode == -1 && uri != null) {
        // Marks processing, so the success state later schedules the security screen.
        viewModel?.setPaymentProcessing(true)
        // Only status=1 on an OK result records PaymentSucceeded in the held ZaloPay result.
        if (uri.getQueryParameter("status") == "1") {
          viewModel?.zaloPayResultLiveData?.resolve { result ->
            result?.data?.set("RESULT_STATUS", ZaloPayWrapper.PaymentEvent.PaymentSucceeded)
          }
          return
        }
      }
      // Every other outcome removes RESULT_STATUS, so handleZaloPayResult does not see a success
      // and reports an error.
      viewModel?.zaloPayResultLiveData?.resolve { result ->
        result?.data?.remove("RESULT_STATUS")
      }
    }
  }
}
