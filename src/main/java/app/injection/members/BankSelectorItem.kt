/*
 * List row that shows a bank's name and a radio icon marking whether it is the selected bank, and
 * forwards clicks to a callback. The callback is held weakly, so once it is gone the row shows as
 * unselected and ignores clicks. The adapter's name filter calls filter(); equality and hashCode
 * combine the base item's equality with the bank.
 */
package app.injection.members

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sylatra.consumer.R.id as ViewIds
import app.home.items.ActionListener
import app.injection.members.BankSelectorItem.BankSelectorCallback
import app.bank.AtmModel
import base.BaseItem
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFilterable
import eu.davidea.flexibleadapter.items.IFlexible
import java.lang.ref.WeakReference

class BankSelectorItem(callback: BankSelectorCallback, private val bank: AtmModel) : BaseItem(), ActionListener, IFilterable<String> {

    private val callbackRef = WeakReference(callback)

    override fun bindView(view: View, position: Int, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, payloads: List<Any?>?) {
        bindBank(view)
        view.setOnClickListener(this::onItemClick)
    }

    /**
     * The trimmed query is split on single spaces, and the bank matches if its name contains any
     * word, ignoring case. Example: "abc bank" matches a bank named "Bank X" through "bank". A
     * null or blank query matches every bank, and a bank with a null name matches no words.
     */
    override fun filter(query: String?): Boolean {
        return query?.trim().let { keyword ->
            // If has keyword
            if (!keyword.isNullOrEmpty()) {
                keyword.split(" ").any { key ->
                    bank.name?.contains(key, true) == true
                } // Accept any contains keyword
            } else true // An empty keyword matches every bank
        }
    }

    override fun onRefresh() {
        // Rebinds the name and radio state on the current item view; nothing happens when there is
        // no view.
        getItemView()?.run(this::bindBank)
    }

    override fun getLayoutRes(): Int {
        return R.layout.bank_selector_item
    }

    private fun bindBank(view: View) {
        view.findViewById<TextView>(ViewIds.textBankName).text = bank.name
        view.findViewById<ImageView>(ViewIds.imageRadio).apply {
            // False when the callback has been collected.
            val isSelected = callback?.let {
                it.isBankSelected(bank) == true
            } ?: false
            // Selected / unselected radio drawables
            setImageResource(if (isSelected) 2131231075 else 2131231074)
        }
    }

    private fun onItemClick(view: View) {
        callback?.let {
            it.onBankSelected(bank)
        }
    }

    /**
     * Two rows are equal only if they are the same class, equal under BaseItem, and hold equal
     * banks; hashCode mixes the same two parts.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as BankSelectorItem

        if (bank != other.bank) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + bank.hashCode()
        return result
    }

    override fun toString(): String {
        return "BankSelectorItem(data=$bank)"
    }

    private val callback: BankSelectorCallback?
        get() = callbackRef.get()

    interface BankSelectorCallback {
        fun onBankSelected(data: AtmModel)

        fun isBankSelected(data: AtmModel): Boolean
    }
}
