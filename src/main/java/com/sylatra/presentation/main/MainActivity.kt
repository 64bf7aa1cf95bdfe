/*
 * The app's tabbed main screen. Each bottom-bar tab keeps its own back stack in a fragment that is
 * cached in the tabs map and also found in the fragment manager under a MAIN_TAB_<index> tag. Only
 * the current tab is shown. On creation the screen restores the tab and the setup flag, connects
 * the presenter's LiveData to notifications, ads and the cart badge, and on a fresh start either
 * finishes setup or waits for FirstActivity. Full-screen ads and deep links wait for onSetupDone.
 * Tab taps, routes, back presses and refresh all go through selectTab or replace a tab by the same
 * tag, so currentTab, the bar and the shown fragment stay in step.
 */
package com.sylatra.presentation.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
import android.os.Bundle
import android.support.custom.widget.BottomNavigationView
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.ads.FullAdsDialog
import app.api.ApiRepository
import app.backstack.BackStackFragment
import app.cart.DeepLinkHandler
import app.cart.ReferrerManager
import app.communicator.FragmentCommunicator
import app.core.base.BackStackActivity
import app.data.model.AppInfo
import app.di.TabListFragment
import app.di2.LocaleManager
import app.dialog3.WebFragment
import app.hint.HintHelper
import app.home.HomeFragment
import app.model.UpdateInfo
import app.model.product.AdsInfo
import app.model2.OrderModel
import app.orderrating.OrderRatingFragment
import app.prefs.LocalDataSource
import app.profile2.YouFragment
import app.progress.ProgressDialogFragment
import app.search5.SearchTabFragment
import app.tracking.EventTracker
import app.viewmodel.LoadState
import app.viewmodel.Refreshable
import browse.BrowseTabFragment
import cart.CartFragment
import com.norvonor.lib.app.ResolvableLiveData
import com.sylatra.consumer.R
import com.sylatra.others.tracking.TrackingType
import com.sylatra.presentation.activity.first.FirstActivity
import com.sylatra.room.AppDatabase
import javax.inject.Inject

/**
 * The main screen: six tabs (Home, Search, Browse, List, Cart, You), each a BackStackFragment of
 * its own, shown one at a time over the bottom bar. On a first run it sends the user through
 * FirstActivity (splash, language, invitation) and waits for its result; deep links are handled
 * once setup is done.
 */
class MainActivity : BackStackActivity(), FragmentCommunicator.ScreenHost, HomeFragment.NavigationHost,
    Refreshable {

    /**
     * The main screen's view model (HomeViewModel): app info, full-screen ads, the cart badge and
     * the first-run state.
     */
    interface Presenter {
        val loadingState: MutableLiveData<Boolean>
        val appInfo: LiveData<AppInfo?>
        val appsFlyer: EventTracker
        val notification: LiveData<List<AdsInfo>>
        val vouchers: ResolvableLiveData<Int>
        val isReady: ResolvableLiveData<Boolean>
        val bannerState: UpdateInfo
        val loadState: LoadState
        val isLoading: LiveData<Long>

        fun setCurrentOrder(info: AdsInfo)
        fun applyResources(resources: Resources)
        fun checkScheduledBoxes()
        fun saveSharedPrefs(prefs: SharedPreferences)
        fun prepareStartup()
        fun bindNotification(senderId: String, info: AppInfo?)
        fun openTrackedScreen(source: String?, callback: (String, String) -> Unit)
        fun onBarsUpdate(hidden: Boolean)
        fun loadOrder(orderId: String, loading: (Boolean) -> Unit, success: (OrderModel) -> Unit)
        fun onActivityResultOk()
    }

    /**
     * The cart's view model (CartViewModel), told when the main screen comes back to the front.
     */
    interface Callback {
        fun onActivityResumed(activity: FragmentActivity)
        fun reloadCart(force: Boolean)
    }

    companion object helpers {
        /**
         * The request code FirstActivity is started with; BaseActivity offers the referral screen to
         * a new user on it.
         */
        private const val REQUEST_FIRST_RUN = 9
        /**
         * These Bundle keys let the current tab and the setup flag survive recreation.
         * onSaveInstanceState writes them and initBackStack reads them.
         */
        private const val STATE_TAB = "MAIN_TAB"
        private const val STATE_SETUP_DONE = "MAIN_SETUP_DONE"

        /**
         * This is the index of HomeFragment in TAB_ROOTS. Back returns to this tab before the app
         * is left.
         */
        private const val TAB_HOME = 0

        /**
         * The tabs' roots, in the bottom bar's order.
         */
        private val TAB_ROOTS: Array<Class<out Fragment>> = arrayOf(
            HomeFragment::class.java,
            SearchTabFragment::class.java,
            BrowseTabFragment::class.java,
            TabListFragment::class.java,
            CartFragment::class.java,
            YouFragment::class.java
        )

        /**
         * Opens the main screen. From FirstActivity started for a result, the onboarding ends with
         * RESULT_OK and the waiting main screen takes over; from anywhere else the task restarts
         * with a new main screen, so a language change shows everywhere.
         */
        fun start(context: Context) {
            // callingActivity is set only for an activity started for a result, so this branch
            // runs only inside FirstActivity launched by MainActivity. Finishing with RESULT_OK
            // hands control to the waiting instance, whose onActivityResult then runs onSetupDone.
            if (context is Activity && context.callingActivity?.className == MainActivity::class.java.name) {
                context.setResult(Activity.RESULT_OK)
                context.finish()
                return
            }
            context.startActivity(Intent(context, MainActivity::class.java).apply {
                // NEW_TASK lets a non-activity context start the screen, and CLEAR_TASK destroys
                // everything already in the task, so the old main screen and its tabs are rebuilt
                // from scratch.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            })
        }

        /**
         * The pop played on a badge whose count changed.
         */
        fun createAnimation(context: Context): Animation {
            return AnimationUtils.loadAnimation(context, R.anim.badge_pop)
        }
    }

    /**
     * Field injection fills these after construction. Every use reaches them through ?., so a
     * binding that is not provided skips that work instead of crashing.
     */
    @JvmField
    @Inject
    var database: AppDatabase? = null

    @JvmField
    @Inject
    var preferences: LocalDataSource? = null

    @JvmField
    @Inject
    var deepLinkHandler: ReferrerManager? = null

    @JvmField
    @Inject
    var repository: ApiRepository? = null

    @JvmField
    @Inject
    var presenter: Presenter? = null

    @JvmField
    @Inject
    var hostCallback: Callback? = null

    /**
     * A cache of tab fragments by index. It is not saved with the state, so after recreation
     * findTab fills it again from the fragment manager by tag.
     */
    private val tabs by lazy(IntFragmentMapFactory)
    private val handler by lazy(MainHandlerFactory)
    /**
     * The TAB_ROOTS index of the tab on screen. Only initBackStack and selectTab change it, and
     * refresh and back press read it.
     */
    private var currentTab = TAB_HOME
    /**
     * Stays false until onboarding ends. While it is false, the ready observer shows no ad and
     * onNewIntent leaves deep links to onSetupDone.
     */
    private var setupDone = false
    /**
     * Holds the badge's previous count, so the pop plays only when the count changes and not for
     * the first value.
     */
    private var lastCartCount: Long? = null

    /**
     * Resolves to null until the current tab's fragment exists. onBackPressed reads this
     * fragment's child back stack.
     */
    override val backStack: BackStackFragment?
        get() = findTab(currentTab) as? BackStackFragment

    override val bottomNavigation: BottomNavigationView?
        get() = findViewById(R.id.bottomNavigation)

    override fun initBackStack(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_main)
        // A restored state keeps its tab and flag. A fresh start begins on Home with setup still
        // pending.
        currentTab = savedInstanceState?.getInt(STATE_TAB, TAB_HOME) ?: TAB_HOME
        setupDone = savedInstanceState?.getBoolean(STATE_SETUP_DONE, false) ?: false
        bottomNavigation?.setOnTabSelectedListener(object : BottomNavigationView.OnTabSelectedListener {
            override fun onTabSelected(index: Int) {
                // A tap on the tab already shown takes it back to its root.
                selectTab(index, null, index == currentTab)
            }
        })
        bottomNavigation?.setSelectedTab(currentTab)

        deepLinkHandler?.handleLaunchIntent(this, intent)
        observePresenter()

        // Only a fresh start checks the first run. After recreation the restored setupDone stands,
        // and an onboarding still open reports back through onActivityResult.
        if (savedInstanceState == null) {
            checkFirstRun()
        }
    }

    private fun observePresenter() {
        // Without an injected presenter, none of the observers below are registered.
        val presenter = presenter ?: return
        presenter.prepareStartup()
        presenter.saveSharedPrefs(HintHelper.getHintPreferences(this))
        // Each new AppInfo, including null, rebinds notifications with the sender id taken from
        // resources.
        presenter.appInfo.observe(this, Observer { info ->
            presenter.bindNotification(getString(R.string.gcm_defaultSenderId), info)
        })
        // The first full-screen ad is prepared (its image loaded); it shows once the presenter is
        // ready.
        presenter.notification.observe(this, Observer { ads ->
            ads?.firstOrNull()?.let { presenter.setCurrentOrder(it) }
        })
        // An ad needs both a ready presenter and finished setup. If ready arrives during
        // onboarding, the ad shows only when isReady emits again.
        presenter.isReady.observe(this, Observer { ready ->
            if (ready == true && setupDone) {
                FullAdsDialog.show(this)
            }
        })
        // isLoading carries the cart's line count here, and that count drives the Cart badge.
        presenter.isLoading.observe(this, Observer { count -> updateCartBadge(count) })
    }

    /**
     * Without a finished setup, FirstActivity runs first and the result decides what follows.
     */
    private fun checkFirstRun() {
        // A load state of Done counts as a finished setup, so FirstActivity is skipped. Any other
        // state starts onboarding in the current app language.
        if (presenter?.loadState == LoadState.Done) {
            onSetupDone()
        } else {
            FirstActivity.start(this, REQUEST_FIRST_RUN, LocaleManager.getInstance().getLanguage(this))
        }
    }

    private fun onSetupDone() {
        // The flag is set before anything else runs, so the ready observer and onNewIntent already
        // treat setup as done.
        setupDone = true
        presenter?.checkScheduledBoxes()
        handleUpdate(presenter?.bannerState)
        // Deep links wait for the tabs to be in place.
        handler.post { DeepLinkHandler.handleDeeplink(this, intent) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_FIRST_RUN) {
            // Leaving the onboarding without finishing it leaves the app.
            if (resultCode != Activity.RESULT_OK) {
                finish()
                return
            }
            // The presenter is told first, and then the same setup as a returning user's runs.
            presenter?.onActivityResultOk()
            onSetupDone()
        }
        // Every result, the first-run one included, still reaches the base activity.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onNewIntent(intent: Intent?) {
        // setIntent comes first so that later reads of intent see this one. This includes the
        // deferred link that onSetupDone posts.
        setIntent(intent)
        super.onNewIntent(intent)
        deepLinkHandler?.handleLaunchIntent(this, intent)
        if (setupDone) {
            // A link that arrives during onboarding is not lost: onSetupDone reads this updated
            // intent when setup ends.
            DeepLinkHandler.handleDeeplink(this, intent)
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every return to the front, including the return from FirstActivity and
        // every recreation.
        presenter?.applyResources(resources)
        hostCallback?.onActivityResumed(this)
        // the cart may have changed out of sight: its next resume drops the lines left at 0
        hostCallback?.reloadCart(false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(STATE_TAB, currentTab)
        outState.putBoolean(STATE_SETUP_DONE, setupDone)
    }

    /**
     * A route to a tab's root selects that tab; any other screen opens on the home tab.
     */
    override fun showRootFragment(rootClass: Class<out Fragment>?, args: Bundle?) {
        // indexOf compares classes by equality, so a subclass of a root, or null, gives -1.
        val index = TAB_ROOTS.indexOf(rootClass)
        if (index >= 0) {
            selectTab(index, args, true)
        } else {
            // Despite the summary above, the current tab is re-shown without popping, and the
            // screen goes onto that tab's stack.
            selectTab(currentTab, null, false)
            if (rootClass != null) {
                // newInstance needs a public no-argument constructor on the class. The new
                // fragment gets args as its arguments.
                pushScreen(rootClass.newInstance().apply { arguments = args })
            }
        }
    }

    /**
     * A tab root switches tabs and pops that tab to its root with args. Any other class takes the
     * base activity's route.
     */
    override fun launchFragment(jClass: Class<out Fragment>, args: Bundle?) {
        val index = TAB_ROOTS.indexOf(jClass)
        if (index >= 0) {
            selectTab(index, args, true)
        } else {
            super.launchFragment(jClass, args)
        }
    }

    override fun addScreen(fragment: Fragment, args: FragmentCommunicator.ScreenArgs?) {
        // The fragment goes onto the current tab's stack through pushScreen.
        pushScreen(fragment)
    }

    /**
     * The tab shown is built again from its root, so its screens load their data anew.
     */
    override fun refresh() {
        // Removing the old fragment and adding the new one under the same tag in one transaction
        // means the manager never holds two fragments for this tab.
        val old = findTab(currentTab)
        val fresh = BackStackFragment.newInstance(TAB_ROOTS[currentTab])
        val transaction = supportFragmentManager.beginTransaction()
        if (old != null) {
            transaction.remove(old)
        }
        transaction.add(R.id.container, fresh, tabTag(currentTab))
            .setPrimaryNavigationFragment(fresh)
            .commitAllowingStateLoss()
        // The map is updated directly because the commit runs later. A tag lookup before then
        // would still find the old fragment.
        tabs[currentTab] = fresh
    }

    /**
     * Refreshes a sale policy by its code and shows its name and text.
     */
    fun openSalePolicy(code: String?) {
        presenter?.openTrackedScreen(code) { name, description ->
            WebFragment.openWebWithTitle(this, name, description, TrackingType.Screen.sale_policy)
        }
    }

    /**
     * Loads the order, then opens its rating.
     */
    fun openOrder(orderId: String) {
        // The first callback shows or hides the progress dialog as loading changes. The rating
        // opens only from the success callback.
        presenter?.loadOrder(orderId, { loading ->
            if (loading) ProgressDialogFragment.show(this) else ProgressDialogFragment.hide(this)
        }, { order ->
            OrderRatingFragment.launch(this, order)
        })
    }

    override fun onBackPressed() {
        // The shown tab's fragment is read once here, and the back-stack check below uses it.
        val stack = backStack
        // Back pops the tab's own screens first, then returns to the home tab, then leaves.
        if (stack != null && stack.childFragmentManager.backStackEntryCount > 0) {
            super.onBackPressed()
        } else if (currentTab != TAB_HOME) {
            selectTab(TAB_HOME, null, false)
        } else {
            super.onBackPressed()
        }
    }

    private fun tabTag(index: Int) = "MAIN_TAB_$index"

    private fun findTab(index: Int): Fragment? {
        // The map is checked first, then the manager by tag, and a hit there is cached. The result
        // is null when the tab was never created.
        return tabs[index] ?: supportFragmentManager.findFragmentByTag(tabTag(index))?.also { tabs[index] = it }
    }

    /**
     * Shows tab [index] and hides the others; the tab is made on first use. With [popToRoot] the
     * tab goes back to its root, which gets [args].
     */
    private fun selectTab(index: Int, args: Bundle?, popToRoot: Boolean) {
        val transaction = supportFragmentManager.beginTransaction()
        var target = findTab(index)
        // Remembered because a brand-new tab was already built with args at its root, so popping
        // it again is skipped.
        val created = target == null
        if (target == null) {
            target = BackStackFragment.newInstance(TAB_ROOTS[index], args)
            transaction.add(R.id.container, target, tabTag(index))
            tabs[index] = target
        } else {
            transaction.show(target)
        }
        // Every other existing tab is hidden in the same transaction, so exactly one tab is
        // visible after the commit.
        for (other in TAB_ROOTS.indices) {
            if (other != index) {
                findTab(other)?.let { transaction.hide(it) }
            }
        }
        // As primary navigation fragment, the shown tab gets back handling for its child stack.
        // commitAllowingStateLoss lets a switch happen even after the state is saved.
        transaction.setPrimaryNavigationFragment(target).commitAllowingStateLoss()
        currentTab = index
        bottomNavigation?.setSelectedTab(index)
        // For example, tapping Cart while already on Cart with two screens pushed pops back to
        // CartFragment. A first tap creates Cart and skips the pop.
        if (popToRoot && !created) {
            (target as? BackStackFragment)?.popToRoot(args)
        }
    }

    private fun updateCartBadge(count: Long?) {
        val badge = findViewById<TextView>(R.id.tabCartBadge) ?: return
        if (count != null && count > 0) {
            badge.visibility = View.VISIBLE
            // For example, 7 shows "7" and 150 shows "99+". A null or 0 count hides the badge.
            badge.text = if (count > 99) "99+" else count.toString()
            // There is no pop for the first value after launch, and none when the same count
            // arrives again.
            if (lastCartCount != null && lastCartCount != count) {
                badge.startAnimation(createAnimation(this))
            }
        } else {
            badge.visibility = View.GONE
        }
        // The count is stored even when the badge hides. So 3, then 0, then 3 pops on the second
        // 3, because 0 differs from it.
        lastCartCount = count
    }
}
