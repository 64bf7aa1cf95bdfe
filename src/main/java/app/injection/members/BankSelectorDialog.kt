/*
 * Full-screen dialog that lists the banks supplied by its host, lets the user filter them by name
 * and sends the chosen bank over the event bus before closing. show() puts an optional total price
 * into the arguments; when it is present, only banks whose price range holds it are listed. The
 * host and eventBus fields must be set before the view is created, because the lazy bank list and
 * selected bank read the host on first access. Each list row calls back into this dialog to report
 * a click and to ask whether it is the selected bank.
 */
package app.injection.members

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseDialogFragment
import app.checkout2.CheckoutActivity2
import app.communicator.FragmentCommunicator
import com.sylatra.consumer.R.id as ViewIds
import app.injection.members.BankSelectorItem.BankSelectorCallback
import app.bank.AtmModel
import app.bank.BankList
import com.sylatra.consumer.R
import dialog.BaseDialogBuilder
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import ui.text.WeakTextWatcher

class BankSelectorDialog : BaseDialogFragment(), TextWatcher, FlexibleAdapter.OnUpdateListener, BankSelectorCallback {

    companion object {
        /**
         * The TOTAL_PRICE argument is written only for a non-null price, so totalPrice later reads
         * null exactly when no price was given.
         */
        fun show(activity: CheckoutActivity2, totalPrice: Long?) {
            val arguments = if (totalPrice == null) null else Bundle().apply {
                putLong("TOTAL_PRICE", totalPrice)
            }

            val specs = BankSelectorDialogSpec()
            arguments?.let {
                specs.withArguments(it)
            }
            specs.enqueue(activity)
        }
    }

    @JvmField
    var host: BankSelectorHost? = null

    @JvmField
    var eventBus: FragmentCommunicator? = null

    private var adapter: FlexibleAdapter<IFlexible<*>>? = null
    /**
     * Last count used to size the list, or null before the first resize.
     */
    private var lastColumnCount: Int? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.bank_selector_dialog, container, false)
    }

    override fun onDialogCreated(dialog: Dialog, savedInstanceState: Bundle?) {
        super.onDialogCreated(dialog, savedInstanceState)

        val window = dialog.window
        if (window != null) {
            // Makes the dialog window fill the screen with a transparent background and slide-up
            // animations; a null window is left as it is.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setWindowAnimations(R.style.SlideUpDialog)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no banks the dialog closes before any adapter exists, so later text changes find
        // adapter null and do nothing.
        val empty = !hasBanks
        if (empty) {
            close()
            return
        }

        val adapter = FlexibleAdapter(buildItems(), this)
        this.adapter = adapter

        view.findViewById<RecyclerView>(ViewIds.recyclerBanks).apply {
            layoutManager = LinearLayoutManager(this@BankSelectorDialog.context, LinearLayoutManager.VERTICAL, false)
            setAdapter(adapter)
        }
        view.findViewById<EditText>(ViewIds.editSearch).apply {
            addTextChangedListener(WeakTextWatcher(this@BankSelectorDialog))

        }
        view.findViewById<ConstraintLayout>(ViewIds.layoutContainer).apply {
            setOnClickListener(this@BankSelectorDialog::onCloseClick)
        }
        view.findViewById<ImageView>(ViewIds.imageBack).apply {
            setOnClickListener(this@BankSelectorDialog::onBackClick)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {
    }

    override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        val query = editable?.toString()

        // The query is set before filterItems runs, so the filter uses the new text; a null query
        // comes from a null editable.
        adapter?.let {
            it.setFilter(query)
            it.filterItems()
        }
    }

    /**
     * Sizes the list to its row count, capped at 5 rows and never below 1, and shows the empty
     * text only at a count of 0. Example: last 3, new 8 gives a height of 5 rows; then 9 is
     * skipped because both counts are at least 5, and 8 stays stored; then 0 gives 1 row plus the
     * empty text.
     */
    override fun onUpdateEmptyView(columnCount: Int) {
        val root = view ?: return

        // Only when the count differs from the last applied one
        lastColumnCount.let {

            val hasUpdated = it == null || it != columnCount

            if (hasUpdated) {
                val lastCount = it ?: 0

                // Resize only while the last or the new count is below 5
                val shouldUpdate = lastCount < 5 || columnCount < 5
                if (shouldUpdate) {
                    lastColumnCount = columnCount

                    val count = Math.min(columnCount, 5)
                    val itemCount = Math.max(count, 1)

                    ConstraintSet().run {
                        clone(root.findViewById<ConstraintLayout>(ViewIds.layoutContainer))
                        constrainHeight(ViewIds.recyclerBanks, itemCount * columnWidth)
                        applyTo(root.findViewById(ViewIds.layoutContainer))
                    }
                }
            }
        }

        root.findViewById<TextView>(ViewIds.textEmpty).run {
            visibility = if (columnCount == 0) View.VISIBLE else View.GONE
        }
    }

    override fun onBankSelected(data: AtmModel) {
        // With no event bus the bank is not sent, but the dialog still closes.
        eventBus?.let {
            it.send("7_return_bank", data)
        }
        close()
    }

    /**
     * selectedBank is read once, so later changes to the host's live data are not seen; when it is
     * null, no bank counts as selected.
     */
    override fun isBankSelected(data: AtmModel): Boolean {
        return selectedBank == data
    }

    private fun buildItems(): List<IFlexible<*>> {

        val select = totalPrice

        // Without a total price every bank is listed
        return if (select == null) banks.map { BankSelectorItem(this, it) }
            // Otherwise only banks whose price range contains the total
        else banks.map {
            // A missing bound counts as 0. Example: a total of 500000 with min 100000 and no max
            // fails 500000 <= 0, so the bank is dropped.
            val min = it.minAmount ?: 0L
            val max = it.maxAmount ?: 0L
            if (min <= select && select <= max) BankSelectorItem(this, it) else null
        }
            // Drop the banks out of range
                .filterNotNull()
    }

    private fun onCloseClick(view: View) {
        close()
    }

    private fun onBackClick(view: View) {
        close()
    }

    private val columnWidth by lazy {
        // Height of one row in pixels, truncated to an int, used to size the list.
        resources.getDimension(R.dimen.dp_50).toInt()
    }

    private val totalPrice by lazy {
        val arguments = arguments
        if (arguments != null && arguments.containsKey("TOTAL_PRICE")) arguments.getLong("TOTAL_PRICE") else null
    }

    /**
     * False when there is no host, when the host has no bank response, or when the list is null or
     * empty.
     */
    private val hasBanks: Boolean by lazy top@{
        host?.let { host: BankSelectorHost ->
            host.getBankResponse()?.getBanks().let { list ->
                if (list == null || list.isEmpty()) {
                    return@top false
                }
                return@top true
            }
        }
        return@top false
    }

    private val banks: List<AtmModel> by lazy {
        host?.getBankResponse()?.getBanks()!!
    }

    private val selectedBank: AtmModel? by lazy {
        host?.let { host ->
            host.getSelectedBankLiveData()?.value
        }
    }

    /**
     * Builder that show() uses to queue this dialog class on the activity.
     */
    private class BankSelectorDialogSpec : BaseDialogBuilder(
        BankSelectorDialog::class.java,
        3L,
        true,
        false
    )

    /**
     * Supplies the bank list and the current selection; the dialog reads both only once, lazily.
     */
    interface BankSelectorHost {
        fun getSelectedBankLiveData(): LiveData<AtmModel>?
        fun getBankResponse(): BankList?
    }
}
