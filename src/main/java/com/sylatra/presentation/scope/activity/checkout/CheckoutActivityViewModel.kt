/*
 * Holds the checkout wizard's state for every step screen and turns its choices into GraphQL
 * mutations, running them on the io scheduler and publishing their results on the main thread
 * through LiveData. First a store or shipping address is sent (submitAddress), which yields the
 * delivery slots, and then the chosen slot is sent. Cash, card on delivery and wire transfer
 * complete the checkout directly. Other methods first complete it into an order and then open
 * ZaloPay or the card gateway, whose outcome comes from status polling or from the return URL.
 * checkoutId must be set before any mutation. Every subscription but the cancel goes into one
 * composite, disposed in onCleared.
 */
package com.sylatra.presentation.scope.activity.checkout

import android.net.Uri
import android.os.AsyncTask
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.bank.AtmModel
import app.bank.BankList
import app.checkout2.CheckoutActivity2
import app.checkout2.CheckoutStep
import app.communicator.ErrorLiveData
import app.data.model.PaymentMethod
import app.model.MapLocation
import app.model.PlaceAddress
import app.model2.AddressBook
import app.model2.AppliedDiscountCodeModel
import app.model2.CheckoutSummary
import app.model2.DateBlockModel
import app.model2.HourPickerModel
import app.model2.LineItemModel
import app.mutation.CheckoutCancelMutation
import app.mutation.CheckoutCompleteWithCodMutation
import app.mutation.CheckoutSubmitAddressMutation
import app.mutation.CheckoutSubmitScheduleMutation
import app.mutation.PrepareCheckoutAddressMutation
import app.places.model.PredictionsResult
import app.places.model.StructuredFormatting
import app.places.model.UserAddress
import app.prefs.ApolloWrapper
import app.prefs.LocalDataSource
import app.storage.BoxScheduleStockRepository
import app.storage.LocalStore
import app.worker.ResultLiveData
import com.google.common.base.Optional
import com.norvonor.lib.app.ResolvableLiveData
import com.sylatra.data.error.PayloadErrors
import com.sylatra.data.type.AddressInput
import com.sylatra.data.type.PaymentInput
import com.sylatra.data.type.PaymentType
import com.sylatra.domain.CheckoutRepository
import com.sylatra.domain.CheckoutRepository.DateFormats
import com.sylatra.ui.app.worker.instance.OrderSuccessNotification
import com.sylatra.zalo.pay.ZaloPayWrapper
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import model.CheckoutStatus
import java.util.Date
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject

/**
 * The checkout wizard's state and its calls to the shop: the chosen address and delivery slot,
 * the payment method, the completion of the checkout into an order and its payment (cash, card
 * gateway, ZaloPay). One instance, scoped to CheckoutActivity, serves every checkout screen
 * through the handler interfaces that CheckoutActivity2.CheckoutView gathers.
 */
class CheckoutActivityViewModel @Inject constructor(
    private val apollo: ApolloWrapper,
    private val local: LocalDataSource,
    private val localStore: LocalStore,
    private val zaloPay: ZaloPayWrapper,
    private val orders: CheckoutRepository,
    private val worker: ResultLiveData,
    private val cart: BoxScheduleStockRepository
) : ViewModel(), CheckoutActivity2.CheckoutView {

    /**
     * Thrown into an error callback to end a gateway payment that the web result reported as
     * paid; the completion screen treats it as success.
     */
    class PaymentWithSCBSuccessException : RuntimeException()

    /**
     * Ends ZaloPay status polling with the last status read; the error path reads status.
     */
    class ZaloPayStatusException(val status: ZaloPayWrapper.OrderStatus) : RuntimeException(status.toString())

    private val disposables by lazy(CreateCompositeDisposable)
    private val mainScheduler by lazy(CoreDependencyProvider)
    private val ioScheduler by lazy(ThreadPoolDispatcher)

    private val state by lazy(ModelLiveDataFactory)
    /**
     * Help text for the current step. onHelpDismissed sets it back to null.
     */
    private val message = MutableLiveData<String?>()
    val errorState = ErrorLiveData()
    val loadingState by lazy(BooleanLiveDataFactory)
    @get:JvmName("getTotalState")
    val totalLiveData = MutableLiveData<CheckoutSummary>()
    @get:JvmName("getSlotsState")
    val slots = MutableLiveData<List<DateBlockModel>>()
    val checkoutStatus by lazy(CreateStatusLiveData)
    val orderSummary by lazy(CreateOrderSummaryLiveData)
    val orderItems by lazy(CreateOrderListLiveData)
    val userAddress by lazy(ResolvableLiveDataFactory)
    private val shippingAddress by lazy(ResultLiveDataFactory)
    private val selectedPlace = MutableLiveData<PlaceAddress>()
    private val selectedCard = MutableLiveData<AtmModel?>()
    private val suggestions = ResolvableLiveData<PredictionsResult>()
    private val search = MutableLiveData<String>()

    /**
     * Set through setCheckoutId. onCleared sends a cancel only while this id is non-empty.
     */
    @set:JvmName("setCheckoutIdValue")
    @get:JvmName("getCheckoutIdValue")
    var checkoutId: String = ""
        private set
    private var orderNote: String = ""
    private var payloadErrors: PayloadErrors? = null
    private var backStackCount: Int = 0
    /**
     * The coins applied at the payment step, sent as paidByCoin with every completion.
     * clearCoinSelection resets it to 0.
     */
    private var discountAmount: Long = 0L
    private var bankNote: String? = null
    private var banks: BankList? = null
    private var selectedAddressText: String? = null
    private var districtCheckText: String? = null
    private var addressConfirmed: Boolean = false
    /**
     * The last slot sent, so refresh can submit it again.
     */
    private var lastSlot: Pair<DateBlockModel, HourPickerModel>? = null
    /**
     * The last store and address pair sent, so refresh2 can submit it again.
     */
    private var lastAddress: Pair<String?, AddressBook?>? = null
    /**
     * The transaction id from the latest ZaloPay token or gateway URL request. Polling needs it,
     * and tryRetryPayment returns false while it is null.
     */
    private var appTransId: String? = null
    /**
     * Holds at most one status poll. Every restart or stop disposes the previous poll first.
     */
    private var polling: Disposable? = null
    /**
     * The error callback is kept here because the poll starts later than the request that supplied
     * it. tryRetryPayment replaces it.
     */
    private var zaloPayOnError: ((Throwable) -> Boolean)? = null
    private var cartItems: List<AppliedDiscountCodeModel> = emptyList()
    private var addresses: List<LineItemModel> = emptyList()

    override val submitResult: ResolvableLiveData<Boolean>? by lazy(ResolvableBooleanFactory)
    override val searchText: LiveData<String> get() = search
    override var orderCode: String? = null
        private set
    override var orderReference: String? = null
        private set
    /** The placed order's id (0 until an order is placed). */
    override val orderIdValue: Long
        get() = orderCode?.toLongOrNull() ?: 0L
    /** The chosen bank or payment option, with the token of the order it pays ("" until placed). */
    override val orderInfoValue: AtmModel?
        get() = selectedCard.value?.copy(token = orderReference.orEmpty())
    override val processingLiveData = MutableLiveData<Boolean?>()
    override val paymentStatusLiveData = ResolvableLiveData<String?>()
    override var paymentMethod: PaymentMethod? = null
        private set
    override var isCheckoutFinished: Boolean = false
        private set
    /**
     * The web gateway's return (request 11) updates the result held here; a payment that no
     * ZaloPay app reported holds an empty one, so that the shop's status of it decides.
     */
    override val zaloPayResultLiveData = object : ResolvableLiveData<ZaloPayWrapper.PaymentResult?>() {
        override fun getValue() = super.getValue() ?: ZaloPayWrapper.PaymentResultImpl()
    }

    init {
        // Banks load once per view model. Until the load emits, banks is null, so the ZaloPay and
        // card option lookups return null.
        disposables.add(localStore.getBanks().subscribeOn(ioScheduler).observeOn(mainScheduler)
            .subscribe({ banks = it }, LogErrorConsumer))
        // The status starts OPEN. Payment moves it to PAYING, FAILED or COMPLETED, and
        // resetPaymentState returns it to OPEN.
        checkoutStatus.value = CheckoutStatus.OPEN
    }

    // <editor-fold desc="Activity">
    override fun getState(): LiveData<CheckoutStep> = state

    override fun getMessageLiveData(): LiveData<String?> = message

    /**
     * Returns null until a summary has been published to totalLiveData.
     */
    override fun getTotalAmount(): Long? = totalLiveData.value?.totalPrice()

    override fun getCartItems(): List<AppliedDiscountCodeModel> = cartItems

    override fun getAddresses(): List<LineItemModel> = addresses

    override fun showGenericError() {
        state.value = CheckoutStep.CompleteError
    }

    override fun onRetryCheckout() {
        // Any poll is stopped and the old status cleared before the card step shows again, so an
        // earlier result cannot finish the retry.
        resetPaymentState()
        state.value = CheckoutStep.Card
    }

    override fun setOrderNote(note: String) {
        orderNote = note
    }

    override fun setCheckoutId(checkoutId: String) {
        this.checkoutId = checkoutId
    }

    override fun getCheckoutId(): String = checkoutId

    /**
     * The activity goes back this many screens; it is the back stack depth reported through
     * updateBackStack.
     */
    override fun getCoinsBalance(): Int = backStackCount

    override fun clearCoinSelection() {
        discountAmount = 0L
    }

    override fun onHelpDismissed() {
        message.value = null
    }

    override fun onAvailableTimeSelected() {
        state.value = CheckoutStep.Time
    }

    override fun resetPaymentState() {
        polling?.dispose()
        polling = null
        processingLiveData.value = false
        paymentStatusLiveData.resolve(null)
        checkoutStatus.value = CheckoutStatus.OPEN
    }

    override fun updateBackStack(count: Int) {
        backStackCount = count
    }

    override fun onFinishCheckout() {
        // A finished checkout is not cancelled by onCleared. The status is left as it stands.
        polling?.dispose()
        isCheckoutFinished = true
    }

    override fun getPayloadErrors(): PayloadErrors? = payloadErrors

    override fun setPayloadErrors(payloadErrors: PayloadErrors?) {
        this.payloadErrors = payloadErrors
    }
    // </editor-fold>

    // <editor-fold desc="Address">
    /**
     * Sends the last chosen store or address again, which reloads the delivery slots.
     */
    override fun refresh2() {
        // Does nothing if no address was ever submitted.
        val (storeId, addressBook) = lastAddress ?: return
        submitAddress(storeId, addressBook) {}
    }

    override fun saveAddress(addressId: String?, addressBook: AddressBook, onSaved: () -> Unit) {
        // Null is passed for the store, so a saved address always goes as a shipping address.
        // submitResult and onSaved run through submitAddress's done callback.
        submitAddress(null, addressBook) {
            submitResult?.resolve(true)
            onSaved()
        }
    }

    override fun requestLocation(
        placeId: String,
        lat: Double,
        long: Double,
        resolvableKey: String,
        onResolved: (MapLocation?, Throwable?) -> Unit
    ) {
        // A location saved earlier under the key wins; else the given coordinates are kept.
        val location = local.getLocation(resolvableKey) ?: MapLocation().apply {
            latitude = lat
            longitude = long
        }
        local.saveLocation(location)
        // Publishes the chosen place with the address text picked earlier and the final
        // coordinates.
        userAddress.resolve(UserAddress(placeId, selectedAddressText, location.latitude, location.longitude))
        onResolved(location, null)
    }

    override fun resetAddressSearch() {
        search.value = ""
        selectedAddressText = null
    }

    override fun getSelectedAddressText(): String? = selectedAddressText

    /** The header moves on with the time step itself (TimeSlotFragment), which opens once an address is sent. */
    override fun confirmAddress(confirmed: Boolean) {
        addressConfirmed = confirmed
    }

    override fun getDistrictCheckText(): String? = districtCheckText

    override fun selectAddress(storeId: String?, selectedAddress: AddressBook?, action: () -> Unit) {
        submitAddress(storeId, selectedAddress, action)
    }

    /**
     * Asks the shop to turn the picked place into a shipping address for this checkout; the
     * answer is published through getShippingAddressResult.
     */
    override fun onPlaceSelected(placeId: String?) {
        // The choice is published even for a null place, so observers see it cleared. Only a real
        // id reaches the server.
        userAddress.resolve(UserAddress(placeId, selectedAddressText))
        if (placeId == null) return
        val mutation = PrepareCheckoutAddressMutation.builder().setCheckoutId(checkoutId).setPlaceId(placeId).build()
        loadingState.value = true
        // Optional carries a missing payload through the Rx chain, which cannot hold null. The
        // LiveData then receives null for it.
        disposables.add(apollo.mutate(mutation)
            .map { Optional.fromNullable(it.data()?.prepareCheckoutShippingAddress()) }
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .subscribe({
                loadingState.value = false
                shippingAddress.value = it.orNull()
            }, ErrorRelay({ loadingState.value = false; false }, this)))
    }

    override fun setCheckoutStep(step: CheckoutStep) {
        state.value = step
    }

    override fun getShippingAddressResult(): LiveData<PrepareCheckoutAddressMutation.PrepareCheckoutShippingAddress>? = shippingAddress

    override fun getSelectedPlace(): LiveData<PlaceAddress>? = selectedPlace

    override fun onSearch(key: String) {
        search.value = key
    }

    override fun onAddressSelected(address: PlaceAddress) {
        selectedAddressText = address.address
        selectedPlace.value = address
    }

    override fun clearSearch() {
        search.value = ""
    }

    override fun getSuggestionsLiveData(): ResolvableLiveData<PredictionsResult>? = suggestions

    override fun onAddressPicked(keyword: String?, address: StructuredFormatting?) {
        search.value = keyword ?: ""
        // For example, main text "12 Le Loi" and secondary text "District 1" join as "12 Le Loi,
        // District 1". A missing part is skipped with its comma.
        selectedAddressText = listOfNotNull(address?.mainText, address?.secondaryText).joinToString(", ")
    }

    override fun clearSession() {
        suggestions.resolve(PredictionsResult(emptyList()))
    }

    /**
     * Sends the pick-up store or the shipping address of the checkout, then publishes the
     * delivery slots the server offers for it.
     */
    private fun submitAddress(storeId: String?, addressBook: AddressBook?, done: () -> Unit) {
        // Stored before the request is sent, so refresh2 repeats this exact call even after a
        // failure.
        lastAddress = Pair(storeId, addressBook)
        val builder = CheckoutSubmitAddressMutation.builder().checkoutId(checkoutId)
        // Either part may be left out. When both are given, the request carries both a pick-up
        // store and a shipping address.
        if (storeId != null) builder.pickUpLocation(storeId)
        // The address carries the order note as it stands now, so setOrderNote must be called
        // first for the note to be sent.
        if (addressBook != null) builder.shippingAddress(addressBook.toInput())
        loadingState.value = true
        disposables.add(apollo.mutate(builder.build())
            .map { Optional.fromNullable(ResultItemsExtractor(it)) }
            .map { ItemsToModelMapper(it.or(emptyList())) }
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .subscribe(ItemsLoadedCallback(done, this), ErrorRelay({ loadingState.value = false; false }, this)))
    }

    private fun AddressBook.toInput(): AddressInput = AddressInput.builder()
        .address(address)
        .districtCode(districtCode)
        .latitude(latitude)
        .longitude(longitude)
        .locationType(locationType)
        .name(placeName)
        .houseNo(no)
        .note(orderNote)
        .provinceCode(provinceCode)
        .recipientName(fullName)
        .recipientPhone(phoneNumber)
        .unit(unit)
        .wardCode(wardCode)
        .build()
    // </editor-fold>

    // <editor-fold desc="Delivery time">
    override fun getSlots(): LiveData<List<DateBlockModel>> = slots

    override fun onSlotConfirmed(date: DateBlockModel, slot: HourPickerModel, onConfirmed: () -> Unit) {
        lastSlot = Pair(date, slot)
        // The slot start is in epoch milliseconds and is formatted as an ISO date-time. A slot
        // without a start sends the epoch moment itself.
        val shippingTime = DateFormats.isoDateTimeFormat.format(Date(slot.start ?: 0L))
        loadingState.value = true
        // An absent payload is filtered out, and toSingle then fails with NoSuchElementException,
        // so it reaches the error handler and not onConfirmed.
        disposables.add(apollo.mutate(
            CheckoutSubmitScheduleMutation.builder().checkoutId(checkoutId).shippingTime(shippingTime).build())
            .map { Optional.fromNullable(NestedResultExtractor(it)) }
            .filter { it.isPresent }
            .toSingle()
            .map { it.get() }
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .subscribe(DataLoadedCallback(onConfirmed, this), ErrorFallbackHandler({ loadingState.value = false; false }, this)))
    }
    // </editor-fold>

    // <editor-fold desc="Payment choice">
    override fun getAvailablePaymentTypes(): List<String>? = local.getPaymentMethods()

    override fun trackScreen(step: CheckoutStep) {
        // Like setCheckoutStep, this publishes the step to state.
        state.value = step
    }

    override fun getBankAccountInfo(): String? = local.getBankAccountInfo()

    override fun setPaymentMethod(paymentMethod: PaymentMethod) {
        this.paymentMethod = paymentMethod
    }

    override fun setDiscountAmount(amount: Long) {
        discountAmount = amount
    }

    override fun setSelectedCard(card: AtmModel?) {
        selectedCard.value = card
    }

    /** The card is the selected card already (setSelectedCard); orderInfoValue is made from it. */
    override fun setSelectedCardData(card: AtmModel?) {
    }

    override fun setBankNote(note: String?) {
        bankNote = note
    }

    override fun getPromotion(): BankList? = banks

    override fun getPaymentOptions(): List<String>? = local.getPaymentMethods()

    /** The international card option of the bank list; null without one. */
    override fun observeCartItems(block: (AtmModel?) -> Unit) = block(banks?.creditCardOptions?.firstOrNull())

    override fun getTotalLiveData(): LiveData<CheckoutSummary>? = totalLiveData

    override fun getSelectedCardLiveData(): LiveData<AtmModel?>? = selectedCard

    /** The ZaloPay option (the bank list's first account-to-account channel); null without one. */
    override fun observeSelectedCard(block: (AtmModel?) -> Unit) = block(banks?.zaloOptions?.firstOrNull())

    override fun whenPaymentReady(block: () -> Unit) {
        // With a summary already published, block runs at once. Otherwise a one-shot observer
        // waits for the first non-null summary and then removes itself.
        if (totalLiveData.value != null) {
            block()
            return
        }
        val observer = object : Observer<CheckoutSummary> {
            override fun onChanged(t: CheckoutSummary?) {
                if (t != null) {
                    totalLiveData.removeObserver(this)
                    block()
                }
            }
        }
        // observeForever is not tied to a lifecycle, so the observer stays registered until a
        // summary arrives, even if the screen is gone.
        totalLiveData.observeForever(observer)
    }

    override fun getBankAccounts(): List<String?>? = local.getBankInfo()

    override fun refresh() {
        // Sends the last confirmed slot again with a no-op callback. Without one, nothing is sent.
        val slot = lastSlot ?: return
        onSlotConfirmed(slot.first, slot.second) {}
    }
    // </editor-fold>

    // <editor-fold desc="Completion and payment">
    override fun startPaymentRequest(
        orderId: Long,
        paymentMethod: PaymentMethod,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Boolean,
        retry: Boolean
    ) {
        // Completes the checkout with this method as its payment. startPaymentWithLanguage uses
        // this path for cash, card on delivery and wire transfer.
        this.paymentMethod = paymentMethod
        checkoutStatus.value = CheckoutStatus.PAYING
        processingLiveData.value = true
        disposables.add(apollo.mutate(
            CheckoutCompleteWithCodMutation.builder().checkoutId(checkoutId).paymentInput(paymentInput(paymentMethod)).build())
            .map { Optional.fromNullable(ResponseDataExtractor(it)) }
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .subscribe({ checkout ->
                val order = checkout.orNull()?.order
                // The id and token are stored before onComplete, because notifyOrderPlaced inside
                // it reads them.
                orderCode = order?.id
                orderReference = order?.token
                orderSummary.value = order.summary()
                // hasOrder is true only when an order came back and ResponseNameExtractor gave a
                // non-null value for the response.
                onComplete(order?.let { ResponseNameExtractor(checkout.get()) } != null, onSuccess, onError)
            }, ErrorFallbackHandler2({ fail(it, onError) }, this)))
    }

    private fun CheckoutCompleteWithCodMutation.Order?.summary() = order.OrderSummary(this?.id, this?.token)

    /** The coins the customer applied at the payment step (setDiscountAmount) pay part of it. */
    private fun paymentInput(paymentMethod: PaymentMethod) = PaymentInput.builder()
        .paymentType(paymentMethod.toPaymentType())
        .paidByCoin(discountAmount)
        .build()

    /**
     * The id of the order an online payment pays: the one placed before (a retry), else the
     * checkout is completed now into an unpaid order paid by the method.
     */
    private fun placeOrder(paymentMethod: PaymentMethod, orderId: Long): Single<String> =
        if (orderId != 0L) Single.just(orderId.toString()) else apollo.mutate(
            CheckoutCompleteWithCodMutation.builder().checkoutId(checkoutId).paymentInput(paymentInput(paymentMethod)).build())
            .map { ResponseDataExtractor(it)?.order?.takeIf { o -> o.id != null } ?: throw RuntimeException(CheckoutStatus.FAILED.name) }
            .map { order -> orderCode = order.id; orderReference = order.token; order.id!! }

    private fun onComplete(hasOrder: Boolean, onSuccess: () -> Unit, onError: (Throwable) -> Boolean) {
        // Processing ends before either branch, so the spinner stops on success and on failure.
        processingLiveData.value = false
        if (hasOrder) {
            notifyPaymentSucceeded()
            onSuccess()
        } else {
            // A response without an order is treated as a failure whose message is the FAILED
            // name.
            fail(RuntimeException(CheckoutStatus.FAILED.name), onError)
        }
    }

    /**
     * Returns whether onError handled the error.
     */
    private fun fail(error: Throwable, onError: (Throwable) -> Boolean): Boolean {
        processingLiveData.value = false
        checkoutStatus.value = CheckoutStatus.FAILED
        // Server validation errors are kept so that getPayloadErrors can show them.
        if (error is PayloadErrors) payloadErrors = error
        return onError(error)
    }

    override fun notifyPaymentSucceeded() {
        // Stopping the poll first keeps a late status read from calling back in.
        polling?.dispose()
        // The notice and the cart clearing run once. A second success, such as a poll landing
        // after the web result, finds COMPLETED and skips them.
        if (checkoutStatus.value != CheckoutStatus.COMPLETED) {
            notifyOrderPlaced()
            clearCart()
        }
        // Also stops onCleared from cancelling the checkout.
        isCheckoutFinished = true
        checkoutStatus.value = CheckoutStatus.COMPLETED
        paymentStatusLiveData.resolve("SUCCESS")
        state.value = CheckoutStep.Complete
    }

    /**
     * The order took the cart: its lines, its saved totals and gifts and its codes go, as at
     * sign-out (UseCaseUserAccess.logout), so the cart is empty here and its next sync empties
     * the shop's.
     */
    private fun clearCart() {
        local.clearWelcomePromotion()
        // The stored cart and its relations are cleared on a background thread. The welcome
        // promotion is cleared at once on the caller's thread.
        AsyncTask.execute {
            cart.clearBoxSchedules()
            localStore.clearRelations()
            localStore.clearRelationCache()
        }
    }

    /**
     * The placed order's "order placed" notice, handed to the screens' worker bus to run after
     * the delay (seconds) that the config sets.
     */
    private fun notifyOrderPlaced() {
        // Both the id and the token are required. Without either, no notice is scheduled.
        val id = orderCode ?: return
        val token = orderReference ?: return
        // Each emission of observeOrderNotifications hands the worker bus a new work request for
        // this order.
        disposables.add(orders.observeOrderNotifications()
            .subscribe({ worker.resolve(OrderSuccessNotification.buildWorkRequest(it, token, id)) }, LogErrorConsumer))
    }

    override fun onPaymentHandled() {
        processingLiveData.value = false
        paymentStatusLiveData.resolve(null)
    }

    /**
     * The gateway's web page ends on a URL whose "data" parameter is the webhook JSON; its error
     * codes, or its payment status, give the outcome.
     */
    override fun handleWebResult(result: Uri, onError: (Throwable) -> Boolean) {
        val data = result.getQueryParameter("data")
        val status = try {
            // A missing data parameter counts as ERROR. Data that fails to parse reports the
            // exception and publishes no status.
            if (data == null) "ERROR" else StatusResolver(ErrorCodeParser(ParseJsonObject(data)))
        } catch (e: Exception) {
            e.reportTo(onError)
            return
        }
        paymentStatusLiveData.resolve(status)
        // After completing the order locally, success is sent down the error path as
        // PaymentWithSCBSuccessException, and that ends the gateway flow.
        if (status == "SUCCESS") {
            notifyPaymentSucceeded()
            onError(PaymentWithSCBSuccessException())
        } else if (status == "ERROR") {
            // fail marks the checkout FAILED and passes the error to onError.
            fail(RuntimeException(status), onError)
        } else {
            // FAIL, PROCESSING and CANCEL: the completion screen shows them from the status
            checkoutStatus.value = CheckoutStatus.FAILED
        }
    }

    private fun Throwable.reportTo(onError: (Throwable) -> Boolean) {
        // An error that onError declines by returning false falls back to errorState.
        if (!onError(this)) errorState.resolve(this)
    }

    override fun setPaymentProcessing(processing: Boolean) {
        processingLiveData.value = processing
    }

    override fun startZaloPayPayment(
        orderToken: String,
        paymentMethod: PaymentMethod,
        orderId: Long,
        onSuccess: (String) -> Unit,
        onError: (Throwable) -> Boolean
    ) {
        this.paymentMethod = paymentMethod
        zaloPayOnError = onError
        val bankCode = banks?.zaloOptions?.firstOrNull()?.bankCode ?: ""
        // An order is placed first unless orderId is non-zero. Then the signed-in customer's id
        // and the order id request the ZaloPay token, which fails when nobody is signed in.
        disposables.add(placeOrder(paymentMethod, orderId)
            .flatMap { id -> customerId().flatMap { zaloPay.getToken(it, bankCode, paymentMethod.toString(), id) } }
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .subscribe({ (token, transId) ->
                appTransId = transId
                // The transaction id is stored before onSuccess, so a later tryRetryPayment or
                // poll can find it.
                onSuccess(token)
            }, ErrorFallbackHandler2(onError, this)))
    }

    /**
     * While enabled, the ZaloPay order status is read every two seconds until it is final or
     * three reads said nothing final.
     */
    override fun setObservingResults(enabled: Boolean) {
        // Any running poll stops first, so disabling or re-enabling never leaves two polls
        // running.
        polling?.dispose()
        polling = null
        // Without a transaction no poll starts. Disabling also ends here, after the stop above.
        val transId = appTransId ?: return
        if (!enabled) return
        // A counter of reads, shared with the polling observer across emissions.
        val attempts = AtomicReference<Int?>(0)
        // Without a stored callback, every poll error counts as unhandled.
        val onError = zaloPayOnError ?: { false }
        polling = Observable.just(true)
            .flatMap { DelayTwoSeconds(it) }
            .concatMapSingle { zaloPay.getPaymentStatus(transId).map { WrapZaloPayResult(it) } }
            .doOnNext(ZaloPayPollingObserver(attempts))
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .subscribe({}, ZaloPayErrorHandler({ notifyPaymentSucceeded(); onPaymentHandled() }, { it?.let(onError) ?: false }, this))
        // Adding the poll to disposables means onCleared ends it too.
        polling?.let { disposables.add(it) }
    }

    override fun startScbPayment(
        paymentMethod: PaymentMethod,
        orderId: Long,
        onSuccess: (String) -> Unit,
        onError: (Throwable) -> Boolean,
        language: String
    ) {
        this.paymentMethod = paymentMethod
        // The gateway uses the bank picked through setSelectedCard, not the ZaloPay option.
        val bankCode = selectedCard.value?.bankCode ?: ""
        disposables.add(placeOrder(paymentMethod, orderId)
            .flatMap { id -> customerId().flatMap { zaloPay.getGateWayUrl(it, bankCode, paymentMethod.toString(), id, language) } }
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .subscribe({ (url, transId) ->
                appTransId = transId
                onSuccess(url)
            }, ErrorFallbackHandler2(onError, this)))
    }

    /**
     * The ZaloPay app or the gateway page is done: the shop's status of the payment decides, read
     * by polling (a paid order ends as success). False, leaving the app's own report to decide,
     * when no payment transaction was started.
     */
    override fun tryRetryPayment(onRetry: () -> Unit, onError: (Throwable?) -> Boolean): Boolean {
        // For example, if the ZaloPay app returns before getToken has answered, appTransId is
        // still null and this returns false.
        if (isCheckoutFinished || appTransId == null) return false
        // For the poll about to start, the new callback replaces the one given to
        // startZaloPayPayment.
        zaloPayOnError = onError
        setObservingResults(true)
        return true
    }

    override fun startPaymentWithLanguage(
        orderToken: String,
        paymentMethod: PaymentMethod,
        orderId: Long,
        onSuccess: (String) -> Unit,
        onError: (Throwable) -> Boolean,
        language: String
    ) {
        // Cash-type methods complete the checkout directly and report the orderToken they were
        // given. ZaloPay opens its app, and every other method opens the web gateway.
        when (paymentMethod) {
            PaymentMethod.ZALO -> startZaloPayPayment(orderToken, paymentMethod, orderId, onSuccess, onError)
            PaymentMethod.COD, PaymentMethod.POS, PaymentMethod.WIRE_TRANSFER ->
                startPaymentRequest(orderId, paymentMethod, { onSuccess(orderToken) }, onError, false)
            else -> startScbPayment(paymentMethod, orderId, onSuccess, onError, language)
        }
    }

    /**
     * The signed-in customer's id; fails when nobody is signed in.
     */
    private fun customerId(): Single<String> = local.observeUserInfo().firstOrError()
        .map { Optional.fromNullable(ItemNameExtractor(it)) }
        .map { it.orNull() ?: throw IllegalStateException("no customer") }

    /**
     * The when has no else, so a new PaymentMethod needs a branch here. SCB and SCB_GATEWAY are
     * both sent as SCB.
     */
    private fun PaymentMethod.toPaymentType(): PaymentType = when (this) {
        PaymentMethod.COD -> PaymentType.COD
        PaymentMethod.POS -> PaymentType.CARD_OD
        PaymentMethod.WIRE_TRANSFER -> PaymentType.WIRE_TRANSFER
        PaymentMethod.SCB_GATEWAY, PaymentMethod.SCB -> PaymentType.SCB
        PaymentMethod.ATM -> PaymentType.ATM
        PaymentMethod.CREDIT_CARD -> PaymentType.CREDIT_CARD
        PaymentMethod.SCB_ATM -> PaymentType.SCB_ATM
        PaymentMethod.SCB_CREDIT -> PaymentType.SCB_CREDIT_CARD
        PaymentMethod.ZALO -> PaymentType.ZALO_PAY
    }
    // </editor-fold>

    /**
     * An unfinished checkout is cancelled on the server when the wizard goes away.
     */
    override fun onCleared() {
        // This request is not added to disposables, so disposing them below does not stop it.
        if (!isCheckoutFinished && checkoutId.isNotEmpty()) {
            apollo.mutate(CheckoutCancelMutation.builder().setCheckoutId(checkoutId).build())
                .subscribeOn(ioScheduler)
                .subscribe(ResponseObserver())
        }
        // Ends every load, token request and poll still running.
        disposables.dispose()
        super.onCleared()
    }
}
