/*
 * Turns deep-link intents and URIs into in-app navigation. A link arrives as a "deeplink" string
 * extra or as ACTION_VIEW data. getType reads the action from the first path segment or the type
 * query parameter, and getLastSegment or getResetToken supplies the argument. handleUri maps the
 * action onto DeepLinkAction and handleAction dispatches it; screen links go one level further
 * through ScreenAction and handleScreen. Objects taken from the application class do most of the
 * navigating, so those actions do nothing when the application is not BrivinixApplication. Handled
 * links are cleared from the intent.
 */
package app.cart

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import app.board.RelatedProductsFragment
import app.brand.detail.BrandDetailFragment
import app.dialog3.WebFragment
import app.home.HomeFragment
import app.search5.SearchTabFragment
import browse.BrowseTabFragment
import com.sylatra.others.tracking.TrackingType
import com.sylatra.presentation.BrivinixApplication
import com.sylatra.presentation.article.ArticleActivity
import com.sylatra.presentation.main.MainActivity
import com.sylatra.widgets.logDebug
import java.util.Locale

object DeepLinkHandler {
    /**
     * Ids for categories, brands, orders, articles and product groups must be digits only. For
     * example, "123" passes, while "12a" falls back to a browse tab or is ignored.
     */
    val numericRegex = Regex("^\\d+$")

    /**
     * All failures are logged and swallowed. The intent is cleared after handleUri returns,
     * whether or not the link was recognised, so it is not acted on twice.
     */
    fun handleDeeplink(activity: Activity, intent: Intent?) {
        try {
            intent ?: return
            val uri = getDeeplinkUri(intent)
            if (uri != null) {
                handleUri(activity, uri)
                clearDeeplink(intent)
            }
            logDebug(javaClass, "checkDeeplink-Intent: $uri")
        } catch (e: Exception) {
            logDebug(javaClass, "checkDeeplinkError: ${e.message}")
        }
    }

    /**
     * Returns the code from an i or invitation link without navigating. The intent is cleared only
     * for those link types, so other links are left for handleDeeplink.
     */
    fun getInvitationToken(activity: Activity, intent: Intent?): String? {
        try {
            intent ?: return null
            val uri = getDeeplinkUri(intent) ?: return null
            val typeValue = getType(uri)
            val infoValue = getLastSegment(uri)
            val typeState = typeValue?.let {
                try {
                    // valueOf throws on unknown names, which maps them to null and so to no token.
                    DeepLinkAction.valueOf(it)
                } catch (e: Throwable) {
                    null
                }
            }
            Log.i("DeepLink", "getInvitation: $typeValue - $infoValue - $typeState")
            when (typeState) {
                DeepLinkAction.invitation, DeepLinkAction.i -> {
                    clearDeeplink(intent)
                    return infoValue
                }
                else -> return null
            }
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Returns false for a missing or unknown type, or on any exception. True means an action was
     * dispatched, though several actions do nothing when their argument is missing or not numeric.
     */
    fun handleUri(context: Context, uri: Uri): Boolean {
        try {
            val typeValue = getType(uri)
            val typeState = typeValue?.let {
                try {
                    DeepLinkAction.valueOf(it.trim().lowercase(Locale.getDefault()))
                } catch (e: Throwable) {
                    null
                }
            } ?: return false

            val infoValue = when (typeState) {
                // Password links carry their token in the resetToken query parameter rather than
                // in the path.
                DeepLinkAction.reset_password, DeepLinkAction.update_password -> {
                    getResetToken(uri)
                }
                else -> getLastSegment(uri)
            }
            return handleAction(context, typeState, infoValue)
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Returns true for every screen except card, even when the navigator is unavailable and
     * nothing opens.
     */
    private fun handleScreen(context: Context, screenType: ScreenAction): Boolean {
        when (screenType) {
            ScreenAction.home -> { HomeFragment.startFromContext(context) }
            ScreenAction.browse -> { BrowseTabFragment.launch(context, BrowseTabFragment.TabType.Category) }
            ScreenAction.category -> { BrowseTabFragment.launch(context, BrowseTabFragment.TabType.Category) }
            ScreenAction.brand -> { BrowseTabFragment.launch(context, BrowseTabFragment.TabType.Brand) }
            ScreenAction.cart -> { getNavigator(context)?.openHome(context) }
            ScreenAction.card -> return false
            ScreenAction.help -> { getNavigator(context)?.openHelp() }
            ScreenAction.setting -> { getNavigator(context)?.openHelpCenter() }
            ScreenAction.notification -> { getNavigator(context)?.openNotification() }
            ScreenAction.address -> { getNavigator(context)?.openWishlist() }
            ScreenAction.recipient -> { getNavigator(context)?.openWishlist() }
            ScreenAction.search -> { SearchTabFragment.launch(context) }
            ScreenAction.you -> { getNavigator(context)?.openYou() }
            ScreenAction.wallet -> { getNavigator(context)?.openPocket() }
            ScreenAction.login -> { getNavigator(context)?.openAuthScreen(context) }
            ScreenAction.request_product -> { getNavigator(context)?.openSettings() }
            ScreenAction.referral -> {
                getNavigator(context)?.openHomeOrSignUp(context)
            }
            ScreenAction.update_profile -> { getNavigator(context)?.openAccount() }
            ScreenAction.order -> { getNavigator(context)?.openLink(null)}
            ScreenAction.feedback -> { getNavigator(context)?.openFeedback() }
            ScreenAction.notify_avaiable -> { getNavigator(context)?.openBackInStock(context) }
        }
        return true
    }

    //<editor-fold desc="Command">
    private fun handleAction(context: Context, action: DeepLinkAction, infoValue: String?): Boolean {
        when (action) {
            DeepLinkAction.screen -> {
                val screenType = infoValue?.let {
                    try {
                        ScreenAction.valueOf(it.trim().lowercase())
                    } catch (e: Throwable) {
                        null
                    }
                }
                return screenType?.let {
                    handleScreen(context, it)
                } ?: false
            }
            DeepLinkAction.product -> {
                infoValue?.trim()?.takeIf{ item -> item.isNotEmpty()}?.let {
                    getNavigator(context)?.openProductDetail(it)
                }
            }
            DeepLinkAction.category -> {
                // A missing or non-numeric id falls back to the category browse tab instead of
                // doing nothing.
                if (infoValue != null && infoValue.matches(numericRegex)) {
                    getNavigator(context)?.openCategory(context, infoValue)
                } else {
                    BrowseTabFragment.launch(context, BrowseTabFragment.TabType.Category)
                }
            }
            DeepLinkAction.brand -> {
                if (infoValue != null && infoValue.matches(numericRegex)) {
                    BrandDetailFragment.startDetail(context, infoValue)
                } else {
                    BrowseTabFragment.launch(context, BrowseTabFragment.TabType.Brand)
                }
            }
            DeepLinkAction.search -> { SearchTabFragment.launch(context, infoValue)}
            DeepLinkAction.web -> { WebFragment.open(context, infoValue, TrackingType.Screen.web) }
            DeepLinkAction.order_rating -> {
                if (infoValue != null && infoValue.matches(numericRegex)) {
                    // Orders open only when the context is itself MainActivity; any other context
                    // ignores the link.
                    if (context is MainActivity) {
                        context.openOrder(infoValue.trim())
                    }
                }
            }
            DeepLinkAction.product_group -> {
                if (infoValue != null && infoValue.matches(numericRegex)) {
                    RelatedProductsFragment.launch(context, infoValue)
                }
            }
            DeepLinkAction.article -> {
                if (infoValue != null && infoValue.matches(numericRegex)) {
                    ArticleActivity.start(context, infoValue)
                }
            }
            DeepLinkAction.order_feedback -> {
                if (infoValue != null && infoValue.matches(numericRegex)) {
                    getNavigator(context)?.openItem(context, infoValue)
                }
            }
            // The argument is passed as is, including null when the link has none.
            DeepLinkAction.order -> getNavigator(context)?.openLink(infoValue)
            DeepLinkAction.just_arrive -> getNavigator(context)?.openBackInStock(context)
            DeepLinkAction.deliver -> {
                if (infoValue != null && infoValue.matches(numericRegex)) {
                    getNavigator(context)?.openOrderDetail(infoValue)
                }
            }
            // Blank or missing tokens are ignored.
            DeepLinkAction.update_password, DeepLinkAction.reset_password -> {
                infoValue?.trim()?.takeIf{ item -> item.isNotEmpty()}?.let {
                    getNavigator(context)?.openResetPassword(it)
                }
            }
            DeepLinkAction.rating -> {
                // The result of openStore becomes the handler's result.
                return openStore(context)
            }
            DeepLinkAction.home -> { HomeFragment.startFromContext(context) }
            DeepLinkAction.browse -> { BrowseTabFragment.launch(context, BrowseTabFragment.TabType.Category) }
            DeepLinkAction.you -> { getNavigator(context)?.openYou() }
            DeepLinkAction.cart -> { getNavigator(context)?.openHome(context) }
            DeepLinkAction.notification -> { getNavigator(context)?.openNotification() }
            DeepLinkAction.help -> { getNavigator(context)?.openHelp() }
            DeepLinkAction.setting -> { getNavigator(context)?.openHelpCenter() }
            DeepLinkAction.address -> { getNavigator(context)?.openWishlist() }
            DeepLinkAction.recipient -> { getNavigator(context)?.openWishlist() }
            DeepLinkAction.update_profile -> { getNavigator(context)?.openAccount() }
            DeepLinkAction.login -> { getNavigator(context)?.openAuthScreen(context) }
            DeepLinkAction.referral -> { getNavigator(context)?.openHomeOrSignUp(context) }
            DeepLinkAction.wallet -> { getNavigator(context)?.openPocket() }
            DeepLinkAction.feedback -> { getNavigator(context)?.openFeedback() }
            DeepLinkAction.request_product -> { getNavigator(context)?.openSettings() }
            DeepLinkAction.card, DeepLinkAction.uiboard -> {
                return false
            }
            // Like order_rating, this needs the context to be MainActivity.
            DeepLinkAction.sale_policy -> (context as? MainActivity)?.openSalePolicy(infoValue)
            // Here the code is published to the object from getUserSession, whereas
            // getInvitationToken only returns it.
            DeepLinkAction.i,
            DeepLinkAction.invitation -> {
                infoValue?.trim()?.takeIf{ item -> item.isNotEmpty()}?.let {
                    getUserSession(context)?.publishCode(it)
                }
            }
        }
        return true
    }
    //</editor-fold>

    //<editor-fold desc="Static">
    fun getDeeplinkUri(intent: Intent): Uri? {
        var uri: Uri? = null
        if (intent.hasExtra("deeplink")) {
            intent.getStringExtra("deeplink")?.let {
                if (it.isNotEmpty()) {
                    uri = try {
                        Uri.parse(it)
                    } catch (e: Throwable) {
                        null
                    }
                }
            }
        } else if (intent.action == Intent.ACTION_VIEW) {
            uri = intent.data
        }

        return uri
    }

    /**
     * The extra is set to null rather than removed, so hasExtra stays true and later
     * getDeeplinkUri calls return null without reading data.
     */
    fun clearDeeplink(intent: Intent) {
        intent.putExtra("deeplink", null as String?)
        intent.data = null
    }

    /**
     * Moves a link from intent to dest. Both intents are cleared first, then the link goes into
     * dest's data for ACTION_VIEW or into its extra otherwise.
     */
    fun copyDeeplink(dest: Intent, intent: Intent?) {
        var dplink: Uri? = null
        intent?.let {
            dplink = getDeeplinkUri(it)
            clearDeeplink(it)
        }
        clearDeeplink(dest)
        dplink?.let {
            if (dest.action == Intent.ACTION_VIEW) {
                dest.data = it
            } else {
                dest.putExtra("deeplink", it.toString())
            }
        }
    }

    /**
     * For example, a resetToken parameter of " abc" gives "abc"; a missing parameter gives null.
     */
    fun getResetToken(uri: Uri): String? {
        try {
            return uri.getQueryParameter("resetToken")?.trim()
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * For example, /product/42 gives "product", and a root path with ?type=Web gives "web".
     */
    fun getType(uri: Uri): String? {
        return (uri.pathSegments.takeIf { it.isNotEmpty() }?.get(0) ?: uri.getQueryParameter("type"))?.trim()?.lowercase()
    }

    /**
     * Needs at least two path segments. /product/42 gives "42", but /product alone falls back to
     * the data query parameter.
     */
    fun getLastSegment(uri: Uri): String? {
        return (uri.pathSegments.takeIf { it.size > 1 }?.let { it[it.size - 1] } ?: uri.getQueryParameter("data"))?.trim()
    }

    /**
     * Tries the store app scheme first and falls back to the store's web page when no activity
     * handles it. Any other failure returns false.
     */
    fun openStore(context: Context): Boolean {
        val packageName = context.packageName
        return try {
            try {
                val url = String.format(Locale.US, "market://details?id=%s", packageName)
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (anfe: ActivityNotFoundException) {
                val url = String.format(Locale.US, "https://play.google.com/store/apps/details?id=%s", packageName)
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))
                )
            }
            true
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * Returns null when the application is not BrivinixApplication or the holder yields nothing,
     * which turns the dependent navigation into a no-op.
     */
    private fun getNavigator(context: Context): ScreenManager? {
        return (context.applicationContext as? BrivinixApplication)?.analyticsTracker?.get()
    }

    /**
     * Returns null under the same conditions as getNavigator, which drops invitation codes
     * silently.
     */
    private fun getUserSession(context: Context): ReferrerManager? {
        return (context.applicationContext as? BrivinixApplication)?.crashReporter?.get()
    }
    //</editor-fold>

    //<editor-fold desc="Class">
    enum class ScreenAction { home, search, browse, category, brand, you, cart, notification, help, setting, address, card, recipient, update_profile, login, order, referral, wallet, feedback, request_product, notify_avaiable }
    /**
     * The constant names are the link vocabulary. handleUri lowercases the type before valueOf, so
     * every constant must stay lowercase to be reachable, and renaming one changes which links
     * work.
     */
    enum class DeepLinkAction { screen, product, product_group, category, search, web, order_rating, order_feedback, article, rating, order, brand, uiboard, deliver, sale_policy, home, browse, you, cart, notification, help, setting, address, card, recipient, update_profile, login, referral, feedback, request_product, wallet, update_password, reset_password, i, invitation, just_arrive }
    //</editor-fold>
}
