/*
 * Displays the coin wallet: the total coins, how many coins expire next and on what date, above a
 * three-page ViewPager of transaction tabs (Earned, Spent, All). The selected tab title is bold,
 * and an indicator slides under the tabs. Wallet data comes from the injected Host. An existing
 * pocketData value is bound at once; otherwise the fragment observes pocketData and asks
 * loadPocket to fetch. ReloadWalletScreen triggers on pocketInfo refresh the page currently shown.
 * Detail pages get their state through provideDetailState. A companion-level source screen name,
 * shared by every instance, enables the how-to-use button.
 */
package app.pocket2

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.viewpager.widget.ViewPager
import androidx.viewpager.widget.ViewPager.OnPageChangeListener
import app.cart.AnalyticsEvents
import com.sylatra.consumer.R.id as ViewIds
import app.dialog3.WebFragment
import app.ext.format2
import app.ext.currentLocale
import app.ext.reportError
import app.ext.setFontForText
import app.communicator.FragmentCommunicator.Receiver
import app.communicator.FragmentCommunicator.Target
import app.pocketdetail.PocketDetailCallbacks
import app.pocketdetail.PocketDetailFragment
import app.pocketdetail.PocketDetailFragment.PocketDetailState
import app.pocketdetail.PocketDetailFragment.PocketHost
import javax.inject.Provider
import app.query.MyWalletQuery
import app.trigger.Trigger
import app.trigger.TriggerLiveData
import app.trigger2.ReloadWalletScreen
import app.ui.fragment.CollapsingTopBarFragment
import com.sylatra.consumer.R
import com.sylatra.domain.CheckoutRepository.DateFormats
import com.sylatra.others.tracking.TrackingType
import com.sylatra.ui.activity.single.SingleStackActivity
import com.google.android.material.appbar.AppBarLayout
import flexible.lifecycle.ResolvableObserver
import io.github.inflationx.calligraphy3.TypefaceUtils
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import javax.inject.Inject

class PocketFragment : CollapsingTopBarFragment(), OnPageChangeListener, PocketHost {
    @Inject
    @JvmField
    var pagerAdapter: TransactionPagerAdapter? = null

    @Inject
    @JvmField
    var host: Host? = null

    @Inject
    @JvmField
    var presenterProvider: Provider<PocketDetailState?>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.your_pocket_fragment, container, false)
    }

    /**
     * Both observers were registered with the fragment itself as owner, so they would outlive this
     * view. Removing them, and the page listener, here stops a recreated view from gaining
     * duplicates.
     */
    override fun onDestroyView() {
        host?.pocketData?.removeObservers(this)
        view?.findViewById<ViewPager>(ViewIds.pocketPager)
            ?.removeOnPageChangeListener(this)
        super.onDestroyView()
    }


    /**
     * The whole root view serves as the top bar, and the large title is looked up inside it.
     */
    override fun getTopBarView(): View?
        {
            return view
        }
    override fun getLargeTitleView(): View?
        {
            return this.view?.findViewById(ViewIds.largeTitle)
        }

    open public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        getTopBarView()?.findViewById<ImageView>(ViewIds.topBarStartIcon)?.visibility = View.VISIBLE
        getTopBarView()?.findViewById<ImageView>(ViewIds.topBarEndIcon)?.visibility = View.VISIBLE
        setTitleRes(R.string.your_pocket_title)
        val findViewById = view.findViewById<AppBarLayout>(ViewIds.appBarLayout)
        attachAppBarLayout(findViewById)
        val viewPager = view.findViewById<ViewPager>(ViewIds.pocketPager)
        viewPager.setAdapter(this.pagerAdapter)
        viewPager.addOnPageChangeListener(this)
        // A limit of 2 with three pages keeps every page alive from any position, so switching
        // tabs never rebuilds a page.
        viewPager.setOffscreenPageLimit(2)
        // The three tabs map to pages 0, 1 and 2 with smooth scrolling. This order must match
        // tabTypes and the when branches in onPageSelected.
        view.findViewById<View>(ViewIds.earnedTab)
            .setOnClickListener { v: View? -> onEarnedTabClick(view, v!!) }
        view.findViewById<View>(ViewIds.spentTab)
            .setOnClickListener { v: View? -> onSpentTabClick(view, v!!) }
        view.findViewById<View>(ViewIds.allTab)
            .setOnClickListener { v: View? -> onAllTabClick(view, v!!) }
        view.findViewById<ImageView>(ViewIds.howToUseButton)
            .setOnClickListener { v: View? -> onHowToUseClick(v!!) }
        // With a cached wallet, it is bound once and no pocketData observer is added. Only the
        // empty case observes and triggers loadPocket.
        val pocket1 = host?.pocketData?.value
        if (pocket1 == null) {
            host?.pocketData?.observe(this) { wallet: MyWalletQuery.Wallet? ->
                onPocketChanged(
                    wallet
                )
            }
            host?.loadPocket()
        } else {
            bindPocket(pocket1)
        }
        // Registered on every view creation; onDestroyView does not remove it, since only
        // pocketData observers are removed there.
        host?.pocketInfo?.observe(this, coinObserver)
    }

    private fun onEarnedTabClick(view: View, v: View) {
        view.findViewById<ViewPager>(ViewIds.pocketPager)
            .setCurrentItem(0, true)
    }

    private fun onSpentTabClick(view: View, v: View) {
        view.findViewById<ViewPager>(ViewIds.pocketPager)
            .setCurrentItem(1, true)
    }

    private fun onAllTabClick(view: View, v: View) {
        view.findViewById<ViewPager>(ViewIds.pocketPager)
            .setCurrentItem(2, true)
    }

    /**
     * All three titles are reset to the regular font and then only the selected one is made bold.
     * Any index other than 0 or 1 bolds the All title. Both fonts are loaded from assets on every
     * selection.
     */
    public override fun onPageSelected(tab: Int) {
        val rootView = view ?: return
        val typeface1 = TypefaceUtils.load(resources.assets, "fonts/Montserrat-Bold.ttf")
        val typeface2 = TypefaceUtils.load(resources.assets, "fonts/Montserrat-Regular.ttf")
        val tvEarned = rootView.findViewById<TextView>(ViewIds.earnedTabTitle)
        tvEarned.setTypeface(typeface2)
        val tvSpent = rootView.findViewById<TextView>(ViewIds.spentTabTitle)
        tvSpent.setTypeface(typeface2)
        val tvAll = rootView.findViewById<TextView>(ViewIds.allTabTitle)
        tvAll.setTypeface(typeface2)
        when (tab) {
            0 -> {
                val textView = rootView.findViewById<TextView>(ViewIds.earnedTabTitle)
                textView.setTypeface(typeface1)
            }

            1 -> {
                val textView2 = rootView.findViewById<TextView>(ViewIds.spentTabTitle)
                textView2.setTypeface(typeface1)
            }

            else -> {
                val textView3 = rootView.findViewById<TextView>(ViewIds.allTabTitle)
                textView3.setTypeface(typeface1)
            }
        }
    }

    private fun onHowToUseClick(view: View) {
        // The button does nothing until setSourceScreen has stored a non-empty name. Then it logs
        // the event and opens the web page with that name as the source.
        if (source_screen.length > 0) {
            // The !! throws if AnalyticsEvents has no instance yet.
            AnalyticsEvents.instance!!.logCoinExplainWallet(source_screen)
            WebFragment.openWebFragment(
                this,
                null,
                source_screen,
                TrackingType.Screen.how_to_use
            )
        }
    }

    /**
     * Null emissions are ignored, so the last bound values stay on screen.
     */
    private fun onPocketChanged(pocket: MyWalletQuery.Wallet?) {
        if (pocket != null) {
            bindPocket(pocket)
        }
    }

    /**
     * Missing coin values count as 0. The singular string is used for 0 and 1 and the plural for
     * anything above. For example, nextExpireCoin 1500 gives the plural text with 1500 formatted
     * by format2.
     */
    private fun bindPocket(pocket: MyWalletQuery.Wallet?) {
        val rootView = view
        if (rootView != null) {
            val t_coins = if (pocket == null || pocket.nextExpireCoin == null) 0L else pocket.nextExpireCoin!!
            val pocket_c = if (pocket == null || pocket.totalCoin == null) 0L else pocket.totalCoin!!
            val t_format = if (t_coins as Long <= 1) getString(
                R.string.your_pocket_expire_coin_highlight_text,
                t_coins.format2()
            ) else getString(
                R.string.your_pocket_expire_coins_highlight_text,
                t_coins.format2()
            )
            // The ISO date-time is reformatted with dateFormat. On a parse error the error is
            // reported and expire becomes null, which sends it to the fallback below.
            var expire = if (pocket == null) null else pocket.nextExpireDate
            if (expire != null) {
                try {
                    val `in` =
                        DateFormats.isoDateTimeFormat.parse(expire)
                    expire = dateFormat.format(`in`)
                } catch (e: Exception) {
                    reportError(e)
                    expire = null
                }
            }
            // Without a valid expiry date, the last day of the current month is shown
            if (expire == null) {
                // Add a month, set day 1, then step back a day. On 15 March this gives 15 April,
                // then 1 April, then 31 March. On 31 January, Calendar clamps to the end of
                // February, then day 1 gives 1 February and one day back gives 31 January.
                val calendar = Calendar.getInstance()
                calendar.add(Calendar.MONTH, 1)
                calendar[Calendar.DATE] = 1
                calendar.add(Calendar.DATE, -1)
                expire = dateFormat.format(calendar.time)
            }
            val spannable = SpannableStringBuilder(
                getString(
                    R.string.your_pocket_expire_coin_text, t_format, expire
                )
            )
            // Applies the semibold font to the part of the sentence that matches t_format, so the
            // coin phrase is emphasised inside the expiry text.
            spannable.setFontForText("fonts/Montserrat-SemiBold.ttf", t_format.toString(),
                resources.assets
            )
            val tvExpire = rootView.findViewById<TextView>(ViewIds.expireText)!!
            tvExpire.text = spannable
            val tvTotal = rootView.findViewById<TextView>(ViewIds.totalCoinText)!!
            tvTotal.text = (pocket_c as Long).format2()
            val tvLabel = rootView.findViewById<TextView>(ViewIds.coinLabel)!!
            // Same rule as the expiry text: 0 and 1 take the singular label.
            tvLabel.setText(if (pocket_c <= 1) R.string.your_pocket_coin_text else R.string.your_pocket_coins_text)
        }
    }

    /**
     * Built once per fragment from a string-resource pattern and the current locale. Because it
     * reads resources, the first use must happen while the fragment is attached.
     */
    private val dateFormat by lazy {
        val pattern = this.getString(R.string.tmp_date_format_in_pocket)
        val locale = resources.configuration.currentLocale()
        @SuppressLint("SimpleDateFormat") val format = SimpleDateFormat(pattern, locale)
        format
    }

    /**
     * The order Earned, Spent, All matches pager pages 0, 1 and 2. getItem throws for any position
     * outside 0 to 2.
     */
    private val tabTypes by lazy {
        val tabs = arrayListOf<Serializable>(
            PocketTab.Earned,
            PocketTab.Spent,
            PocketTab.All
        )
        tabs
    }

    fun getItem(position: Int): Serializable {
        return tabTypes!![position]
    }

    /**
     * The indicator offset is the page index times the tab width, plus the width times the scroll
     * fraction. With tabs 300 px wide, position 1 and offset 0.5 give 450 px. All tabs are assumed
     * to be as wide as earnedTab.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        val view = view
        if (view != null) {
            val width = view.findViewById<View>(ViewIds.earnedTab).width
            val selected = view.findViewById<View>(ViewIds.tabIndicator)
            selected.translationX = position * width.toFloat() + width * positionOffset
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}
    fun getTabCount(): Int {
        return tabTypes!!.size
    }

    /**
     * Asks the provider for a state and keys it with the page's tab key; null if nothing was
     * injected.
     */
    override fun provideDetailState(key: Serializable): PocketDetailState? {
        return presenterProvider?.get()?.withKey(key)
    }

    enum class PocketTab {
        Earned, Spent, All
    }

    /**
     * After the base class decides visibility, the small title is always made INVISIBLE, so it
     * keeps its space but is never shown.
     */
    override fun updateTopBarVisibility(topBar: View, largeTitle: View) {
        super.updateTopBarVisibility(topBar, largeTitle)
        topBar.findViewById<View>(ViewIds.topBarTitle).setVisibility(View.INVISIBLE)
    }

    /**
     * Priority 3. On a ReloadWalletScreen trigger, only the page currently shown is refreshed, and
     * only if the adapter returns a PocketDetailFragment for it. With no view, page 0 is used. It
     * returns true for every value.
     */
    private val coinObserver: ResolvableObserver<Trigger?> =
        object : ResolvableObserver<Trigger?> {
            override fun getPriority(): Int = 3

            public override fun onChanged(value: Trigger?): Boolean {
                if (value is ReloadWalletScreen) {
                    if (pagerAdapter != null) {
                        val view = view
                        val viewPager: ViewPager? = view?.findViewById(ViewIds.pocketPager)
                        val i: Int = viewPager?.currentItem ?: 0
                        val item: Any? = pagerAdapter?.getItem(i)
                        if (item is PocketDetailFragment) {
                            item.detailState?.refresh()
                        }
                    }
                }
                return true
            }
        }

    /**
     * Supplies the wallet LiveData, the trigger stream and the call that starts loading the
     * wallet.
     */
    interface Host : PocketDetailCallbacks.Listener {
        val pocketInfo: TriggerLiveData
        val pocketData: LiveData<MyWalletQuery.Wallet?>?
        fun loadPocket()
    }

    /** The view model behind the wallet: the pocket itself plus the paged transactions of each tab. */
    interface PocketHost : Host, app.pocketdetail.PocketDetailStateImpl.PocketDetailHost

    /**
     * Tries three ways to open the screen in turn: add it to the target's host, start it from the
     * target's fragment, or start it from the activity. It always reports the request as handled.
     */
    private class PocketNavigationHandler : Receiver {
        public override fun handle(info: Target): Boolean {
            if (info.getHost() != null) {
                info.getHost()!!.addScreen(PocketFragment())
            } else if (info.getFragment() != null) {
                SingleStackActivity.LAUNCHER.startFromFragment(
                    info.getFragment()!!,
                    PocketFragment::class.java
                )
            } else {
                SingleStackActivity.LAUNCHER.start(info.getActivity(), PocketFragment::class.java)
            }
            return true
        }
    }

    companion object {
        fun createNavigationHandler(): Receiver {
            return PocketNavigationHandler()
        }

        /**
         * Shared by all instances for the life of the process. It must be set before the
         * how-to-use button can do anything.
         */
        private var source_screen:String = ""
        public fun setSourceScreen(source_screen: String) {
            this.source_screen = source_screen
        }
        public fun getSourceScreen():String {
            return this.source_screen
        }


    }
}
