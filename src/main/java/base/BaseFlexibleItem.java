/*
 * Keeps weak references to the adapter and row view of the latest bind, so an item can find and
 * rebind its own row without keeping either alive. Binding records both references. Unbinding
 * forgets the view only while it still belongs to the holder being unbound. refresh asks the
 * remembered adapter for the item's global position and notifies that one row. Because equality is
 * by identity, the adapter tells items apart by instance, so two items with equal contents remain
 * separate rows.
 */
package base;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

/**
 * Base for FlexibleAdapter rows held by a plain FlexibleViewHolder. The item remembers, weakly,
 * the adapter that last bound it, so that refresh() can have its own row bound again after a
 * value of the item changed. Items are equal only to themselves.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class BaseFlexibleItem extends AbstractFlexibleItem<FlexibleViewHolder> {

    // Weak, so an item held elsewhere does not keep a discarded adapter or its views in memory.
    private WeakReference<FlexibleAdapter> adapterRef;

    private WeakReference<View> itemViewRef;

    @Override
    public FlexibleViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        // FlexibleViewHolder is declared abstract though it implements every member.
        return new FlexibleViewHolder(view, adapter) {
        };
    }

    /**
     * Subclasses call this first, then bind their views.
     */
    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, FlexibleViewHolder holder, int position, List<Object> payloads) {
        // Overwritten on every bind, so the references follow the latest adapter and row; a null
        // adapter or holder clears the matching reference.
        adapterRef = adapter != null ? new WeakReference<FlexibleAdapter>(adapter) : null;
        itemViewRef = holder != null ? new WeakReference<View>(holder.itemView) : null;
    }

    /**
     * A recycled row may next show another item, so the view is forgotten; unless the item is
     * bound to another row by now (a change animation unbinds the old row after the new one binds).
     */
    @Override
    public void unbindViewHolder(FlexibleAdapter<IFlexible> adapter, FlexibleViewHolder holder, int position) {
        // Only the view is forgotten; adapterRef stays, so refresh() can still find the item's
        // position after its row was recycled.
        if (holder == null || getItemView() == holder.itemView) itemViewRef = null;
    }

    /**
     * The row view this item was last bound to, or null when it was never bound or the view is
     * gone.
     */
    public View getItemView() {
        return itemViewRef != null ? itemViewRef.get() : null;
    }

    /** The row view while this item is bound, else null (the same view as getItemView()). */
    public View boundView() {
        return getItemView();
    }

    /** Kotlin callers read this as the property boundView. */
    public View getBoundView() {
        return getItemView();
    }

    /**
     * Rebinds this item's row, if an adapter still holds it; otherwise the new values show at the
     * next bind.
     */
    public void refresh() {
        FlexibleAdapter adapter = adapterRef != null ? adapterRef.get() : null;
        if (adapter == null) {
            return;
        }
        // The global position counts headers and expanded sub-items; it is negative when the
        // adapter no longer lists this item, and then nothing is notified.
        int position = adapter.getGlobalPositionOf(this);
        if (position >= 0) {
            // Without a payload the whole row is bound again through bindViewHolder, which also
            // renews the stored references.
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public boolean equals(Object other) {
        // Identity equality, with the matching hashCode below, lets getGlobalPositionOf find this
        // exact instance.
        return this == other;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }
}
