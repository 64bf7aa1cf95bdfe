/*
 * Shows the layout with a request-product button and a back button that can be hidden. The factory
 * stores the back-button flag in the arguments, and the lazy property reads it back. onViewCreated
 * looks views up through a per-instance cache, which onDestroyView clears so views from a
 * destroyed layout are not reused. A request click passes a ProductRequestFragment destination to
 * the listener, and a back click goes to the activity.
 */
package ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.communicator.FragmentCommunicator
import com.sylatra.consumer.R.id as ViewIds
import app.core.base.FragmentInjector
import app.productrequest.ProductRequestFragment
import com.sylatra.consumer.R

class ReceiverFragment: Fragment() {

    /**
     * Read once, on first use; missing arguments or a missing key give false.
     */
    private val showBackBtn by lazy {
        arguments?.getBoolean("IS_SHOW_BACK_BTN") == true
    }

    var listener: FragmentCommunicator? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        FragmentInjector.injectFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_empty_category, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        clearFindViewByIdCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (findCachedView(ViewIds.tvRequestProduct) as TextView).setOnClickListener { notifyConfirm(it) }
        val backId = ViewIds.ivBack
        (findCachedView(backId) as ImageView).setOnClickListener { notifyBack(it) }
        (findCachedView(backId) as ImageView).visibility = if (showBackBtn) View.VISIBLE else View.GONE
    }

    private fun notifyConfirm(view: View) {
        // With no listener set, the click does nothing.
        listener?.register(ProductRequestFragment.createDestination(true))
    }

    private fun notifyBack(view: View) {
        activity?.onBackPressed()
    }

    companion object Factory {
        fun create(showBackBtn: Boolean): ReceiverFragment{
            val bundle = Bundle()
            // Same key that showBackBtn reads.
            bundle.putBoolean("IS_SHOW_BACK_BTN", showBackBtn)
            return ReceiverFragment().apply { arguments = bundle }
        }

        fun newInstance(showBackBtn: Boolean) = create(showBackBtn)
    }

    private val views = mutableMapOf<Int, View>()

    fun clearFindViewByIdCache() {
        views.clear()
    }

    /**
     * Returns the cached view if present; otherwise searches the current root view and caches only
     * a non-null result. Before a view exists or after it is destroyed, an uncached id gives null.
     */
    fun findCachedView(id: Int) =
        views[id] ?: view?.findViewById<View?>(id)?.also {
            views[id] = it
        }
}
