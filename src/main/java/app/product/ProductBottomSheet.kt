/*
 * Fragment showing a vertical list of product items, whose whole view is shown or hidden by a
 * boolean LiveData taken from the article host. The adapter is created lazily with no items, so
 * setItems can be called before or after the view exists and simply replaces the data set.
 * articleHost must be assigned before onViewCreated for the visibility to be observed.
 */
package app.product

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base2.BaseFragment
import com.sylatra.consumer.R.id as ViewIds
import com.sylatra.consumer.R
import com.sylatra.presentation.article.ArticleActivity
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

class ProductBottomSheet : BaseFragment() {
    @JvmField
    var articleHost: ArticleActivity.ArticleViewModel? = null
    private val adapter by lazy {
        FlexibleAdapter<IFlexible<*>>(null)
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injects dependencies right after the fragment is attached, before any view is created.
        dagger.android.support.AndroidSupportInjection.inject(this)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.product_bottom_fragment, container, false)
    }
    override fun onDestroyView() {
        super<BaseFragment>.onDestroyView()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<RecyclerView>(ViewIds.rvProducts).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        view.findViewById<RecyclerView>(ViewIds.rvProducts).adapter = adapter
        val stateFlow = articleHost?.getBottomVisibleLiveData()
        observeLiveData("liveDataBottomVisible", stateFlow) {
            applyVisibility(it)
        }
    }
    /**
     * Only true shows the view; false and null both hide it.
     */
    private fun applyVisibility(visibility: Boolean?) {
        if (visibility == true) {
            view?.visibility = View.VISIBLE
        } else if (visibility == false || visibility == null) {
            view?.visibility = View.GONE
        }
    }
    fun setItems(items: List<IFlexible<*>>?) {
        adapter.updateDataSet(items)
    }
}
