package app.loyalty3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylatra.consumer.R.id as ViewIds
import app.di2.InjectingFragment
import app.ui.fragment.CollapsingTopBarFragment
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import java.io.Serializable

/**
 * Tab fragment showing one loyalty list. It owns the FlexibleAdapter + RecyclerView
 * wiring and gets its items from a [LoyaltyViewModel] created by the hosting [LoyaltyHost].
 */
class LoyaltyTabFragment : InjectingFragment() {

    /**
     * The narrow view-model contract the tab fragment relies on.
     */
    interface LoyaltyViewModel {
        /**
         * Null when the view-model has no stream to give; every caller in this fragment then skips
         * the list work.
         */
        fun getLiveData(): LiveData<List<IFlexible<*>>>?
        fun refresh()
        /**
         * Returns a view-model bound to the given tab value.
         */
        fun withTabValue(tabValue: Serializable?): LoyaltyViewModel
    }

    /**
     * The hosting activity/fragment that creates the tab view-models.
     */
    interface LoyaltyHost {
        /**
         * Called at most once per tab fragment, on first access of the lazy viewModel property.
         */
        fun createViewModel(tabValue: Serializable?): LoyaltyViewModel
    }

    private var listAdapter: FlexibleAdapter<IFlexible<*>>? = null

    /** Tab value passed in the fragment arguments. */
    private val tabValue: Serializable? by lazy {
        // Null when the fragment has no arguments or no TAB_VALUE entry; the host still receives
        // that null.
        arguments?.getSerializable("TAB_VALUE")
    }

    /**
     * Evaluated once and cached, so a null result from a missing host stays null for this
     * fragment's lifetime.
     */
    val viewModel by lazy {
        findHost()?.createViewModel(tabValue)
    }

    /** Locates the object able to create loyalty view-models for this tab. */
    private fun findHost(): LoyaltyHost? =
        parentFragment as? LoyaltyHost
            ?: activity as? LoyaltyHost
            ?: context as? LoyaltyHost

    /** Inflates this tab's root view. */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.loyalty_tab_fragment, container, false)

    /** Removes this fragment's LiveData observers. */
    override fun onDestroyView() {
        super.onDestroyView()
        // Observers were registered with the fragment as owner, so they are removed under the same
        // owner here.
        viewModel?.getLiveData()?.removeObservers(this)
    }

    /** Lets the view-model refresh the tab list when the page returns. */
    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on first show.
        viewModel?.refresh()
    }

    /**
     * Wires the tab's FlexibleAdapter + RecyclerView and feeds the
     * list stream into the adapter. Skips all UI work while detached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (findHost() as? CollapsingTopBarFragment)?.attachRecyclerView(view.findViewById(ViewIds.rcvRewardList))
        // Cleared first so an early return below leaves no adapter from a previous view.
        listAdapter = null
        val context = context ?: return
        // Seeds the adapter with the current value so the list is not empty until the first
        // emission.
        val items = viewModel?.getLiveData()?.value
        val adapter = FlexibleAdapter<IFlexible<*>>(items, this)
        view.findViewById<RecyclerView>(ViewIds.rcvRewardList).run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            this.adapter = adapter
        }
        listAdapter = adapter
        // Observes with the fragment, not the view, as owner; onDestroyView removes these
        // observers so they do not pile up across view recreations.
        viewModel?.getLiveData()?.observe(this@LoyaltyTabFragment) { list ->
            view.findViewById<LinearLayout>(ViewIds.llLoyaltyLevel).background =
                ContextCompat.getDrawable(context, R.drawable.bgr_rectangle_loyalty_level)
            // The adapter captured here is the one built for this view, not the listAdapter field.
            adapter.updateDataSet(list)
        }
    }

    companion object
}
