/*
 * Shows a customer's loyalty standing: total spend, current level name and icon, progress toward
 * the next level, and a four-page pager with one page per tier. Program data comes from an
 * injected provider's LiveData. bindLoyaltyData stores the levels and spend in fields, fills the
 * header, then moves the pager to the active tier and fills that tier's page. Tab taps and swipes
 * end in onPageSelected, which resets every tab title to regular weight and rebinds the selected
 * tier, while onPageScrolled slides the indicator bar under the tabs. Tier text is written
 * straight into the views of page fragments taken from the pager adapter, and a nested receiver
 * opens this screen inside a host or through a single-stack activity.
 */
package app.loyalty2

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.viewpager.widget.ViewPager
import app.communicator.FragmentCommunicator
import app.ext.format2
import app.ext.formatLong
import app.ext.setColorSpan
import javax.inject.Provider
import app.loyalty3.LoyaltyTabFragment
import app.query.GetCustomerLoyaltyQuery.GetCustomerLoyaltyProgram
import app.query.GetCustomerLoyaltyQuery.InsiderNode as Insider
import app.query.GetCustomerLoyaltyQuery.LoyaltyLevels
import app.trigger.Trigger
import app.trigger.TriggerLiveData
import app.ui.fragment.CollapsingTopBarFragment
import com.sylatra.consumer.R
import com.sylatra.data.type.LevelType
import com.sylatra.ui.activity.single.SingleStackActivity
import com.sylatra.ui.widget.CartProgressBar
import flexible.lifecycle.ResolvableObserver
import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan
import io.github.inflationx.calligraphy3.TypefaceUtils
import java.io.Serializable
import javax.inject.Inject
import me.grantland.widget.AutofitTextView
import kotlin.math.abs

/**
 * Represent all the Insider Loyalty Program. Control all the other fragment
 */
class LoyaltyProgramFragment : CollapsingTopBarFragment(),
        ViewPager.OnPageChangeListener, LoyaltyTabFragment.LoyaltyHost {

    /**
     * Ordinals 0 to 3 serve as pager page indices, so the tab click handlers, onPageSelected and
     * showTier all depend on this order matching the adapter's pages.
     */
    enum class Tier {
        Insider, Star, VIP, Premium
    }

    /**
     * Supplies the program data as LiveData plus a trigger stream that onViewCreated observes; it
     * also carries the navigator callbacks.
     */
    interface LoyaltyDataProvider : LoyaltyNavigator.LoyaltyNavigatorCallbacks {
        val loyaltyLiveData: LiveData<GetCustomerLoyaltyProgram>?
        val resolvableData: TriggerLiveData
    }

    /**
     * The injected fields are nullable. Without a pagerAdapter the pager gets no adapter and
     * updateTierPage returns early, and createViewModel dereferences loyaltyProvider with !!, so
     * it must be injected before tabs ask for view models.
     */
    @Inject @JvmField var pagerAdapter: LoyaltyPagerAdapter? = null
    @Inject @JvmField var dataProvider: LoyaltyDataProvider? = null
    @Inject @JvmField var loyaltyProvider: Provider<LoyaltyTabFragment.LoyaltyViewModel>? = null

    /**
     * Set by bindLoyaltyData and read by the bind*Tier methods; while it is null, tier pages get
     * defaults (locked, unknown type, empty description) and the Insider page is skipped.
     */
    private var loyaltyData: LoyaltyLevels? = null

    /**
     * Stays null until data is bound, then holds the total spend or 0; while null, amountToUnlock
     * gives 0 and updateProgress shows 0 percent.
     */
    private var currentSpend: Long? = null

    /**
     * Holds four entries, so getTierCount returns 4 and getTierItem throws for any index outside 0
     * to 3.
     */
    private val levelsList: List<Serializable> by lazy {
        listOf(Tier.Insider, Tier.Star, Tier.VIP, Tier.Premium)
    }

    fun getTierCount(): Int {
        return levelsList.count()
    }

    fun getTierItem(index: Int): Serializable{
        return levelsList[index]
    }

    /**
     * Ranks with priority 3 and returns true for every trigger, doing no other work.
     */
    private val levelObserver = object : ResolvableObserver<Trigger> {

        override fun getPriority(): Int {
            return 3
        }

        override fun onChanged(trigger: Trigger?) = true
    }

    /**
     * Builds a fresh view model from the provider for each tab tag; this throws if loyaltyProvider
     * was not injected.
     */
    override fun createViewModel(tag: Serializable?) = loyaltyProvider!!.get().withTabValue(tag)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.fragment_loyalty_program, container, false)

    /**
     * Detaches the page listener so the pager stops calling back into this fragment, and drops the
     * loyalty LiveData observers registered with this fragment as owner in onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        view?.let {
            val viewPager = it.findViewById<ViewPager>(R.id.pager_loyalty_tab)
            viewPager?.removeOnPageChangeListener(this)
        }
        dataProvider?.loyaltyLiveData?.removeObservers(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getTopBarView returns this fragment's own root view, so these lookups search the
        // fragment layout for the help icon, title and divider.
        getTopBarView()?.findViewById<ImageView>(R.id.iv_help_icon)?.visibility = View.VISIBLE
        getTopBarView()?.findViewById<TextView>(R.id.tv_toolbar_title)?.visibility = View.VISIBLE
        getTopBarView()?.findViewById<View>(R.id.toolbar_space_divider)?.visibility = View.VISIBLE
        getTopBarView()?.findViewById<TextView>(R.id.tv_toolbar_title)?.isAllCaps = false
        setTitleRes(R.string.loyalty_program_title)

        attachAppBarLayout(view.findViewById(R.id.appBarLoyalty))

        with(view) {
            pager_loyalty_tab.adapter = pagerAdapter
            pager_loyalty_tab.addOnPageChangeListener(this@LoyaltyProgramFragment)
            // With a limit of 3, all four page fragments keep their views alive. updateTierPage
            // writes into those views and silently skips any page whose view is null.
            pager_loyalty_tab.offscreenPageLimit = 3

            // add tab handling
            insider_item.setOnClickListener { pager_loyalty_tab.setCurrentItem(Tier.Insider.ordinal, true) }
            star_item.setOnClickListener { pager_loyalty_tab.setCurrentItem(Tier.Star.ordinal, true) }
            vip_item.setOnClickListener { pager_loyalty_tab.setCurrentItem(Tier.VIP.ordinal, true) }
            premium_item.setOnClickListener { pager_loyalty_tab.setCurrentItem(Tier.Premium.ordinal, true) }
        }
        // If the LiveData already holds a value, it is bound once and no observer is added.
        // Otherwise every later non-null emission is bound and null emissions are ignored.
        val programData = dataProvider?.loyaltyLiveData?.value
        if (null == programData) {
            dataProvider?.loyaltyLiveData?.observe(this) { data ->
                data?.apply {
                    bindLoyaltyData(this)
                }
            }
        } else {
            bindLoyaltyData(dataProvider?.loyaltyLiveData?.value)
        }
        // Registers levelObserver against this fragment's lifecycle.
        dataProvider?.resolvableData?.observe(this, levelObserver)
    }


    /**
     * Offset equals (position + positionOffset) times the Insider tab width, which assumes equal
     * tab widths. Example: width 200 px, position 1, offset 0.5 gives 200 + 100 = 300 px.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        view?.apply {
            val iconSelectBarSize = findViewById<View>(R.id.insider_item).width
            with(findViewById<View>(R.id.tab_item_bar_view)) {
                translationX = position * iconSelectBarSize + (iconSelectBarSize * positionOffset)
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}

    /**
     * All four titles go back to regular weight first, so only the bind call below leaves one
     * bold. Text colour is only set by the bind methods and is not reset here, and any unexpected
     * position falls back to the Insider tier.
     */
    override fun onPageSelected(position: Int) {
        view?.apply {
            // Highlight text to indicate the current selected tab index
            tv_insider_title.typeface = regularTypeface
            tv_star_title.typeface = regularTypeface
            tv_vip_title.typeface = regularTypeface
            tv_premium_title.typeface = regularTypeface

            when (position) {
                Tier.Insider.ordinal -> bindInsiderTier(this)
                Tier.Star.ordinal -> bindStarTier(this)
                Tier.VIP.ordinal -> bindVipTier(this)
                Tier.Premium.ordinal -> bindPremiumTier(this)
                else -> bindInsiderTier(this)
            }
        }
    }

    /**
     * Does nothing while the fragment has no view. currentSpend and loyaltyData must be assigned
     * before updateProgress and showTier run, because both read those fields.
     */
    private fun bindLoyaltyData(data: GetCustomerLoyaltyProgram?) {
        view?.let {
            loyaltyData = data?.loyaltyLevels
            val activeLevelIconUrl = data?.activeLevel
                    ?.fragments
                    ?.loyalLevelDetails
                    ?.level
                    ?.iconUrl

            // A missing type becomes $UNKNOWN, which showTier treats as Insider.
            val activeLevelType = data?.activeLevel
                    ?.fragments
                    ?.loyalLevelDetails
                    ?.level
                    ?.type ?: LevelType.`$UNKNOWN`

            // A missing total spend counts as 0, so a new customer sees 0 spend and 0 percent
            // progress.
            currentSpend = data?.totalSpendAmount ?: 0
            with(it) {
                user_current_spend.text = currentSpend.formatLong()
                current_level_title.text = data?.activeLevel
                        ?.fragments
                        ?.loyalLevelDetails
                        ?.level?.name
                // The icon is set only when the active level has one; the file URL inside it may
                // still be null.
                activeLevelIconUrl?.let { iconUrl ->
                    icon_current_level.setImageURI(iconUrl
                            .fragments.assetsModel.file?.fragments?.fileInfo?.url)
                }

                updateProgress(this, data)
                updateCongratsText(this, data)
            }
            // Calls showTier after the header so that the pager position and tier page reflect the
            // freshly stored fields.
            showTier(it, activeLevelType)
        }
    }

    /**
     * Maps the level type to its page and binds it explicitly. The pager may not dispatch
     * onPageSelected when it is already on that page, so the page would otherwise stay unbound.
     * Null, $UNKNOWN or any other type maps to Insider.
     */
    private fun showTier(view: View, type: LevelType?) {
        when (type) {
            LevelType.INSIDER -> {
                with(view) {
                    pager_loyalty_tab.setCurrentItem(Tier.Insider.ordinal, true)
                    bindInsiderTier(this)
                }
            }
            LevelType.STAR -> {
                with(view) {
                    pager_loyalty_tab.setCurrentItem(Tier.Star.ordinal, true)
                    bindStarTier(this)
                }
            }
            LevelType.VIP -> {
                with(view) {
                    pager_loyalty_tab.setCurrentItem(Tier.VIP.ordinal, true)
                    bindVipTier(this)
                }
            }
            LevelType.PREMIUM -> {
                with(view) {
                    pager_loyalty_tab.setCurrentItem(Tier.Premium.ordinal, true)
                    bindPremiumTier(this)
                }
            }
            else -> {
                with(view) {
                    pager_loyalty_tab.setCurrentItem(Tier.Insider.ordinal, true)
                    bindInsiderTier(this)
                }
            }
        }
    }

    /**
     * Percent is spend × 100 / (spend + spend still needed), truncated. Example: spend 3,000,000
     * and 1,000,000 still needed give 75. A null spend makes total 1 and leaves 0, and a total of
     * 0 skips the division.
     */
    private fun updateProgress(view: View, data: GetCustomerLoyaltyProgram?) {
        val target = data?.activeLevel
                ?.fragments
                ?.loyalLevelDetails?.spendRequiredForNextLevel ?: 0
        val total: Long = currentSpend?.let { it + target } ?: 1
        var percent = 0
        if (total > 0) {
            currentSpend?.let { percent = (it * 100 / total).toInt() }
        }
        view.findViewById<CartProgressBar>(R.id.user_spend_prg_bar).progress = percent
    }

    /**
     * Show necessary information of each tier
     */
    private fun bindInsiderTier(view: View) {
        // Unlike the other tiers, the page is updated only when Insider data exists; a missing
        // Insider node leaves the page as it was.
        with(view) {
            // update tab text typeface
            tv_insider_title.typeface = boldTypeface
            tv_insider_title.setTextColor(Color.parseColor("#333132"))

            val insider = loyaltyData?.insider
            val requiredSpend = insider
                    ?.fragments
                    ?.loyalLevelDetails
                    ?.level
                    ?.annualSpendRequirement ?: 0
            // amountToUnlock never returns null, so the fallback here has no effect.
            val missingSpend = amountToUnlock(requiredSpend) ?: 0
            insider?.let {
                showInsiderDetails(missingSpend, it)
            }
        }
    }

    private fun bindStarTier(view: View) {
        with(view) {
            // update tab text typeface
            tv_star_title.typeface = boldTypeface
            tv_star_title.setTextColor(Color.parseColor("#333132"))
            val starData = loyaltyData?.star
                    ?.fragments
                    ?.loyalLevelDetails
            val requiredSpend = starData?.level?.annualSpendRequirement ?: 0
            val missingSpend = amountToUnlock(requiredSpend) ?: 0
            updateTierPage(Tier.Star.ordinal,
                    starData?.isUnlock ?: false,
                    starData?.level?.type ?: LevelType.`$UNKNOWN`,
                    missingSpend,
                    starData?.level?.description ?: "")
        }
    }

    private fun bindVipTier(view: View) {
        with(view) {
            // update tab text typeface
            tv_vip_title.typeface = boldTypeface
            tv_vip_title.setTextColor(Color.parseColor("#333132"))

            val vipData = loyaltyData?.vip
                    ?.fragments
                    ?.loyalLevelDetails
            val requiredSpend = vipData?.level?.annualSpendRequirement ?: 0
            val missingSpend = amountToUnlock(requiredSpend) ?: 0
            updateTierPage(Tier.VIP.ordinal,
                    vipData?.isUnlock ?: false,
                    vipData?.level?.type ?: LevelType.`$UNKNOWN`,
                    missingSpend,
                    vipData?.level?.description ?: "")
        }
    }

    private fun bindPremiumTier(view: View) {
        with(view) {
            // update tab text typeface
            tv_premium_title.typeface = boldTypeface
            tv_premium_title.setTextColor(Color.parseColor("#333132"))

            val premiumData = loyaltyData?.premium
                    ?.fragments
                    ?.loyalLevelDetails
            val requiredSpend = premiumData?.level?.annualSpendRequirement ?: 0
            val missingSpend = amountToUnlock(requiredSpend) ?: 0
            updateTierPage(Tier.Premium.ordinal,
                    premiumData?.isUnlock ?: false,
                    premiumData?.level?.type ?: LevelType.`$UNKNOWN`,
                    missingSpend,
                    premiumData?.level?.description ?: "")
        }
    }

    /**
     * Returns the absolute gap between the requirement and current spend. Example: required
     * 5,000,000 and spend 3,200,000 give 1,800,000; spend 6,000,000 gives 1,000,000, also
     * positive. A null spend gives 0.
     */
    private fun amountToUnlock(requiredSpend: Long): Long? {
        val difference = currentSpend?.let {
            requiredSpend - it
        }
        return abs(difference ?: 0)
    }

    private fun showInsiderDetails(missingSpend: Long, data: Insider) {
        val fragment = data.fragments.loyalLevelDetails
        updateTierPage(Tier.Insider.ordinal,
                fragment.isUnlock ?: false,
                fragment.level?.type ?: LevelType.`$UNKNOWN`,
                missingSpend,
                fragment.level?.description ?: "")
    }

    /**
     * Sets the title in only two cases: the premium header when premium is the current level, or
     * the spend-more text when the active level is current and premium's flag is explicitly false.
     * A null premium flag leaves the title unchanged.
     */
    private fun updateCongratsText(view: View, data: GetCustomerLoyaltyProgram?) {
        with(view) {
            val isPremiumLevel = data?.loyaltyLevels?.premium?.fragments?.loyalLevelDetails?.isCurrentLevel
            val isCurrentLevel = data?.activeLevel
                    ?.fragments?.loyalLevelDetails?.isCurrentLevel

            val remainingSpent = data
                    ?.activeLevel
                    ?.fragments
                    ?.loyalLevelDetails
                    ?.spendRequiredForNextLevel

            // The remaining amount is formatted and suffixed with " VND" for the spend-more line.
            val congratSpentAmount = remainingSpent.formatLong() + " VND"
            when {
                isPremiumLevel == true && isCurrentLevel == true -> {
                    congrat_title.text = getString(R.string.loyalty_congrat_premium_text_header)
                }
                isCurrentLevel == true && isPremiumLevel == false -> {
                    congrat_title.text = buildSpentText(congratSpentAmount,
                            getString(R.string.unlock_next_level))
                }
            }
        }
    }

    /**
     * Looks up the page fragment by index and writes only when its view exists. The three branches
     * cover every combination of unlocked and premium, and the title is chosen from realType in
     * the data, not from pageIndex.
     */
    private fun updateTierPage(pageIndex: Int,
                               isUnlocked: Boolean,
                               realType: LevelType,
                               missingSpend: Long,
                               tierBenefits: String) {
        val pageFragment: Fragment = pagerAdapter?.getItem(pageIndex) ?: return
        pageFragment.view?.let { fragmentView ->
            when {
                isUnlocked && realType == LevelType.PREMIUM -> {
                    fragmentView.findViewById<AutofitTextView>(R.id.level_up_title)?.text =
                            getString(R.string.loyalty_congrat_premium_text_header)
                }
                !isUnlocked -> {
                    val text = "${missingSpend.format2()} VND"
                    fragmentView.findViewById<AutofitTextView>(R.id.level_up_title)?.text =
                            buildSpentText(text, getString(R.string.unlock_this_level))
                }
                isUnlocked && realType != LevelType.PREMIUM -> {
                    fragmentView.findViewById<AutofitTextView>(R.id.level_up_title)?.text =
                            getString(R.string.level_unlock_this_tier)
                }
            }

            // Builds the benefit heading from the tier's tab title. An unknown type yields null,
            // which empties the level title.
            val tierType = when (realType) {
                LevelType.INSIDER -> getString(R.string.loyalty_level_benefit,
                        getString(R.string.insider_tab_title))
                LevelType.STAR -> getString(R.string.loyalty_level_benefit,
                        getString(R.string.star_tab_title))
                LevelType.VIP -> getString(R.string.loyalty_level_benefit,
                        getString(R.string.vip_tab_title))
                LevelType.PREMIUM -> getString(R.string.loyalty_level_benefit,
                        getString(R.string.premium_tab_title))
                else -> null
            }
            fragmentView.findViewById<TextView>(R.id.level_title)?.text = tierType
            fragmentView.findViewById<TextView>(R.id.level_description)?.text = tierBenefits
        }
    }

    /**
     * Both typefaces load from assets on first use, so they need an attached fragment with
     * resources available.
     */
    private val boldTypeface: Typeface by lazy {
        TypefaceUtils.load(resources.assets, "fonts/Montserrat-Bold.ttf")
    }

    private val regularTypeface: Typeface by lazy {
        TypefaceUtils.load(resources.assets, "fonts/Montserrat-Regular.ttf")
    }

    /**
     * Create a SpannableStringBuilder base on given spend text [spendAmount] followed by the text [tierName]
     * @return SpannableStringBuilder
     */
    private fun buildSpentText(spendAmount: String, tierName: String): SpannableStringBuilder {
        // Joins three parts with single spaces: the spend-more string in regular weight, the
        // amount in bold dark colour, then the trailing string in regular weight. Each span covers
        // exactly its own part, so the appended spaces carry none.
        val firstText = SpannableStringBuilder(getString(R.string.spend_more))
        firstText.setSpan(CalligraphyTypefaceSpan(regularTypeface),
                0,
                firstText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val newText = SpannableStringBuilder(spendAmount)
        newText.setSpan(CalligraphyTypefaceSpan(boldTypeface),
                0,
                newText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        newText.setColorSpan(Color.parseColor("#333132"), 0, newText.length)

        val lastText = SpannableStringBuilder(tierName)
        lastText.setSpan(CalligraphyTypefaceSpan(regularTypeface),
                0,
                lastText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return firstText.append(" ").append(newText).append(" ").append(lastText)
    }

    /**
     * No large title view. The top bar is the fragment's own root, which is why onViewCreated
     * searches this layout for toolbar views.
     */
    override fun getLargeTitleView(): View? = null

    override fun getTopBarView() = view


    /**
     * Opens this screen as a new screen in the host when there is one. Otherwise it launches a
     * single-stack activity from the target fragment, or from the activity when there is no
     * fragment, and it returns true in every case.
     */
    private class LoyaltyRouteHandler : FragmentCommunicator.Receiver {

        override fun handle(info: FragmentCommunicator.Target): Boolean {
            val host = info.getHost()
            if (host == null) {
                info.getFragment().let {
                    if (it != null) {
                        SingleStackActivity.LAUNCHER.startFromFragment(it, LoyaltyProgramFragment::class.java)
                    } else {
                        SingleStackActivity.LAUNCHER.start(info.getActivity(), LoyaltyProgramFragment::class.java)
                    }
                }
            } else {
                host.addScreen(LoyaltyProgramFragment())
            }
            return true
        }
    }

    companion object {
        /**
         * Each call returns a new handler instance.
         */
        fun createRouteHandler(): FragmentCommunicator.Receiver = LoyaltyRouteHandler()
    }
}

/**
 * Each access runs a fresh findViewById from the receiver view with no caching, so repeated use
 * within one method repeats the tree search.
 */
private val View.pager_loyalty_tab get() = findViewById<ViewPager>(R.id.pager_loyalty_tab)
private val View.insider_item get() = findViewById<View>(R.id.insider_item)
private val View.star_item get() = findViewById<View>(R.id.star_item)
private val View.vip_item get() = findViewById<View>(R.id.vip_item)
private val View.premium_item get() = findViewById<View>(R.id.premium_item)
private val View.tv_insider_title get() = findViewById<TextView>(R.id.tv_insider_title)
private val View.tv_star_title get() = findViewById<TextView>(R.id.tv_star_title)
private val View.tv_vip_title get() = findViewById<TextView>(R.id.tv_vip_title)
private val View.tv_premium_title get() = findViewById<TextView>(R.id.tv_premium_title)
private val View.user_current_spend get() = findViewById<TextView>(R.id.user_current_spend)
private val View.current_level_title get() = findViewById<TextView>(R.id.current_level_title)
private val View.icon_current_level get() = findViewById<com.sylatra.widgets.ImageView>(R.id.icon_current_level)
private val View.congrat_title get() = findViewById<TextView>(R.id.congrat_title)
