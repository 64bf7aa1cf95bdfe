/*
 * Header item like ReceiverListHeader but using the receiver_list_header_2 layout. It has no
 * setText or setListener, so its title always comes from titleRes. Its listener is the one passed
 * to the constructor. bindView fills the headerTitle view, then calls the listener's onBind if the
 * listener is still reachable.
 */
package app.receiver.list

import base.BaseItem
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sylatra.consumer.R.id as ViewIds
import app.home.items.ActionListener
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFilterable
import eu.davidea.flexibleadapter.items.IFlexible
import java.lang.ref.WeakReference

class ReceiverListHeader2(
    private val titleRes: Int?,
    listener: ReceiverHeader2Listener? = null

): BaseItem(), IFilterable<String>, ActionListener {

    interface ReceiverHeader2Listener {
        fun onBind(view: View)
    }

    /**
     * Nothing here assigns text, so it stays null, the text branches below never run, and equality
     * in practice compares titleRes.
     */
    private var text: String? = null

    /**
     * Fixed at construction and held weakly, so onBind is skipped once the listener has been
     * collected.
     */
    private var listenerRef: WeakReference<ReceiverHeader2Listener?> = WeakReference(listener)

    override fun filter(s: String?): Boolean {
        return true
    }

    fun getHeaderView(): View? {
        return getItemView()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as ReceiverListHeader2
        if (titleRes != other.titleRes) return false
        if (text != other.text) return false
        return true
    }
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (titleRes ?: 0)
        result = 31 * result + (text?.hashCode() ?: 0)
        return result
    }
    override fun bindView(view: View, position: Int, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, payloads: List<Any?>?) {
        // titleRes being null leaves the TextView as it was.
        text?.let {
            view.findViewById<TextView>(ViewIds.headerTitle).setText(it)
        } ?: run {
            titleRes?.let {
                val text = view.resources.getString(it)
                view.findViewById<TextView>(ViewIds.headerTitle).setText(text)
            }
        }
        listenerRef.get()?.onBind(view)
    }
    override fun onRefresh() {
        // Does nothing while the item has no bound view.
        getItemView()?.let { view ->
            text?.let {
                view.findViewById<TextView>(ViewIds.headerTitle).setText(it)
            } ?: run {
                titleRes?.let {
                    val s = view.resources.getString(it)
                    view.findViewById<TextView>(ViewIds.headerTitle).setText(s)
                }
            }
        }
    }
    override fun toString(): String {
        return "ReceiverListHeader(title=$titleRes)"
    }

    override fun getLayoutRes(): Int {
        return R.layout.receiver_list_header_2
    }

}
