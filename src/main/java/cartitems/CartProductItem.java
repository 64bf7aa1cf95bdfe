/*
 * Extends BaseFlexibleItem's weak references with the view holder itself and turns the adapter's
 * bind and unbind calls into the onBindViewHolder and onViewRecycled hooks for subclasses.
 * bindViewHolder records the adapter, view and holder before the hook runs. unbindViewHolder runs
 * the hook first, then forgets the holder only if it is still the one being unbound, then lets the
 * base forget the view.
 */
package cartitems;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.List;

import base.BaseFlexibleItem;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

/**
 * Base of the product rows that show a product with its cart controls (and of the strips that hold
 * them). The adapter's bind and recycle calls reach the subclass through onBindViewHolder and
 * onViewRecycled; notifyChanged() has the row bound again after a value of the item changed.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class CartProductItem extends BaseFlexibleItem {

    private WeakReference<FlexibleViewHolder> holderRef;

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, FlexibleViewHolder holder, int position, List<Object> payloads) {
        super.bindViewHolder(adapter, holder, position, payloads);
        // Stored after super, so the base's references and this one point at the same row when the
        // hook runs.
        holderRef = holder != null ? new WeakReference<>(holder) : null;
        // The raw cast only changes the adapter's declared generic type to fit the hook's
        // signature.
        onBindViewHolder((FlexibleAdapter) adapter, holder, position, payloads);
    }

    /**
     * Binds the row's views; the base has already remembered the adapter and the view, so the
     * subclass may call super at any point.
     */
    public void onBindViewHolder(FlexibleAdapter<IFlexible<? extends RecyclerView.ViewHolder>> adapter, FlexibleViewHolder holder, int position, List<Object> payloads) {
    }

    @Override
    public void unbindViewHolder(FlexibleAdapter<IFlexible> adapter, FlexibleViewHolder holder, int position) {
        if (holder != null) {
            // The hook runs while getHolder() still returns this holder, so a subclass can reach
            // the row's views through it.
            onViewRecycled(holder);
        }
        // Kept when the item was bound to another holder in the meantime, matching the view check
        // in the base.
        if (getHolder() == holder) holderRef = null;
        super.unbindViewHolder(adapter, holder, position);
    }

    /** Called when the row's view is recycled, before the item forgets it. */
    public void onViewRecycled(FlexibleViewHolder viewHolder) {
    }

    /** The holder this item is bound to, or null. */
    public FlexibleViewHolder getHolder() {
        return holderRef != null ? holderRef.get() : null;
    }

    /** Rebinds this item's row, if it is shown. */
    public void notifyChanged() {
        // Same as refresh(): an item that no adapter lists is left alone.
        refresh();
    }
}
