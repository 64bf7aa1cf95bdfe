/*
 * Shows a list of flexible items in a bottom sheet dialog and sends whichever item the user taps
 * through the navigator. create wraps the items in an ItemsSheet request and enqueues it on the
 * activity. When the dialog's view is built, onViewCreated reads the items back from builder and
 * hands them to a FlexibleAdapter on the RecyclerView. A click looks up the item by adapter
 * position and sends it under the "6_list_picker" key, and errors are passed to resultData.
 */
package app.picker

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseDialogFragment
import app.communicator.ErrorLiveData
import app.communicator.FragmentCommunicator
import com.sylatra.consumer.R.id as ViewIds
import app.core.base.FragmentInjector
import com.sylatra.consumer.R
import dialog.BaseDialogBuilder
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

class ListPickerSheet : BaseDialogFragment(), FlexibleAdapter.OnItemClickListener {

    @JvmField
    var resultData: ErrorLiveData? = null
    @JvmField
    var navigator: FragmentCommunicator? = null

    private var adapter: FlexibleAdapter<IFlexible<*>>? = null

    /**
     * Injection runs here because onAttach comes before onCreateView, so the injected fields are
     * set before the view is built.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        FragmentInjector.injectFragment(this)
    }

    // Dialog request that carries the items to show.
    private class ItemsSheet(val items: List<IFlexible<*>>) : BaseDialogBuilder(
            ListPickerSheet::class.java,
            3L,
            false,
            false
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bottom_sheet_dialog, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If builder is not an ItemsSheet, items is null and the adapter is given null instead of
        // a list.
        val items = (builder as? ItemsSheet)?.items
        // Passing this registers the sheet as the item click listener, which routes taps to
        // onItemClick.
        adapter = FlexibleAdapter(items, this)

        view.findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        view.findViewById<RecyclerView>(ViewIds.recyclerView).adapter = adapter
    }

    override fun onError(error: Throwable) {
        resultData?.resolve(error)
    }

    /**
     * Always returns true; nothing is sent when the position has no item or navigator is null.
     */
    override fun onItemClick(viewClicked: View?, position: Int): Boolean {
        adapter?.getItem(position)?.let {
            navigator?.send("6_list_picker", it)
        }
        return true
    }

    companion object {

        /**
         * Returns the enqueued builder so the caller keeps a reference to the pending dialog
         * request.
         */
        fun create(activity: FragmentActivity?, items: List<IFlexible<*>>): BaseDialogBuilder {
            val builder: BaseDialogBuilder = ItemsSheet(items)
            builder.enqueue(activity)
            return builder
        }
    }
}
