/*
 * Header item for the receiver list, using the receiver_list_header layout. Its title comes from
 * text when text is set, otherwise from the titleRes string. bindView applies this rule to a
 * freshly bound view and onRefresh to the view the item currently holds. setText only stores the
 * string, so it appears after the next bind or refresh. The listener is held weakly and gets
 * onBind after each bind, and filter returns true for every query.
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

class ReceiverListHeader(
    private val titleRes: Int?,
    listener: ReceiverHeaderListener? = null

): BaseItem(), IFilterable<String>, ActionListener {

    interface ReceiverHeaderListener {
        fun onBind(view: View)
    }

    private var text: String? = null

    /**
     * Weak reference: the item does not keep the listener alive, so the caller must hold it or
     * onBind is silently skipped.
     */
    private var listenerRef: WeakReference<ReceiverHeaderListener?> = WeakReference(listener)

    fun setListener(listener: ReceiverHeaderListener?) {
        listenerRef = WeakReference(listener)
    }

    fun setText(s: String?) {
        text = s
    }

    override fun filter(s: String?): Boolean {
        return true
    }

    fun getHeaderView(): View? {
        return getItemView()
    }

    /**
     * Equality covers titleRes and text, so calling setText changes both equals and hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as ReceiverListHeader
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
        // text takes priority over titleRes; when both are null the TextView keeps whatever it
        // showed before.
        text?.let {
            view.findViewById<TextView>(ViewIds.headerTitle).setText(it)
        } ?: run {
            titleRes?.let {
                val text = view.resources.getString(it)
                view.findViewById<TextView>(ViewIds.headerTitle).setText(text)
            }
        }
        // Called after the title is set, so the listener sees the filled-in view.
        listenerRef.get()?.onBind(view)
    }
    override fun onRefresh() {
        // getItemView is null while the item is not bound, and then nothing happens.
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
    /**
     * Shows only titleRes, not text.
     */
    override fun toString(): String {
        return "ReceiverListHeader(title=$titleRes)"
    }

    override fun getLayoutRes(): Int {
        return R.layout.receiver_list_header
    }

}
