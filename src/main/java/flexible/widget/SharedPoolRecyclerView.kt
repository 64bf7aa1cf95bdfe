package flexible.widget

import android.content.Context
import android.util.AttributeSet

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import flexible.lifecycle.DialogViewModel

/**
 * A RecyclerView that is based on the shared rv pool from the activity
 *
 * Note: All instance of this recyclerview on an activity will be used the same pool,
 * therefore it is only be recommended to use it, if it is going to be use across different
 * views on the same or different fragments
 *
 * The following is done on the XML to use it
 * <pre>
 *     <flexible.widget.SharedPoolRecyclerView
 *         android:id="@+id/rvStatusUpdates"
 *         android:layout_width="match_parent"
 *         android:layout_height="match_parent" />
 * </pre>
 */
class SharedPoolRecyclerView @JvmOverloads constructor (context: Context, attributeSet: AttributeSet?)
    : RecyclerView(context, attributeSet)
{
    /**
     * Binding in init means the shared pool is set before any adapter or layout manager is
     * attached to this view.
     */
    init {
        bindSharedPool(context)
    }

    private fun bindSharedPool(context: Context) {
        // Only an activity context gets the shared pool; any other context, such as a wrapped one,
        // keeps this view's own default pool.
        if (context is FragmentActivity) {
            // Every view in the same activity asks for the same key, so they all receive one view
            // model and therefore one pool.
            val vm = ViewModelProviders.of(context).get(DialogViewModel::class.java.simpleName, DialogViewModel::class.java)
            setRecycledViewPool(vm.recycledViewPool)
        }
    }
}
