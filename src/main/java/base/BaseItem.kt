package base

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import java.io.UnsupportedEncodingException
import java.lang.ref.WeakReference
import app.ext.reportError
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * Base for items whose views are held weakly, so the item never keeps a view or holder alive.
 */
abstract class BaseItem : AbstractFlexibleItem<BaseViewHolder>() {

    /** The reference to the [View] this Item is bound to */
    var itemViewRef: WeakReference<View>? = null

    /** The reference to the [BaseViewHolder] this Item is bound to */
    private var viewHolder: WeakReference<BaseViewHolder?>? = null

    /** The current visibility of the [View] of this Item */
    open var visibility: Int = View.VISIBLE
        get() = field
        set(value) {
            // Only a change touches the view; with no bound view the value is kept and applied on
            // the next bind.
            if (field != value) {
                field = value
                getItemView()?.visibility = value
            }
        }

    /** The [View] of this BaseItem */
    fun getItemView(): View? = itemViewRef?.get()

    /**
     * Returns the ViewHolder.
     *
     * @return the ViewHolder
     */
    fun getViewHolder(): BaseViewHolder? {
        return viewHolder?.get()
    }

    /**
     * Creates the [BaseViewHolder] for the given view.
     *
     * @param view the [View] of this item
     * @param adapter the [FlexibleAdapter] instance to interact with
     * @return an instance of the [BaseViewHolder] class
     */
    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): BaseViewHolder {
        return BaseViewHolder(view, getLayoutRes(), adapter)
    }

    /**
     * Binds this item to the view holder
     *
     * @param view the [View] of this item
     * @param adapterPosition the position of this item in the adapter
     * @param adapter the [FlexibleAdapter] instance to interact with
     * @param payloads the [List] with all changed fields
     * @throws [UnsupportedEncodingException]
     */
    @Throws(UnsupportedEncodingException::class)
    abstract fun bindView(
        view: View,
        adapterPosition: Int,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        payloads: List<Any?>?
    )

    /**
     * Safely binds this item to the view holder, catching the error, if any, and reporting it
     *
     * @param adapter the [FlexibleAdapter] instance to interact with
     * @param holder the [BaseViewHolder] of this item
     * @param position the position of this item in the adapter
     * @param payloads the [List] with all changed fields
     */
    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: BaseViewHolder?,
        position: Int,
        payloads: List<Any?>?
    ) {
        // Decorate this item with its view holder.
        viewHolder = WeakReference(holder)

        // Manage item visibility
        var layout = holder?.itemView
        if (layout != null) {
            // Visibility is set before bindView so a visibility change made while unbound is not
            // lost.
            layout.visibility = visibility
            itemViewRef = WeakReference(layout)
            // Any failure while binding is reported instead of thrown, leaving the row partly
            // bound.
            try {
                bindView(layout, position, adapter, payloads)
            } catch (exception: Throwable) {
                reportError(exception)
            }
        } else itemViewRef = null
    }

    override fun unbindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: BaseViewHolder?,
        position: Int
    ) {
        // Only the view reference is cleared; the holder reference stays until the next bind.
        itemViewRef = null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BaseItem
        // WeakReference does not override equals, so two items are equal only when they share the
        // same reference object, which in practice means the same item; different unbound items
        // with null references also compare equal.
        return !(itemViewRef != other.itemViewRef)
    }

    override fun hashCode(): Int {
        // Mixes in the identity-based super hash, so equal unbound items can hash differently.
        var result = super.hashCode()
        result = 31 * result + (itemViewRef?.hashCode() ?: 0)
        return result
    }
}
