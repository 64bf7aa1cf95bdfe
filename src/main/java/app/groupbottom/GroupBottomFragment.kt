/*
 * Shows the group bottom layout and, when its buy-all row is tapped, logs a buy-all event and
 * passes every product item of the view model's list on as the selection. viewModel stays null
 * unless it is assigned from outside, and each use goes through a safe call, so a null model makes
 * the tap do nothing. Found views are kept by id in viewCache, which is emptied in onDestroyView
 * so a recreated view is looked up fresh.
 */
package app.groupbottom

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import app.cart.AnalyticsEvents
import com.sylatra.consumer.R.id as ViewIds
import app.core.base.FragmentInjector
import app.ui.product.ProductSearchItem
import com.sylatra.consumer.R

class GroupBottomFragment : Fragment() {
    var viewModel : GroupBottomViewModel? = null
    val viewCache: MutableMap<Int, View> = mutableMapOf()
    fun clearViewCache() { viewCache.clear() }
    fun findCachedView(@IdRes id: Int): View? {
        var cached: View? = viewCache[id]
        // The view is looked up only when the cache has no entry and the fragment's view exists. A
        // miss is not stored, so the next call tries the lookup again.
        if (cached == null && view != null) { cached = requireView().findViewById(id); if (cached != null) viewCache[id] = cached }
        return cached
    }
    override fun onAttach(context: Context) { super.onAttach(context); FragmentInjector.injectFragment(this) }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.group_bottom_fragment, container, false)
    override fun onDestroyView() { super.onDestroyView(); clearViewCache() }
    /**
     * The view is already set when onViewCreated runs, so requireView inside findCachedView finds
     * the inflated layout.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) { (findCachedView(ViewIds.buyAllLayout) as LinearLayout).setOnClickListener {
        // Every product item of the list is passed on as the selection
        val items = viewModel?.getItems()?.value?.filterIsInstance<ProductSearchItem>() ?: return@setOnClickListener
        // An empty list, or one with no product items, logs nothing and leaves the selection
        // unchanged.
        if (items.isNotEmpty()) {
            AnalyticsEvents.logBuyAll(viewModel?.getProductId(), viewModel?.getVariantId())
            viewModel?.setSelectedItems(items)
        }
    } }
}
