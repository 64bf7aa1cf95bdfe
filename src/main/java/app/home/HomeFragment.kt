/*
 * Hosts the home screen: it adds a board child fragment to its container, runs a chain of
 * onboarding dialogs and navigation hints, and, while the user is authenticated and the fragment
 * is resumed, listens for order events that can open a rating screen. onViewCreated shows a popup,
 * shows an advertise dialog or checks hints directly, and each dialog's completion callback calls
 * checkNavHintState, which marks the fragment ready for hints. showTutorialOnHeader, reached from
 * onViewAttached or onResume, may chain further dialogs and then shows TutorialDialogFragment,
 * which calls back into onTutorialShown to step through the home, browse and you hints.
 * tutorialReady, tutorialShown and pendingYouHint carry this progress between callbacks.
 */
package app.home

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.custom.widget.BottomNavigationView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.board2.BoardFragment
import app.board2.SpacingDecorator
import app.cart.AnalyticsEvents
import app.configuration.WeakItemDecoration
import com.sylatra.consumer.R.id as ViewIds
import app.core.base.BackStackActivity
import app.core.base.BaseActivity
import app.di2.InjectingFragment
import app.dialog.AdvertiseDialogFragment
import app.ext.reportError
import app.hint.HintHelper.withHintPrefs
import app.layout.LayoutManagerBuilder
import app.model2.OrderModel
import app.orderrating.OrderRatingFragment
import onboarding.SlideShowDialog as TutorialPopupFragment
import app.prefs.LocalDataSource
import app.tutorial.TutorialDialogFragment
import com.sylatra.consumer.R
import com.sylatra.data.type.OrderStatus
import com.sylatra.data.type.UIBoardType
import com.sylatra.domain.CheckoutUseCase as TutorialManager
import com.sylatra.presentation.main.MainActivity
import com.sylatra.widgets.ImageView
import com.sylatra.widgets.hint.ConstraintLayout
import com.sylatra.widgets.logDebug
import javax.inject.Inject
import io.reactivex.disposables.Disposable

class HomeFragment : InjectingFragment(), WeakItemDecoration.OffsetListener,
        TutorialDialogFragment.TutorialCallback, BoardFragment.ViewAttachListener {
    /**
     * Main-looper handler, so the delayed tutorial shows run on the UI thread.
     */
    private val mainHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }
    /**
     * Read once, on first access, from homeState. It stays null if homeState was not injected, and
     * a null flag matches neither the true nor the false branches below.
     */
    private val tutorialFlag: Boolean? by lazy {
        homeState?.hasNoTutorial()
    }
    @Inject
    @JvmField
    var viewModel: BaseActivity.ScreenViewModel? = null
    @Inject
    @JvmField
    var tutorialManager: TutorialManager? = null
    @Inject
    @JvmField
    var homeState: LocalDataSource? = null
    /**
     * Order-event subscription, created in onResume for authenticated users and disposed and
     * cleared in onPause.
     */
    private var subscription: Disposable? = null
    /**
     * Becomes true once checkNavHintState has run. showTutorialOnHeader returns early until then.
     */
    private var tutorialReady = false
    /**
     * Set when the header path schedules the tutorial, so that onTutorialShown may add the you
     * hint. It is cleared as soon as that hint is chosen.
     */
    private var pendingYouHint = false
    /**
     * Set after the header path schedules the tutorial. It stops showTutorialOnHeader from
     * scheduling it again and stops onResume from retrying.
     */
    private var tutorialShown = false

    private fun checkNavHintState() {
        // True when the home or browse hint is still due. A null result is treated like false.
        val hintShown = withHintPrefs(context) { func ->
            func("NAVIGATION_HOME", 1) || func("NAVIGATION_BROWSE", 1)
        }
        // While hints are due, navigation is locked; after 500 ms the tutorial dialog opens and
        // navigation is unlocked. tutorialReady is set at once, so a repeat call while hints are
        // still due does nothing.
        if (!tutorialReady && hintShown == true) {
            disableNavigation()
            mainHandler.postDelayed({
                TutorialDialogFragment.show(activity, this@HomeFragment)
                enableNavigation()
            }, 500L)
            tutorialReady = true
        } else if (hintShown != true) {
            tutorialReady = true
        }
    }

    private fun disableNavigation() {
        // Only a BaseActivity host can be locked; any other host, or none, is left as is.
        activity.let {
            if (it is BaseActivity) it.setInteractive(false)
        }
    }

    private fun enableNavigation() {
        activity.let {
            if (it is BaseActivity) it.setInteractive(true)
        }
    }

    /**
     * Looks for the owner of the bottom bar in the parent fragment first, then the activity, then
     * the context. It returns null if none of them implements NavigationHost.
     */
    private fun findNavigationHost(): NavigationHost? {
        return (parentFragment as? NavigationHost
                ?: activity as? NavigationHost
                ?: context as? NavigationHost)
    }

    /**
     * Acts only after checkNavHintState has run and only for an authenticated user. It shows the
     * you hint when that hint is due and the home and browse hints are not.
     */
    private fun showTutorialOnHeader(header: View, canShow: Boolean) {
        val authenticated = viewModel?.getUserState()?.value?.isAuthenticated()
                ?: false
        if (!tutorialReady || !authenticated) return
        val showHint = withHintPrefs(context) { func ->
            func("NAVIGATION_YOU", 1) &&
                    (!(func("NAVIGATION_HOME", 1) || func("NAVIGATION_BROWSE", 1)))
        }
        if (!tutorialShown && showHint == true) {
            logDebug(HomeFragment::class.java, "showingTutorialPopup-onHomeHeaderCreated")
            // If the onboarding tutorial is not done, a popup (flag false) or an advertise dialog
            // (flag true, not yet shown) comes first. Its callback re-enters this method, so the
            // hint follows once the dialog completes, and the early return stops a second path.
            if (canShow && tutorialManager?.isTutorialDone() == false && tutorialFlag == false) {
                TutorialPopupFragment.show(this) {
                    tutorialManager?.markPopupShown()
                    showTutorialOnHeader(header, canShow)
                }
                return
            } else if (canShow && tutorialManager?.isTutorialDone() == false
                    && tutorialManager?.isTutorialShown() == false && tutorialFlag == true) {
                logDebug(HomeFragment::class.java, "showingTutorialPopup-onHomeHeaderCreated")
                AnalyticsEvents.instance.logNoTutorialAndroid()
                AdvertiseDialogFragment.show(this) {
                    tutorialManager?.markTutorialShown()
                    showTutorialOnHeader(header, canShow)
                }
                return
            }

            // Without a view nothing happens, and tutorialShown stays false so a later call can
            // retry. Otherwise the board list scrolls to its first item, and the tutorial opens
            // after 500 ms with navigation locked in between.
            view?.let {
                disableNavigation()
                it.findViewById<RecyclerView>(ViewIds.recyclerView).smoothScrollToPosition(0)
                mainHandler.postDelayed({
                    TutorialDialogFragment.show(activity, this@HomeFragment)
                    enableNavigation()
                }, 500L)
                pendingYouHint = true
                tutorialShown = true
            }

        }
    }

    /**
     * The tutorial dialog calls this for each hint step and gets true when a hint was displayed.
     * Dismissing a hint calls this method again, so the hints chain (home, browse, then you) until
     * none is left, and then the dialog is dismissed.
     */
    override fun onTutorialShown(fragment: TutorialDialogFragment,
                                 layout: ConstraintLayout): Boolean {
        val tab = when {
            layout.shouldShow("NAVIGATION_HOME", 1) -> "NAVIGATION_HOME"
            layout.shouldShow("NAVIGATION_BROWSE", 1) -> "NAVIGATION_BROWSE"
            pendingYouHint && layout.shouldShow("NAVIGATION_YOU", 1) -> {
                pendingYouHint = false
                "NAVIGATION_YOU"
            }
            else -> null
        }
        // Bottom bar item positions: home is at 0 and browse is at 2. The you hint anchors to the
        // avatar instead, so tabIndex!! is reached only for home and browse.
        val tabIndex = when (tab) {
            "NAVIGATION_HOME" -> 0
            "NAVIGATION_BROWSE" -> 2
            else -> null
        }
        val tabView = when(tab) {
            "NAVIGATION_YOU" -> view?.findViewById<ImageView>(ViewIds.avatarImage)
            "NAVIGATION_HOME", "NAVIGATION_BROWSE" -> {
                findNavigationHost()?.bottomNavigation?.menuView?.getItemView(tabIndex!!)
            }
            else -> null
        }
        // With no tab chosen, the method returns false before anything is shown.
        val layoutRes = when (tab) {
            "NAVIGATION_HOME" -> R.layout.layout_hint_home
            "NAVIGATION_BROWSE" -> R.layout.layout_hint_browse
            "NAVIGATION_YOU" -> R.layout.layout_hint_you
            else -> return false
        }
        // If no anchor view is found, for example with no navigation host, nothing is shown and
        // false is returned. A pendingYouHint cleared above stays cleared.
        if (tab != null && tabView != null) {
            layout.show(tab, layoutRes, 1,
                    tabView, object : ConstraintLayout.DismissListener {
                override fun onDismiss() {
                    if (!onTutorialShown(fragment, layout)) {
                        fragment.dismissTutorial()
                    }
                }
            })
            return true
        }

        return false
    }

    /**
     * Callback from the board fragment when the avatar view is attached; the pre-dialogs are
     * always allowed here.
     */
    override fun onViewAttached(avatarView: View) {
        showTutorialOnHeader(avatarView, true)
    }

    override fun onItemOffsets(position: Int, itemCount: Int, spanIndex: Int?, spanCount: Int?,
                               outRect: Rect?, view: View?) {
        // Spacing depends only on the item count and span count; position and span index are not
        // used.
        SpacingDecorator.applyItemSpacing(itemCount, spanCount,
                outRect, view)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.tab_home_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Disposed and set to null so that the next onResume can subscribe afresh.
     */
    override fun onPause() {
        subscription?.let {
            if (!it.isDisposed()) it.dispose()
            subscription = null
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Only an authenticated user is subscribed; otherwise subscription stays null.
        val authenticated = viewModel?.getUserState()?.value?.isAuthenticated() ?: false
        if (authenticated) {
            // orders observer
            subscription = tutorialManager?.orderEvents()
                    ?.subscribe({ j ->
                        j.get()?.let { handleOrderResult(it) }
                    }, { error -> reportError(error) })
        }
        // The header hint is retried on each resume until the tutorial is shown, if the avatar
        // view is present.
        if (!tutorialShown) {
            view?.findViewById<View>(R.id.imgAvatar)?.let {
                onViewAttached(it)
            }
        }
    }

    private fun handleOrderResult(order: OrderModel) {
        // The rating screen opens only for a successful order that has an id. onOrderSucceeded
        // runs for any successful order, even one without an id.
        if (order.orderStatus == OrderStatus.SUCCESS) {
            order.id?.let {
                OrderRatingFragment.launchFromFragment(this@HomeFragment, order)
            }
            tutorialManager?.onOrderSucceeded()
        }
    }

    /**
     * Render our home board
     */
    private fun showHomeBoard() {
        val lm = LayoutManagerBuilder(LayoutManagerBuilder.LayoutType.LinearLayoutManager, 1, false)
        val boardFragment = BoardFragment.Builder(UIBoardType.HOME)
                .setManager(lm)
                .build()
        val fm = childFragmentManager
        fm.beginTransaction()
                .add(R.id.container, boardFragment)
                .commit()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The board is added only when the container is empty, so a restored child fragment is not
        // added a second time.
        if (childFragmentManager.findFragmentById(R.id.container) == null) {
            showHomeBoard()
        }
        logDebug(HomeFragment::class.java, "checkTutorialAtHome: ${tutorialFlag.toString()}")
        // If the tutorial is not done, the popup is shown; if the flag is set and the tutorial was
        // not shown, the advertise dialog is shown. Each dialog's callback records its state and
        // then checks the hints; in every other case the hints are checked at once.
        if (tutorialManager?.isTutorialDone() == false && tutorialFlag == false) {
            logDebug(HomeFragment::class.java, "showingTutorialPopup")
            AnalyticsEvents.instance.logHasTutorialAndroid()
            TutorialPopupFragment.show(this) {
                tutorialManager?.markPopupShown()
                checkNavHintState()
            }
        } else if (tutorialManager?.isTutorialShown() == false && tutorialFlag == true) {
            logDebug(HomeFragment::class.java, "dismissTutorialPopup-onViewCreated")
            AnalyticsEvents.instance.logNoTutorialAndroid()
            AdvertiseDialogFragment.show(this) {
                tutorialManager?.markPopupDismissed()
                tutorialManager?.markTutorialShown()
                checkNavHintState()
            }
        } else checkNavHintState()
    }

    /**
     * Implemented by whichever parent owns the bottom bar, which findNavigationHost looks up.
     */
    interface NavigationHost {
        val bottomNavigation: BottomNavigationView?
    }
    companion object {
        /**
         * Opens home inside MainActivity with FLAG_ACTIVITY_CLEAR_TOP.
         */
        fun startFromFragment(fragment: Fragment) {
            BackStackActivity.navigateFromFragment(fragment, HomeFragment::class.java, MainActivity::class.java, null, true, Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

        fun startFromContext(context: Context) {
            BackStackActivity.navigate(context, HomeFragment::class.java, MainActivity::class.java, null, true, Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
    }
}
