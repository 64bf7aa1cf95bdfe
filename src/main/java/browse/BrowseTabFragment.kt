/*
 * Hosts a two-page pager of a category board and brand search, with tappable tab headers, a user
 * avatar and a cart count badge. The chosen tab is kept in the fragment arguments as a TabType
 * name, so launch calls, taps, swipes and back-stack resets all read and write one value, and
 * tabPosition maps it to a pager index. Header taps and page swipes both go through
 * selectCategoryTab or selectBrandTab, which move the pager or, once it is already on that page,
 * redraw the indicator. The avatar and badge follow LiveData from the injected view model and
 * CartRepository2.
 */
package browse

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import app.backstack.BackStackFragment
import app.cart.AnalyticsEvents
import app.cart.CartRepository2
import com.sylatra.consumer.R.id as ViewIds
import app.core.base.BackStackActivity
import app.di2.InjectingFragment
import app.ext.hideKeyboard
import app.model.UserInfo
import app.profile2.YouFragment
import com.sylatra.consumer.R
import com.sylatra.presentation.main.MainActivity
import com.sylatra.widgets.ImageView
import javax.inject.Inject
import androidx.transition.TransitionManager

class BrowseTabFragment : InjectingFragment(), ViewPager.OnPageChangeListener, BackStackFragment.RootFragmentListener {
    companion object Launcher {
        private const val KEY_TAB_TYPE = "TAB_TYPE"

        /**
         * Stores the initial tab's enum name under KEY_TAB_TYPE and opens this fragment inside
         * MainActivity with FLAG_ACTIVITY_CLEAR_TOP; the tabType getter parses the name back.
         */
        fun launch(context: Context, initTabType: TabType) {
            val bundle = Bundle().apply {
                putString(BrowseTabFragment.KEY_TAB_TYPE, initTabType.toString())
            }
            BackStackActivity
                .navigate(context, BrowseTabFragment::class.java, MainActivity::class.java
                    , bundle, true, (Intent.FLAG_ACTIVITY_CLEAR_TOP))
        }

        /**
         * Builds the same bundle as launch, but starts navigation from the given fragment instead
         * of a Context.
         */
        fun launchFromFragment(fragment: Fragment, initTabType: TabType) {
            val bundle = Bundle().apply {
                putString(BrowseTabFragment.KEY_TAB_TYPE, initTabType.toString())
            }
            BackStackActivity
                .navigateFromFragment(fragment, BrowseTabFragment::class.java, MainActivity::class.java
                    , bundle, true, (Intent.FLAG_ACTIVITY_CLEAR_TOP))
        }
    }

    @Inject
    lateinit var viewModel: TabViewModel

    /**
     * The dp_16 dimension in pixels, truncated by toInt; the adapter receives it as its column
     * width.
     */
    private val defaultMargin: Int by lazy {
        resources.getDimension(R.dimen.dp_16).toInt()
    }

    /**
     * Lazy, so resources and childFragmentManager are first read in onViewCreated; the adapter
     * builds both page fragments once.
     */
    private val pagerAdapter: BrowsePagerAdapter by lazy {
        BrowsePagerAdapter(this, defaultMargin, childFragmentManager)
    }

    /**
     * Category gives 0 and Brand gives 1, matching the order of the adapter's tabs array.
     */
    private val tabPosition: Int
        get() = tabType.code

    /**
     * Logs and stores Brand before moving the pager, so the onPageSelected that the page change
     * triggers finds tabType already Brand and only draws the indicator instead of calling back
     * here. If the pager is already on page 1, the indicator is drawn directly. Without a view it
     * returns before logging.
     */
    private fun selectBrandTab() {
        val view = view ?: return
        AnalyticsEvents.instance.logExploreBrand()
        tabType = TabType.Brand
        with(view.findViewById<ViewPager>(ViewIds.viewPager)) {
            when (currentItem != TabType.Brand.code) {
                true -> setCurrentItem(tabPosition, true)
                else -> showBrandIndicator()
            }
        }
    }

    /**
     * Mirror of selectBrandTab for page 0.
     */
    private fun selectCategoryTab() {
        val view = view ?: return
        AnalyticsEvents.instance.logExploreCategory()
        tabType = TabType.Category
        with(view.findViewById<ViewPager>(ViewIds.viewPager)) {
            when (currentItem != TabType.Category.code) {
                true -> setCurrentItem(tabPosition, true)
                else -> showCategoryIndicator()
            }
        }
    }

    /**
     * Shows the active brand label and the idle category label; INVISIBLE keeps the hidden labels'
     * space, so the header does not reflow.
     */
    private fun showBrandIndicator() {
        val view = view ?: return
        with(view) {
            findViewById<TextView>(ViewIds.txtBrandActive).visibility = View.VISIBLE
            findViewById<TextView>(ViewIds.txtBrandIdle).visibility = View.INVISIBLE
            findViewById<TextView>(ViewIds.txtCategoryActive).visibility = View.INVISIBLE
            findViewById<TextView>(ViewIds.txtCategoryIdle).visibility = View.VISIBLE

            // The delayed transition must start before the constraint change so that moving
            // vSelector's left edge to txtBrandSelected is animated instead of jumping.
            TransitionManager.beginDelayedTransition(findViewById<ConstraintLayout>(ViewIds.layoutTabs))
            ConstraintSet().apply {
                clone(findViewById<ConstraintLayout>(ViewIds.layoutTabs))
                connect(R.id.vSelector, ConstraintSet.LEFT
                    , R.id.txtBrandSelected, ConstraintSet.LEFT)

                applyTo(findViewById<ConstraintLayout>(ViewIds.layoutTabs))
            }
        }
    }

    /**
     * Same as showBrandIndicator with the roles swapped; it also hides the soft keyboard.
     */
    private fun showCategoryIndicator() {
        val view = view ?: return
        with(view) {
            findViewById<TextView>(ViewIds.txtBrandActive).visibility = View.INVISIBLE
            findViewById<TextView>(ViewIds.txtBrandIdle).visibility = View.VISIBLE
            findViewById<TextView>(ViewIds.txtCategoryActive).visibility = View.VISIBLE
            findViewById<TextView>(ViewIds.txtCategoryIdle).visibility = View.INVISIBLE

            view.hideKeyboard()

            TransitionManager.beginDelayedTransition(findViewById<ConstraintLayout>(ViewIds.layoutTabs))
            ConstraintSet().apply {
                clone(findViewById<ConstraintLayout>(ViewIds.layoutTabs))
                connect(R.id.vSelector, ConstraintSet.LEFT
                    , R.id.txtCategorySelected, ConstraintSet.LEFT)

                applyTo(findViewById<ConstraintLayout>(ViewIds.layoutTabs))
            }
        }
    }

    /**
     * Backed by the arguments bundle, which stays with the fragment across view recreation.
     * Missing arguments or a missing key read as Category, and a stored name that is not a TabType
     * constant makes valueOf throw. Writing does nothing when arguments is null.
     */
    private var tabType: TabType
        get() {
            return arguments?.getString(KEY_TAB_TYPE)?.let {
                TabType.valueOf(it)
            } ?: TabType.Category
        }
        set(value) {
            arguments?.putString(KEY_TAB_TYPE, value.toString())
        }

    private fun updateCartBadge(view: View) {
        val cartRepository = CartRepository2.instance
        // A null LiveData or a null value counts as 0.
        val totalItems = cartRepository.getTotalCount()?.value ?: 0L
        val loading = cartRepository.isLoading()

        // The badge shows only when the count is positive and the loading flag is not set;
        // otherwise it is GONE.
        if (totalItems > 0 && !loading) {
            with(view.findViewById<TextView>(ViewIds.txtCartCount)) {
                visibility = View.VISIBLE

                // Counts up to 999 are shown as digits, so 42 shows "42"; 1000 or more shows the
                // max_order_count_in_cart_mini string.
                text = when (totalItems <= 999) {
                    true -> totalItems.toString()
                    else -> resources.getString(
                        R.string.max_order_count_in_cart_mini
                    )
                }
            }
        } else {
            view.findViewById<TextView>(ViewIds.txtCartCount).visibility = View.GONE
        }
    }

    /**
     * Jumps without animation when the pager is elsewhere; the resulting onPageSelected finds
     * tabType already matching and only redraws the indicator.
     */
    private fun restorePagerPosition(view: View) {
        with(view.findViewById<ViewPager>(ViewIds.viewPager)) {
            return when (currentItem != tabPosition) {
                true -> setCurrentItem(tabPosition, false)
                else -> Unit
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    /**
     * Once the back stack reports empty, puts the pager back on the stored tab if the view still
     * exists.
     */
    override fun onBackStackEmpty() {
        view?.let(::restorePagerPosition)
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onCreateView(
            inflater: LayoutInflater
            , container: ViewGroup?
            , savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.tab_browse_fragment
            , container
            , false)
    }

    /**
     * currentBoard is observed with the fragment, not its view, as lifecycle owner, so its
     * observers are removed here; otherwise each recreated view would add another. The cart
     * repository's pending query is cancelled before super.
     */
    override fun onDestroyView() {
        viewModel.currentBoard.removeObservers(this)
        CartRepository2.instance.cancelPendingQuery()
        super.onDestroyView()
    }

    /**
     * Asks the repository to fetch only while it reports loading; otherwise nothing is requested.
     */
    override fun onResume() {
        super.onResume()

        with(CartRepository2.instance) {
            when (isLoading()) {
                true -> fetchItems()
                else -> Unit
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(view) {
            findViewById<View>(ViewIds.btnCategoryTab).setOnClickListener {
                selectCategoryTab()
            }
            findViewById<View>(ViewIds.btnBrandTab).setOnClickListener {
                selectBrandTab()
            }
            // When tracker is null the tap does nothing.
            findViewById<ImageView>(ViewIds.imgAvatar).setOnClickListener {
                tracker?.register(YouFragment.createHandler())
            }
            with(findViewById<ViewPager>(ViewIds.viewPager)) {
                adapter = pagerAdapter
                addOnPageChangeListener(this@BrowseTabFragment)
            }
            // Deferred to a later message on the view's queue, after the adapter above has been
            // set, so the restore does not run inside onViewCreated.
            post {
                restorePagerPosition(view)
            }
        }

        // The view may be gone when this fires, hence the null check. The remote avatar and its
        // background appear only for a non-null, authenticated user with a non-blank URL; any
        // other case, including a URL of only spaces, falls back to the stub image with no
        // background.
        viewModel.currentBoard.observe(this@BrowseTabFragment, Observer {
            this@BrowseTabFragment.view?.let { view ->
                view.findViewById<ImageView>(ViewIds.imgAvatar).run {
                    val avatarUrl = it?.avatarUrl
                    when (it != null && it.isAuthenticated() && avatarUrl != null && avatarUrl.trim().isNotEmpty()) {
                        true -> {
                            setImageURI(avatarUrl)
                            setBackgroundResource(R.drawable.bg_you_tab_avatar)
                        }
                        else -> {
                            setActualImageResource(R.drawable.stub)
                            background = null
                        }
                    }
                }
            }
        })

        // getTotalCount may return null, and then no badge observer is registered and only the
        // call below sets the badge.
        CartRepository2.instance.getTotalCount()?.apply {
            observe(this@BrowseTabFragment, Observer {
                this@BrowseTabFragment.view?.let { updateCartBadge(it) }
            })
        }

        // Draws the badge at once from the current value instead of waiting for the first LiveData
        // emission.
        updateCartBadge(view)
    }

    /**
     * Reached from swipes and from setCurrentItem, and any position other than 0 counts as Brand.
     * When tabType still names the other tab, as after a swipe, the select method records and logs
     * the switch; otherwise only the indicator is redrawn.
     */
    override fun onPageSelected(position: Int) {
        when (position) {
            TabType.Category.code -> when (tabType != TabType.Category) {
                true -> selectCategoryTab()
                else -> showCategoryIndicator()
            }
            else -> when (tabType != TabType.Brand) {
                true -> selectBrandTab()
                else -> showBrandIndicator()
            }
        }
    }

    /**
     * Kept as an interface so BrowseTabModule can bind TabViewModelImpl to it.
     */
    interface TabViewModel {
        val currentBoard: LiveData<UserInfo?>
    }

    /**
     * code is each tab's pager index and must match the page order in BrowsePagerAdapter.
     */
    enum class TabType(val code: Int) {
        Category(0), Brand(1)
    }
}
