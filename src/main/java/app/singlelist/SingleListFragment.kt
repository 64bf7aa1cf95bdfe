/*
 * Hosts one wish-list tab as a child fragment and wires a title bar with back, edit and action
 * buttons around it. The tab's view model comes from an injected map keyed by class. When that
 * view model is a `SaveableTab`, its selection count sets the action label. The action then either
 * saves, with a blocking dialog until the save callback runs, or opens the edit screen.
 */
package app.singlelist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.backinstock.WishListViewModel
import app.backinstock.WishListViewModel.Host as WishListHost
import com.sylatra.consumer.R.id as ViewIds
import app.core.base.BackStackActivity
import app.di2.InjectingFragment
import app.fragment.base.TabListChildFragment
import app.fragment.base.TabListChildViewModel
import app.noconnection.NoConnectionDialogFragment
import com.sylatra.consumer.R
import com.sylatra.presentation.you.YouActivity
import javax.inject.Inject
import javax.inject.Provider
import wishlist.AddYourFragment

/**
 * Generic fragment to display a single list for your tabs.
 * Essentially works as a drop-in replacement for a tab list with some edit and meta like titles
 * and buttons added.
 *
 * activity -->
 *   SingleListFragment -->
 *     TabListChildFragment<WishListViewModel>
 */
class SingleListFragment : InjectingFragment(), WishListHost {

    companion object {
        /**
         * Only HIDE_TITLE is set here, so `sourceId`, `variantId` and `locationId` read null for
         * instances built this way.
         */
        fun newInstance(hideTitle: Boolean) = SingleListFragment().apply {
            arguments = Bundle().also {
                it.putBoolean("HIDE_TITLE", hideTitle)
            }
        }

        /**
         * `sourceId` is stored under RECOMMEND_ID and `thumbnailUrl` under THUMBNAIL_URL, the keys
         * the lazy properties below read back.
         */
        fun launch(
            fragment: Fragment, variantId: String, sourceId: String?, thumbnailUrl: String?
        ) {
            val bundle = Bundle().apply {
                putString("VARIANT_ID", variantId)
                putString("RECOMMEND_ID", sourceId)
                putString("THUMBNAIL_URL", thumbnailUrl)
            }
            BackStackActivity.navigateFromFragment(
                fragment, SingleListFragment::class.java, YouActivity::class.java, bundle, false
            )
        }
    }

    @Inject
    lateinit var viewModels: Map<Class<*>, @JvmSuppressWildcards Provider<TabListChildViewModel>>

    /**
     * The provider runs once, on first access; the result is null when the map has no entry or the
     * instance is not a `WishListViewModel`.
     */
    private val tabViewModel by lazy {
        viewModels[WishListViewModel::class.java]?.get() as? WishListViewModel
    }

    /**
     * Without arguments, or without the key, the title stays visible.
     */
    private val hideTitle by lazy {
        arguments?.getBoolean("HIDE_TITLE") ?: false
    }
    override val sourceId by lazy {
        arguments?.getString("RECOMMEND_ID")
    }
    override val variantId by lazy {
        arguments?.getString("VARIANT_ID")
    }
    /**
     * Returns the string `launch` stored as the thumbnail URL.
     */
    override val locationId by lazy {
        arguments?.getString("THUMBNAIL_URL")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.tab_single_list_fragment, container, false)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only create a child fragment for the tab if one wasn't already created.
        if (findTabFragment() == null) {
            // After recreation the child fragment manager restores the existing tab, so this
            // branch runs only on a first creation.
            val fragment = TabListChildFragment.newInstance(
                WishListViewModel::class.java
            )

            childFragmentManager.beginTransaction().replace(
                R.id.layoutSingleListTabContainer,
                fragment
            ).commit()
        }

        view.findViewById<ImageView>(ViewIds.editButton).setOnClickListener { v -> onEditClicked(v) }
        view.findViewById<TextView>(ViewIds.actionButton).setOnClickListener { v -> onConfirmClicked(v) }
        view.findViewById<ImageView>(ViewIds.backButton).setOnClickListener { v -> onBackClicked(v) }

        // Hiding the title also hides the edit button, leaving the action button as the only
        // control.
        if (hideTitle) {
            view.findViewById<ImageView>(ViewIds.backButton).visibility = View.GONE
            view.findViewById<TextView>(ViewIds.titleText).visibility = View.GONE
            view.findViewById<View>(ViewIds.titleDivider).visibility = View.GONE
            view.findViewById<ImageView>(ViewIds.editButton).visibility = View.GONE
        }

        (tabViewModel as? SaveableTab)?.selectionCount?.observe(viewLifecycleOwner) { count ->
            updateActionLabel(view, count)
        }
    }

    private fun onEditClicked(v: View) {
        openEditScreen()

    }

    private fun onConfirmClicked(v: View) {
        // A missing count is treated as zero. For example, 3 selected items trigger a save, while
        // 0 opens the edit screen.
        val count = (tabViewModel as? SaveableTab)?.selectionCount?.value ?: 0
        if (count > 0) {
            saveSelections()
        } else {
            openEditScreen()
        }
    }

    private fun onBackClicked(v: View) {
        activity?.onBackPressed()
    }

    private fun updateActionLabel(view: View, count: Int) {
        // A count of 2 shows the save text; 0 shows the add-new-list title, matching the branch
        // `onConfirmClicked` takes.
        val textId = if (count > 0) {
            R.string.setting_change_language_save_text
        } else {
            R.string.for_you_add_new_list_title
        }

        view.findViewById<TextView>(ViewIds.actionButton).setText(textId)
    }

    private fun openEditScreen() {
        AddYourFragment.newInstance(this)
    }

    private fun saveSelections() {
        // The blocking dialog is queued before the save starts and hidden first in the callback,
        // whatever the outcome.
        NoConnectionDialogFragment.show(activity)

        (tabViewModel as? SaveableTab)?.save { t ->
            NoConnectionDialogFragment.hide(activity)
            // A failure is passed to `handleError` and the screen stays open; success pops back as
            // if back were pressed.
            if (t != null) {
                handleError(t)
            } else {
                activity?.onBackPressed()
            }
        }
    }

    private fun findTabFragment(): TabListChildFragment? {
        // Null when the container is empty or holds a fragment of another type.
        return childFragmentManager.findFragmentById(R.id.layoutSingleListTabContainer)
                as? TabListChildFragment
    }
}
