/*
 * Shows the checkout's payment-method choices in a RecyclerView and records the user's pick with a
 * host object. A lazily built FlexibleAdapter holds one SelectCardItem per method the host allows,
 * plus a coin-credit item and a header. Each select function clears every item's selection, marks
 * one item, and pushes the method and card to the host. Total-price LiveData drives applyAmount
 * and onCreditChanged, which keep the header, the credit row and the shown remaining amount
 * current. The confirm button settles on a usable method, logs it, stores it with the host and
 * opens the completion screen.
 */
package app.checkout.payment

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.items.IFlexible
import app.bank.AtmModel
import app.bank.BankList
import app.cart.AnalyticsEvents
import app.checkout.header.PaymentHeaderItem
import app.checkout2.CheckoutActivity2
import app.checkout2.CheckoutStep
import app.configuration.WeakItemDecoration
import com.sylatra.consumer.R.id as ViewIds
import app.data.model.PaymentMethod
import app.di2.InjectingFragment
import app.ext.format2
import app.ext.setFontForText
import app.home.items.ActionListener
import app.injection.members.BankSelectorDialog as AtmDialogLauncher
import app.model2.CheckoutSummary
import app.navigation.ActivityLauncher
import app.payment.zalopay.CheckoutCompleteFragment
import com.norvonor.lib.app.ResultObserver
import com.sylatra.consumer.R
import com.sylatra.data.type.PaymentType
import com.sylatra.ui.widget.LinearLayoutManager
import com.sylatra.zalo.pay.ZaloPayWrapper
import eu.davidea.flexibleadapter.FlexibleAdapter
import kotlin.math.max

/**
 * Acts as click listener, item-offset provider, coin-credit callback and PaymentHost for its own
 * list items, so all list behaviour routes back through this fragment.
 */
class SelectCardFragment : InjectingFragment(),
    FlexibleAdapter.OnItemClickListener,
    WeakItemDecoration.OffsetListener,
    BrivinixCreditItem.Callback, SelectCardItem.PaymentHost {
    private val paymentHeader by lazy { PaymentHeaderItem() }
    /**
     * Items are added in a fixed order, whatever order the host lists its options in, by comparing
     * PaymentType enum names against the host's strings. Example: options ["ATM","COD"] gives
     * codOption, atmItem, totalItem, paymentHeader. If host is still null on first access, every
     * check fails and the list holds only the credit item and header. The PaymentHost getters
     * decide which option each name adds: SCB adds scbOption, WIRE_TRANSFER adds wireOption,
     * ZALO_PAY adds zaloOption, CARD_OD adds posOption and CREDIT_CARD adds cardOption.
     */
    private val adapter by lazy<FlexibleAdapter<IFlexible<*>>> {
        val options = host?.getPaymentOptions()
        val adapter = FlexibleAdapter(
            mutableListOf<IFlexible<*>>().apply {
                if(options?.contains(PaymentType.COD.name) == true) {
                    add(codOption)
                }

                if(options?.contains(PaymentType.CARD_OD.name) == true) {
                    add(creditCardItem)
                }

                if(options?.contains(PaymentType.SCB.name) == true) {
                    add(codItem)
                }

                if(options?.contains(PaymentType.WIRE_TRANSFER.name) == true) {
                    add(zaloItem)
                }

                if(options?.contains(PaymentType.CREDIT_CARD.name) == true) {
                    add(posItem)
                }

                if(options?.contains(PaymentType.ATM.name) == true) {
                    add(atmItem)
                }

                if(options?.contains(PaymentType.ZALO_PAY.name) == true) {
                    add(wireTransferItem)
                }

                // The credit row is always present at build time; applyAmount removes it later
                // when there is no coin balance.
                add(totalItem)
                add(paymentHeader)
            },
            this
        )

        adapter
    }
    private val totalItem by lazy { BrivinixCreditItem(this) }
    /**
     * Null when tracker is null, and then the bank-result observer in onViewCreated is never
     * registered.
     */
    private val bankLiveData by lazy { tracker?.fetch("7_return_bank") }
    /**
     * Dimensions are converted to whole pixels by truncation, for use as item offsets.
     */
    private val marginLarge by lazy { resources.getDimension(R.dimen.dp_16).toInt() }
    private val marginSmall by lazy { resources.getDimension(R.dimen.dp_10).toInt() }
    /**
     * Wrapped in a SpannableStringBuilder so setFontForText can style the label with the asset
     * font. When context is null the label stays unstyled. The item starts checked only when the
     * host's current method is CREDIT_CARD.
     */
    private val cardOption by lazy {
        val checkedType = PaymentMethod.CREDIT_CARD
        val textSpan = SpannableStringBuilder(getString(R.string.form_cart_visa_text))
        context?.run { textSpan.setFontForText("fonts/Montserrat-SemiBold.ttf", getString(R.string.form_cart_visa_text), assets) }
        SelectCardItem(checkedType,
            this,
            textSpan,
            host?.paymentMethod == checkedType
        )
    }
    private val atmOption by lazy {
        val checkedType = PaymentMethod.ATM
        SelectCardItem(checkedType, this, null, host?.paymentMethod == checkedType)
    }
    private val scbOption by lazy {
        val checkedType = PaymentMethod.SCB_GATEWAY
        val textSpan = SpannableStringBuilder(getString(R.string.form_scb_gateway_text_second))
        context?.run { textSpan.setFontForText("fonts/Montserrat-SemiBold.ttf", getString(R.string.form_scb_gateway_text_second), assets) }
        SelectCardItem(checkedType, this, textSpan, host?.paymentMethod == checkedType)
    }
    private val posOption by lazy {
        val checkedType = PaymentMethod.POS
        val textSpan = SpannableStringBuilder(getString(R.string.form_cart_with_pos_text) + " " + getString(R.string.form_cart_visa_sub_text))
        context?.run { textSpan.setFontForText("fonts/Montserrat-SemiBold.ttf", getString(R.string.form_cart_with_pos_text), assets) }
        // POS starts checked also when the host has no method yet, as do COD and wire transfer.
        // Several items can therefore start checked, and restoreSelection then leaves them as they
        // are.
        SelectCardItem(checkedType, this, textSpan, host?.paymentMethod == checkedType || host?.paymentMethod == null)
    }
    val codOption by lazy {
        val checkedType = PaymentMethod.COD
        val textSpan = SpannableStringBuilder(getString(R.string.form_cart_cod_text) + " " + getString(R.string.form_cart_cod_description_text))
        context?.run { textSpan.setFontForText("fonts/Montserrat-SemiBold.ttf", getString(R.string.form_cart_cod_text), assets) }
        SelectCardItem(checkedType, this, textSpan, host?.paymentMethod == checkedType || host?.paymentMethod == null)
    }
    private val zaloOption by lazy {
        val checkedType = PaymentMethod.ZALO
        val textSpan = SpannableStringBuilder(getString(R.string.form_cart_zalo_text) + " " + getString(R.string.form_cart_zalo_description_text))
        context?.run { textSpan.setFontForText("fonts/Montserrat-SemiBold.ttf", getString(R.string.form_cart_zalo_text), assets) }
        SelectCardItem(checkedType, this, textSpan, host?.paymentMethod == checkedType)
    }
    private val wireOption by lazy {
        val checkedType = PaymentMethod.WIRE_TRANSFER
        val textSpan = SpannableStringBuilder(getString(R.string.form_cart_wire_transfer_text))
        context?.run { textSpan.setFontForText("fonts/Montserrat-SemiBold.ttf", getString(R.string.form_cart_wire_transfer_text), assets) }
        // Stays null when the host has no bank accounts, and the host then receives a null note.
        var infoText: String? = null
        // infoText is reset to the base note on every pass, so the result reflects only the last
        // entry in the list.
        host?.getBankAccounts()?.forEach { bank ->
            val bankInfo = bank?.trim()?.split(",")?.map { it.trim() }
            infoText = getString(R.string.tooltip_bank_transfer_note)
            // Only an entry that splits into exactly three parts adds account lines. Example: "A,
            // B, 123" becomes bank B, number 123, name A, followed by the note.
            if(!bankInfo.isNullOrEmpty() && bankInfo.size == 3) {
                val accountName = getString(R.string.tooltip_bank_transfer_account_name, bankInfo[0])
                val bankName = getString(R.string.tooltip_bank_transfer_bank_name_label, bankInfo[1])
                val bankNumber = getString(R.string.tooltip_bank_transfer_account_number, bankInfo[2])
                infoText = "$bankName\n$bankNumber\n$accountName\n$infoText"
            }
        }
        host?.setBankNote(infoText)
        SelectCardItem(checkedType, this, textSpan, host?.paymentMethod == checkedType || host?.paymentMethod == null).apply {
            this.infoText = infoText
        }
    }
    /**
     * Must be assigned before the lazy items and adapter are first read. Every call through it is
     * null-safe, so with no host a selection changes only the items.
     */
    var host: SelectCardHost? = null
    /**
     * Last applied flag and amount seen by onCreditChanged, kept to skip redundant list refreshes.
     */
    private var lastSelected: Boolean? = null
    private var lastAmount: Long? = null
    /**
     * Total after coins, set in onCreditChanged and passed to the ATM bank dialog.
     */
    override var remainingAmount: Long? = null

    override val paymentDetails: BankList? get() = host?.getPromotion()
    /**
     * Does nothing if any item is already checked. Otherwise it picks by the type of the first
     * adapter item. When that item is not a SelectCardItem, the type is null and the else branch
     * selects COD.
     */
    private fun restoreSelection() {
        var oneChecked = adapter.currentItems.any {
            (it as? SelectCardItem)?.isSelected() == true
        }

        if(!oneChecked) {
            val onCheckItem = adapter.getItem(0) as? SelectCardItem
            when(onCheckItem?.type) {
                PaymentMethod.COD -> selectCod()
                PaymentMethod.SCB_GATEWAY -> selectScb()
                PaymentMethod.WIRE_TRANSFER -> selectWireTransfer()
                // For ZALO and CREDIT_CARD the selection waits for the host callback and is
                // skipped when the card is null.
                PaymentMethod.ZALO -> host?.observeSelectedCard { card ->
                    if(card != null) {
                        selectZalo(card)
                    }
                }
                PaymentMethod.POS -> selectPos()
                PaymentMethod.CREDIT_CARD -> {
                    host?.observeCartItems { card ->
                        if(card != null) {
                            selectCreditCard(card)
                        }
                    }
                }
                // Uses the host's current ATM card when there is one. Otherwise it calls selectAtm
                // for each promotion bank in turn, and the last bank remains selected.
                PaymentMethod.ATM -> {
                    host?.getSelectedCardLiveData()?.value?.let {
                        selectAtm(it)
                    } ?: host?.getPromotion()?.getBanks()?.forEach { card ->
                        selectAtm(card)
                    }
                }
                else -> {
                    selectCod()
                }
            }
        }
    }
    /**
     * Only SelectCardItems are touched; the header and credit rows keep their state.
     */
    private fun deselectAll() {
        adapter.currentItems.forEach { item ->
            (item as? SelectCardItem)?.setSelected(false)
        }
    }
    /**
     * Deselecting first leaves exactly one checked item. The ATM path is the only one that also
     * stores the card data with the host.
     */
    private fun selectAtm(card: AtmModel) {
        deselectAll()
        atmItem.setSelected(true)
        host?.setSelectedCard(card)
        host?.setPaymentMethod(PaymentMethod.ATM)
        host?.setSelectedCardData(card)
        clearRequiredErrors()
    }
    /**
     * creditCardItem resolves to posOption, so this checks the POS row.
     */
    private fun selectPos() {
        deselectAll()
        creditCardItem.setSelected(true)
        host?.setSelectedCard(null)
        host?.setPaymentMethod(PaymentMethod.POS)
        clearRequiredErrors()
    }
    private fun selectCod() {
        deselectAll()
        codOption.setSelected(true)
        host?.setSelectedCard(null)
        host?.setPaymentMethod(PaymentMethod.COD)
        clearRequiredErrors()
    }
    /**
     * posItem resolves to cardOption, the credit-card row.
     */
    private fun selectCreditCard(card: AtmModel) {
        deselectAll()
        posItem.setSelected(true)
        host?.setSelectedCard(card)
        host?.setPaymentMethod(PaymentMethod.CREDIT_CARD)
        clearRequiredErrors()
    }
    private fun selectScb() {
        deselectAll()
        codItem.setSelected(true)
        host?.setSelectedCard(null)
        host?.setPaymentMethod(PaymentMethod.SCB_GATEWAY)
        clearRequiredErrors()
    }
    private fun selectWireTransfer() {
        deselectAll()
        zaloItem.setSelected(true)
        host?.setSelectedCard(null)
        host?.setPaymentMethod(PaymentMethod.WIRE_TRANSFER)
        clearRequiredErrors()
    }
    private fun selectZalo(card: AtmModel) {
        deselectAll()
        wireTransferItem.setSelected(true)
        host?.setSelectedCard(card)
        host?.setPaymentMethod(PaymentMethod.ZALO)
        clearRequiredErrors()
    }
    /**
     * Asks every list item that is an ActionListener to refresh, so per-item required-field errors
     * are redrawn after a selection change.
     */
    private fun clearRequiredErrors() {
        adapter.currentItems.forEach { item ->
            (item as? ActionListener)?.onRefresh()
        }
    }

    /**
     * Returns without action when the fragment is detached.
     */
    private fun confirmPayment() {
        val context = this.context ?: return
        // The host's choice is used. When nothing is chosen yet, COD is the default.
        var method = host?.paymentMethod ?: PaymentMethod.COD
        // fall back to COD when the chosen method's item is not available
        if ((method == PaymentMethod.SCB_GATEWAY && !codItem.isAvailable()) ||
            (method == PaymentMethod.WIRE_TRANSFER && !zaloItem.isAvailable()) ||
            (method == PaymentMethod.POS && !creditCardItem.isAvailable()) ||
            (method == PaymentMethod.ATM && !atmItem.isAvailable()) ||
            (method == PaymentMethod.CREDIT_CARD && !posItem.isAvailable()) ||
            (method == PaymentMethod.ZALO && !wireTransferItem.isAvailable())) {
            method = PaymentMethod.COD
        }

        // Analytics label. SCB_GATEWAY and COD both fall to "cod".
        val paymentMethod = when(method) {
            PaymentMethod.POS -> "card_od"
            PaymentMethod.WIRE_TRANSFER -> "wire_transfer"
            PaymentMethod.CREDIT_CARD -> "credit"
            PaymentMethod.ATM -> "atm"
            PaymentMethod.ZALO -> "zalopay"
            else -> "cod"
        }

        AnalyticsEvents.instance.logCheckoutSelectPayment(paymentMethod)

        // Without ZaloPay installed, only the wrapper is initialised and checkout stops here
        // without navigating.
        if(method == PaymentMethod.ZALO && !ZaloPayWrapper.isZaloPayInstalled(context)) {
            ZaloPayWrapper.initialize(context)
            return
        }

        // The discount is the coin balance only while the credit item is applied, otherwise 0.
        val totalPrice = totalItem.takeIf { it.isApplied() }?.coinBalance ?: 0L
        host?.setDiscountAmount(totalPrice)
        host?.setPaymentMethod(method)
        // Launched only after the host holds the discount and the final method.
        CheckoutCompleteFragment.launch(this)
    }

    /**
     * A null payByCoin counts as 0, which removes the credit row.
     */
    private fun applyAmount(total: CheckoutSummary) {
        val remainingBalance = total.payByCoin ?: 0L

        paymentHeader.bind(total)
        totalItem.setCoinBalance(remainingBalance)
        val totalApplied = totalItem.isApplied()
        (onCreditChanged(totalApplied, totalItem.coinBalance))

        val items = adapter.currentItems
        if(remainingBalance > 0 && !items.contains(totalItem)) {
            val posIndex = items.indexOf(posItem)
            val atmIndex = items.indexOf(atmItem)
            val cod = items.indexOf(codOption)
            val wire = items.indexOf(wireTransferItem)
            val position = max(max(posIndex, atmIndex), max(cod, wire))
            // Appends at the end of the list, after the header.
            adapter.addItem(items.size, totalItem)
        } else if(remainingBalance <= 0 && items.contains(totalItem)) {
            adapter.removeItem(items.indexOf(totalItem))
        }
    }

    /**
     * Maps PaymentHost names to the option properties; for example zaloItem returns wireOption and
     * wireTransferItem returns zaloOption.
     */
    override val zaloItem: SelectCardItem get() = wireOption
    override val wireTransferItem: SelectCardItem get() = zaloOption
    override val posItem: SelectCardItem get() = cardOption
    override val creditCardItem: SelectCardItem get() = posOption
    override val codItem: SelectCardItem get() = scbOption
    override val atmItem: SelectCardItem get() = atmOption

    /**
     * Returns silently until the view exists and the host has a total. Example: totalPrice 500000,
     * applied with amount 100000, shows 400000 and stores it in remainingAmount. A null totalPrice
     * leaves the text and remainingAmount null.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onCreditChanged(applied: Boolean, amount: Long) {
        val root = view ?: return
        val summary = host?.getTotalLiveData()?.value ?: return

        var remainingBalance = summary.totalPrice

        if(applied) {
            remainingBalance = remainingBalance?.minus(amount)
            paymentHeader.setCoinApplied(amount)
        } else {
            paymentHeader.setCoinApplied(0)
        }

        root.findViewById<TextView>(ViewIds.totalPriceText).text = remainingBalance?.format2()
        remainingAmount = remainingBalance
        // The list is rebuilt only on the first call or when the applied flag or the amount
        // changes. The refresh is posted 100 ms later on the root view.
        if(applied != lastSelected || lastAmount == null || amount != lastAmount) {
            lastSelected = applied
            lastAmount = amount
            root.postDelayed({ adapter.notifyDataSetChanged() }, 100)
        }
    }

    override val atmPaymentData: LiveData<AtmModel?>? get() = host?.getSelectedCardLiveData()

    override fun onInfoRequested() {
        host?.refresh()
    }

    /**
     * The tapped item is matched by equality against each option, and unavailable items are
     * ignored. Every click is reported as handled.
     */
    override fun onItemClick(view: View?, position: Int): Boolean {
        val item = adapter.getItem(position)

        if(item == posItem && posItem.isAvailable()) {
            host?.observeCartItems { card ->
                if(card != null) {
                    selectCreditCard(card)
                }
            }
        } else if(item == atmItem && atmItem.isAvailable()) {
            // Changes no selection itself. It shows the bank dialog once the host is ready, and
            // only inside CheckoutActivity2. selectAtm runs only from restoreSelection or the
            // bank-result observer.
            host?.whenPaymentReady {
                (activity as? CheckoutActivity2)?.let { checkoutActivity ->
                    AtmDialogLauncher.show(
                        checkoutActivity, remainingAmount
                    )
                }
            }
        } else if(item == wireTransferItem && wireTransferItem.isAvailable()) {
            host?.observeSelectedCard { card ->
                if(card != null) {
                    selectZalo(card)
                }
            }
        } else if(item == codOption && codOption.isAvailable()) {
            selectCod()
        } else if(item == creditCardItem && creditCardItem.isAvailable()) {
            selectPos()
        } else if (item == zaloItem && zaloItem.isAvailable()) {
            selectWireTransfer()
        } else if(item == codItem && codItem.isAvailable()) {
            selectScb()
        }

        return true
    }

    /**
     * Example: the first item gets a large top. An item followed by the bottom layout gets a large
     * bottom; any other non-last item gets a small bottom, and the last item gets none. Only rows
     * that are not the bottom layout get side margins.
     */
    override fun onItemOffsets(
        itemPos: Int,
        viewType: Int,
        prevType: Int?,
        nextType: Int?,
        outRect: Rect?,
        parent: View?
    ) {
        if(prevType == null) {
            outRect?.top = marginLarge
        }

        if(nextType != null && nextType == R.layout.select_card_bottom_item) {
            outRect?.bottom = marginLarge
        } else if(nextType != null) {
            outRect?.bottom = marginSmall
        }

        if(viewType != R.layout.select_card_bottom_item) {
            outRect?.left = marginLarge
            outRect?.right = marginLarge
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.select_card_fragment, container, false)

    /**
     * The bank observer is tied to the fragment rather than the view lifecycle, so removing it
     * here keeps a re-created view from adding a second observer.
     */
    override fun onDestroyView() {
        host?.getTotalLiveData()?.removeObservers(this)
        bankLiveData?.removeResultObservers(this)
        host?.getSelectedCardLiveData()?.removeObservers(this)
        super.onDestroyView()
    }

    /**
     * Observers and the adapter are set up first, and restoreSelection runs last because it reads
     * the adapter's items.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        host?.trackScreen(CheckoutStep.Card)
        // observe total price
        host?.getTotalLiveData()?.observe(viewLifecycleOwner) {
            it?.let(::applyAmount)
        }
        // observe atm payment data
        host?.getSelectedCardLiveData()?.observe(viewLifecycleOwner) {
            atmItem.refreshAtm()
            clearRequiredErrors()
        }

        // Any AtmModel result selects that bank; other results are ignored but still reported as
        // handled.
        bankLiveData?.observe(this, object: ResultObserver<Any> {
            override fun getRequestCode(): Int = 0

            override fun onChanged(t: Any?): Boolean {
                (t as? AtmModel)?.let { selectAtm(it) }

                return true
            }
        })

        view.findViewById<TextView>(ViewIds.confirmButton).setOnClickListener { confirmPayment() }
        val manager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // The header is registered with the layout manager for aligned display.
        manager.addAlignedItem(paymentHeader)
        view.findViewById<RecyclerView>(ViewIds.cardList).addItemDecoration(WeakItemDecoration(this))
        view.findViewById<RecyclerView>(ViewIds.cardList).adapter = adapter
        view.findViewById<RecyclerView>(ViewIds.cardList).layoutManager = manager

        restoreSelection()
    }

    companion object {
        /**
         * Pushes this screen only when the fragment's activity is CheckoutActivity2; otherwise it
         * returns null and nothing happens.
         */
        fun showSelectCard(fragment: Fragment?) = (fragment?.activity as? CheckoutActivity2)?.let {
            it.pushScreen(
                app.checkout.payment.SelectCardFragment::class.java
            )
        }
    }

    /**
     * The checkout state this fragment reads and writes: the chosen method, card, discount and
     * bank note, along with the totals and card LiveData it observes.
     */
    interface SelectCardHost {
        val paymentMethod: PaymentMethod?
        fun setDiscountAmount(amount: Long)
        fun setPaymentMethod(type: PaymentMethod)
        fun setSelectedCard(card: AtmModel?)
        fun setSelectedCardData(card: AtmModel?)
        fun setBankNote(note: String?)
        fun getPromotion(): BankList?
        fun getPaymentOptions(): List<String>?

        fun observeCartItems(block: (AtmModel?) -> Unit)
        fun getTotalLiveData(): LiveData<CheckoutSummary>?
        fun getSelectedCardLiveData(): LiveData<AtmModel?>?
        fun observeSelectedCard(block: (AtmModel?) -> Unit)
        /**
         * Runs the block once the host considers payment ready; used before opening the ATM
         * dialog.
         */
        fun whenPaymentReady(block: () -> Unit)
        fun trackScreen(step: CheckoutStep)
        /**
         * Each entry is parsed as comma-separated parts, and only three-part entries produce
         * account details.
         */
        fun getBankAccounts(): List<String?>?
        fun refresh()
    }
}
