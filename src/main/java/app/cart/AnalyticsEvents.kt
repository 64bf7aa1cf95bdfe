/*
 * Sends the app's user-interaction events to Firebase Analytics through one singleton object that
 * has one method per event. initAnalytics stores the shared FirebaseAnalytics instance in a
 * lateinit field, and nearly every logger reads that field, so initAnalytics has to run before
 * them. The two brivinix notification loggers fetch the instance themselves, so they work without
 * it. A logger that carries data fills a fresh CartModel with putString or putLong, adding a key
 * only when its argument (or the property read from it) is non-null, then passes build() to
 * logEvent under a fixed snake_case event name. Loggers without data pass a null bundle. The only
 * state kept between calls is the stored instance and, once logDailyActiveUser has run, the user
 * id set on it.
 */
package app.cart

import com.google.firebase.analytics.ktx.analytics
import analytics.CartModel
import app.model.UserInfo
import app.model2.DiscountCode
import app.model2.ProductCellModel
import app.model2.ProductModel
import app.model2.ProductSmallModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

/**
 * Being a Kotlin object, there is one of these per process, so every caller shares the single
 * firebaseAnalytics reference that initAnalytics sets.
 */
object AnalyticsEvents {

    /** The logger itself, for callers that reach it through an instance. */
    val instance: AnalyticsEvents get() = this

    /**
     * Every method except the two brivinix notification loggers reads this field. Calling any of them
     * before initAnalytics throws UninitializedPropertyAccessException, so initAnalytics must run
     * first.
     */
    private lateinit var firebaseAnalytics: FirebaseAnalytics


    /**
     * Each call assigns whatever Firebase.analytics returns at that moment, so calling it again
     * just replaces the field's value.
     */
    fun initAnalytics() {
        // The instance comes from the factory for FirebaseEntry.INSTANCE, the same call the brivinix
        // loggers make on every use.
        val analytics = Firebase.analytics
        firebaseAnalytics = analytics

    }

    /**
     * A null bundle means the event is sent with its name only and no custom parameters; every
     * no-argument logger below follows this same pattern.
     */
    fun logExploreBrand() {

        firebaseAnalytics.logEvent("explore_brand", null)
    }

    fun logRetryByCod() {

        firebaseAnalytics.logEvent("retry_by_cod", null)
    }

    /**
     * The two arguments are checked separately, so an order with an id but no name still logs
     * order_id; if both are null the event is still logged, just with no keys put, rather than
     * being skipped.
     */
    fun logReviewCompletedOrder(orderId: String?, orderName: String?) {
        val bundle = CartModel().apply {
            orderId?.let {
                putString("order_id", it)
            }
            orderName?.let {
                putString("order_name", it)
            }
        }
        firebaseAnalytics.logEvent("review_completed_order", bundle.build())
    }

    /**
     * subcategory_id and subcategory_name are the same keys that the subcategory and category
     * add-to-cart loggers put, so these events can be grouped by the same parameter in reports.
     */
    fun logClickSubcategory(subcategoryId: String?, subcategoryName: String?) {
        val bundle = CartModel().apply {
            subcategoryId?.let {
                putString("subcategory_id", it)
            }
            subcategoryName?.let {
                putString("subcategory_name", it)
            }
        }
        firebaseAnalytics.logEvent("click_subcategory", bundle.build())
    }

    /**
     * Puts the same product_id/product_name pair as logNotifyMe and logViewProduct; only the event
     * name tells these actions apart.
     */
    fun logNotifyMeWhenAvailable(productId: String?, productName: String?) {
        val bundle = CartModel().apply {
            productId?.let {
                putString("product_id", it)
            }
            productName?.let {
                putString("product_name", it)
            }
        }
        firebaseAnalytics.logEvent("notify_me_when_available", bundle.build())
    }

    /**
     * Id and name are read through the ProductModel getters, and quantity is guarded on its own,
     * so a call with a null product and quantity 3 still logs product_quantity = 3 with no product
     * keys.
     */
    fun logAddQuantityProductScreen(product: ProductModel?, quantity: Long?) {
        val bundle = CartModel().apply {
            product?.getId()?.let {
                putString("product_id", it)
            }
            product?.getName()?.let {
                putString("product_name", it)
            }
            quantity?.let {
                putLong("product_quantity", it)
            }
        }
        firebaseAnalytics.logEvent("add_quantity_product_screen", bundle.build())
    }

    /**
     * The quantity is logged exactly as passed in; nothing here computes it, so whether it is the
     * count before or after the removal is decided by the caller.
     */
    fun logRemoveQuantityProductScreen(product: ProductModel?, quantity: Long?) {
        val bundle = CartModel().apply {
            product?.getId()?.let {
                putString("product_id", it)
            }
            product?.getName()?.let {
                putString("product_name", it)
            }
            quantity?.let {
                putLong("product_quantity", it)
            }
        }
        firebaseAnalytics.logEvent("remove_quantity_product_screen", bundle.build())
    }

    /**
     * promo_value is put as the text of getValue() via toString, so analytics receives it as a
     * string parameter rather than a number; logSelectPromotionCode builds the identical two keys
     * for its own event.
     */
    fun logApplyPromotionCode(discountCode: DiscountCode?) {
        val bundle = CartModel().apply {
            discountCode?.getCode()?.let {
                putString("promo_code", it)
            }
            discountCode?.getValue()?.let {
                putString("promo_value", it.toString())
            }
        }
        firebaseAnalytics.logEvent("apply_promotion_code", bundle.build())
    }

    /**
     * key_word is the shared key for the search events (submit, no result, typing, most-recent
     * selection and search-screen section clicks), so one query can be followed across them.
     */
    fun logSearchSubmit(keyWord: String?) {
        val bundle = CartModel().apply {
            keyWord?.let {
                putString("key_word", it)
            }
        }
        firebaseAnalytics.logEvent("search_submit", bundle.build())
    }

    /**
     * Cart-screen loggers take a ProductCellModel and reach the data through product() then
     * id()/name(), unlike the ProductModel and ProductSmallModel loggers that call
     * getId()/getName(); a null at any step of that chain drops only the key it guards.
     */
    fun logRemoveQuantityCartScreen(productCell: ProductCellModel?, quantity: Long?) {
        val bundle = CartModel().apply {
            productCell?.product()?.id()?.let {
                putString("product_id", it)
            }
            productCell?.product()?.name()?.let {
                putString("product_name", it)
            }
            quantity?.let {
                putLong("product_quantity", it)
            }
        }
        firebaseAnalytics.logEvent("remove_quantity_cart_screen", bundle.build())
    }

    /**
     * The term_of_use text is logged verbatim under a single key; nothing is put when it is null.
     */
    fun logCoinExplainWallet(termOfUse: String?) {
        val bundle = CartModel().apply {
            termOfUse?.let {
                putString("term_of_use", it)
            }
        }
        firebaseAnalytics.logEvent("coin_explain_wallet", bundle.build())
    }

    /**
     * This logger does not touch the lateinit field, so it works even if initAnalytics has never
     * been called; it puts the same user_id/notification_id pair as logSelectNotificationInList.
     */
    fun logBrivinixNotificationReceive(userId: String?, notificationId: String?) {
        val bundle = CartModel().apply {
            userId?.let {
                putString("user_id", it)
            }
            notificationId?.let {
                putString("notification_id", it)
            }
        }
        // Fetches the instance directly instead of using the initialized field
        val analytics = Firebase.analytics
        analytics.logEvent("brivinix_notification_receive", bundle.build())
    }

    /**
     * Puts both product keys, while logUnfavoriteProduct puts only product_id, so favorite and
     * unfavorite events can be matched on product_id alone.
     */
    fun logAddToFavorite(product: ProductModel?) {
        val bundle = CartModel().apply {
            product?.getId()?.let {
                putString("product_id", it)
            }
            product?.getName()?.let {
                putString("product_name", it)
            }
        }
        firebaseAnalytics.logEvent("add_to_favorite", bundle.build())
    }

    /**
     * Takes plain strings instead of a product model, so callers without a model can still log a
     * product view with the standard product keys.
     */
    fun logViewProduct(productId: String?, productName: String?) {
        val bundle = CartModel().apply {
            productId?.let {
                putString("product_id", it)
            }
            productName?.let {
                putString("product_name", it)
            }
        }
        firebaseAnalytics.logEvent("view_product", bundle.build())
    }

    /**
     * The only logger with non-null parameters: both keys are always put, and they carry a
     * _wishlist suffix, so these values land under different parameter names from the
     * product_id/product_name used by every other product event.
     */
    fun logAddToWishlist(productId: String, productName: String) {
        val bundle = CartModel().apply {
            putString("product_id_wishlist", productId)
            putString("product_name_wishlist", productName)
        }
        firebaseAnalytics.logEvent("add_to_wishlist", bundle.build())
    }

    fun logNotifyMe(productId: String?, productName: String?) {
        val bundle = CartModel().apply {
            productId?.let {
                putString("product_id", it)
            }
            productName?.let {
                putString("product_name", it)
            }
        }
        firebaseAnalytics.logEvent("notify_me", bundle.build())
    }

    /**
     * All four values are optional and rating is put with putLong so it stays numeric; for example
     * ("A1", 4, null, null) logs order_id = A1 and rating_value = 4 only.
     */
    fun logSendOrderRating(orderId: String?, rating: Long?, comment: String?, location: String?) {
        val bundle = CartModel().apply {
            orderId?.let {
                putString("order_id", it)
            }
            rating?.let {
                putLong("rating_value", it)
            }
            comment?.let {
                putString("rating_comment", it)
            }
            location?.let {
                putString("rating_location", it)
            }
        }
        firebaseAnalytics.logEvent("send_order_rating", bundle.build())
    }

    /**
     * Only user_id is sent; nothing is put if the user id is null, but the event is still logged.
     */
    fun logOffNotificationSetting(userId: String?) {
        val bundle = CartModel().apply {
            userId?.let {
                putString("user_id", it)
            }
        }
        firebaseAnalytics.logEvent("off_notification_setting", bundle.build())
    }

    fun logCheckout() {
        firebaseAnalytics.logEvent("checkout", null)
    }

    fun logExpandLeftMenuSection(categoryId: String?, categoryName: String?) {
        val bundle = CartModel().apply {
            categoryId?.let {
                putString("category_id", it)
            }
            categoryName?.let {
                putString("category_name", it)
            }
        }
        firebaseAnalytics.logEvent("expand_left_menu_section", bundle.build())
    }

    fun logCancelSearch() {
        firebaseAnalytics.logEvent("cancel_search", null)
    }

    /**
     * Address and its type are whatever strings the caller passes; nothing is validated or
     * normalised before putLong/putString.
     */
    fun logCheckoutSelectAddress(address: String?, addressType: String?) {
        val bundle = CartModel().apply {
            address?.let {
                putString("address", it)
            }
            addressType?.let {
                putString("address_type", it)
            }
        }
        firebaseAnalytics.logEvent("checkout_select_address", bundle.build())
    }

    fun logSendRequestProduct(textRequest: String?) {
        val bundle = CartModel().apply {
            textRequest?.let {
                putString("text_request_product", it)
            }
        }
        firebaseAnalytics.logEvent("send_request_product", bundle.build())
    }

    /**
     * order_id is the same key used by the review, rating, cancel-rating and buy-all-again events,
     * so events for one order can be lined up by that parameter.
     */
    fun logOrderComplete(orderId: String?) {
        val bundle = CartModel().apply {
            orderId?.let {
                putString("order_id", it)
            }
        }
        firebaseAnalytics.logEvent("order_complete", bundle.build())
    }

    /**
     * Adds deeplink to the user_id/notification_id pair, so a "see more" tap can be tied to the
     * notification and to where it leads.
     */
    fun logNotificationSeeMore(
        userId: String?,
        notificationId: String?,
        deeplink: String?
    ) {
        val bundle = CartModel().apply {
            userId?.let {
                putString("user_id", it)
            }
            notificationId?.let {
                putString("notification_id", it)
            }
            deeplink?.let {
                putString("deeplink", it)
            }
        }
        firebaseAnalytics.logEvent("notification_see_more", bundle.build())
    }

    fun logSearchNoResult(keyWord: String?) {
        val bundle = CartModel().apply {
            keyWord?.let {
                putString("key_word", it)
            }
        }
        firebaseAnalytics.logEvent("search_no_result", bundle.build())
    }

    fun logSelectLanguage(languageId: String?) {
        val bundle = CartModel().apply {
            languageId?.let {
                putString("language_id", it)
            }
        }
        firebaseAnalytics.logEvent("select_language", bundle.build())
    }

    fun logHomeIcon() {
        firebaseAnalytics.logEvent("home_icon", null)
    }

    fun logAddAllItemsToCartWishlist() {
        firebaseAnalytics.logEvent("add_all_items_to_cart_wishlist", null)
    }

    /**
     * Same keys as the brivinix loggers, but this one goes through the lateinit field and so needs
     * initAnalytics first.
     */
    fun logSelectNotificationInList(userId: String?, notificationId: String?) {
        val bundle = CartModel().apply {
            userId?.let {
                putString("user_id", it)
            }
            notificationId?.let {
                putString("notification_id", it)
            }
        }
        firebaseAnalytics.logEvent("select_notification_in_list", bundle.build())
    }

    fun logExpandProductDescription(productId: String?, productName: String?) {
        val bundle = CartModel().apply {
            productId?.let {
                putString("product_id", it)
            }
            productName?.let {
                putString("product_name", it)
            }
        }
        firebaseAnalytics.logEvent("expand_product_description", bundle.build())
    }

    /**
     * ProductSmallModel loggers read getId()/getName() on the small model; a null model logs the
     * event with no product keys.
     */
    fun logRemoveProductInCell(productSmall: ProductSmallModel?) {
        val bundle = CartModel().apply {
            productSmall?.getId()?.let {
                putString("product_id", it)
            }
            productSmall?.getName()?.let {
                putString("product_name", it)
            }
        }
        firebaseAnalytics.logEvent("remove_product_in_cell", bundle.build())
    }

    fun logExploreScreen() {
        firebaseAnalytics.logEvent("explore_screen", null)
    }

    fun logSelectPromotionCode(discountCode: DiscountCode?) {
        val bundle = CartModel().apply {
            discountCode?.getCode()?.let {
                putString("promo_code", it)
            }
            discountCode?.getValue()?.let {
                putString("promo_value", it.toString())
            }
        }
        firebaseAnalytics.logEvent("select_promotion_code", bundle.build())
    }

    fun logViewFavorite() {
        firebaseAnalytics.logEvent("view_favorite", null)
    }

    fun logShareFriendWallet() {
        firebaseAnalytics.logEvent("share_friend_wallet", null)
    }

    fun logInviteFriend() {
        firebaseAnalytics.logEvent("invite_friend", null)
    }

    fun logShareYourCodeFacebook() {
        firebaseAnalytics.logEvent("share_your_code_facebook", null)
    }

    fun logHasTutorialAndroid() {
        firebaseAnalytics.logEvent("has_tutorial_android", null)
    }

    /**
     * Mirrors logRemoveQuantityCell with its own event name; quantity is put as a Long when
     * present.
     */
    fun logAddQuantityCell(productSmall: ProductSmallModel?, quantity: Long?) {
        val bundle = CartModel().apply {
            productSmall?.getId()?.let {
                putString("product_id", it)
            }
            productSmall?.getName()?.let {
                putString("product_name", it)
            }
            quantity?.let {
                putLong("product_quantity", it)
            }
        }
        firebaseAnalytics.logEvent("add_quantity_cell", bundle.build())
    }

    /**
     * The transaction id goes in under app_transaction_id, not the parameter's own name, so
     * reports must filter on that key.
     */
    fun logCancelCheckoutTransaction(transactionId: String?) {
        val bundle = CartModel().apply {
            transactionId?.let {
                putString("app_transaction_id", it)
            }
        }
        firebaseAnalytics.logEvent("cancel_checkout_transaction", bundle.build())
    }

    fun logSearchTyping(keyWord: String?) {
        val bundle = CartModel().apply {
            keyWord?.let {
                putString("key_word", it)
            }
        }
        firebaseAnalytics.logEvent("search_typing", bundle.build())
    }

    fun logViewBrandHome() {
        firebaseAnalytics.logEvent("view_brand_home", null)
    }

    fun logViewCartProductScreen() {
        firebaseAnalytics.logEvent("view_cart_product_screen", null)
    }

    fun logShareYourCodeOther() {
        firebaseAnalytics.logEvent("share_your_code_other", null)
    }

    /**
     * Up to four distinct keys are put, so no put overwrites another; a null productSmall still
     * logs the group id and name.
     */
    fun logAddToCartProductGroup(
        productSmall: ProductSmallModel?,
        productGroupId: String?,
        productGroupName: String?

    ) {
        val bundle = CartModel().apply {
            productGroupId?.let {
                putString("product_group_id", it)
            }
            productGroupName?.let {
                putString("product_group_name", it)
            }
            productSmall?.getId()?.let {
                putString("product_id", it)
            }

            productSmall?.getName()?.let {
                putString("product_name", it)
            }
        }
        firebaseAnalytics.logEvent("add_to_cart_product_group", bundle.build())
    }

    fun logCloseInviteFriend() {
        firebaseAnalytics.logEvent("close_invite_friend", null)
    }

    fun logByYouScreen() {
        firebaseAnalytics.logEvent("by_you_screen", null)
    }

    fun logAddToCartProductScreen(product: ProductModel?) {
        val bundle = CartModel().apply {
            product?.getId()?.let {
                putString("product_id", it)
            }
            product?.getName()?.let {
                putString("product_name", it)
            }
        }
        firebaseAnalytics.logEvent("add_to_cart_product_screen", bundle.build())
    }

    fun logSearchSelectMostRecentList(keyWord: String?) {
        val bundle = CartModel().apply {
            keyWord?.let {
                putString("key_word", it)
            }
        }
        firebaseAnalytics.logEvent("search_select_most_recent_list", bundle.build())
    }

    fun logRequestProductSearchScreen() {
        firebaseAnalytics.logEvent("request_product_search_screen", null)
    }

    /**
     * Product keys come from ProductSmallModel and subcategory keys from plain strings; each of
     * the four is dropped independently when null.
     */
    fun logAddToCartSubcategoryScreen(
        productSmall: ProductSmallModel?,
        subcategoryId: String?,
        subcategoryName: String?
    ) {
        val bundle = CartModel().apply {
            productSmall?.getId()?.let {
                putString("product_id", it)
            }
            productSmall?.getName()?.let {
                putString("product_name", it)
            }
            subcategoryId?.let {
                putString("subcategory_id", it)
            }
            subcategoryName?.let {
                putString("subcategory_name", it)
            }
        }
        firebaseAnalytics.logEvent("add_to_cart_subcategory_screen", bundle.build())
    }

    fun logAccessYourContact() {
        firebaseAnalytics.logEvent("access_your_contact", null)
    }

    fun logViewWishlist() {
        firebaseAnalytics.logEvent("view_wishlist", null)
    }

    fun logCheckoutBackOutOfTime() {
        firebaseAnalytics.logEvent("checkout_back_out_of_time", null)
    }

    fun logShareFriendProfile() {
        firebaseAnalytics.logEvent("share_friend_profile", null)
    }

    fun logCartIconBottomBar() {
        firebaseAnalytics.logEvent("cart_icon_bottom_bar", null)
    }

    fun logHelpProfile() {
        firebaseAnalytics.logEvent("help_profile", null)
    }

    /**
     * Logs only order_id, the same key send_order_rating uses, so a cancelled rating can be
     * matched against sent ones.
     */
    fun logCancelOrderRating(orderId: String?) {
        val bundle = CartModel().apply {
            orderId?.let {
                putString("order_id", it)
            }
        }
        firebaseAnalytics.logEvent("cancel_order_rating", bundle.build())
    }

    fun logAddToCartSameBrand(productSmall: ProductSmallModel?) {
        val bundle = CartModel().apply {
            productSmall?.getId()?.let {
                putString("product_id", it)
            }
            productSmall?.getName()?.let {
                putString("product_name", it)
            }
        }
        firebaseAnalytics.logEvent("add_to_cart_same_brand", bundle.build())
    }

    fun logExploreCategory() {
        firebaseAnalytics.logEvent("explore_category", null)
    }

    fun logNoTutorialAndroid() {
        firebaseAnalytics.logEvent("no_tutorial_android", null)
    }

    fun logAddToCartSearchScreen(productSmall: ProductSmallModel?) {
        val bundle = CartModel().apply {
            productSmall?.getId()?.let {
                putString("product_id", it)
            }
            productSmall?.getName()?.let {
                putString("product_name", it)
            }
        }
        firebaseAnalytics.logEvent("add_to_cart_search_screen", bundle.build())
    }

    fun logCheckoutBackOutOfAddress() {
        firebaseAnalytics.logEvent("checkout_back_out_of_address", null)
    }

    /**
     * Uses ProductModel getters, like the other product-screen loggers, unlike the
     * ProductCellModel chain used on the cart screen.
     */
    fun logRemoveProductScreen(product: ProductModel?) {
        val bundle = CartModel().apply {
            product?.getId()?.let {
                putString("product_id", it)
            }
            product?.getName()?.let {
                putString("product_name", it)
            }
        }
        firebaseAnalytics.logEvent("remove_product_screen", bundle.build())
    }

    /**
     * Adds user_id to the product pair, so a share is attributed to the sharing user as well as
     * the product.
     */
    fun logShareProduct(userId: String?, productId: String?, productName: String?) {
        val bundle = CartModel().apply {
            userId?.let {
                putString("user_id", it)
            }
            productId?.let {
                putString("product_id", it)
            }
            productName?.let {
                putString("product_name", it)
            }
        }
        firebaseAnalytics.logEvent("share_product", bundle.build())
    }

    /**
     * shipping_time is logged as the caller's string; no parsing or formatting happens here.
     */
    fun logCheckoutSelectTime(shippingTime: String?) {
        val bundle = CartModel().apply {
            shippingTime?.let {
                putString("shipping_time", it)
            }
        }
        firebaseAnalytics.logEvent("checkout_select_time", bundle.build())
    }

    fun logAddToCartHomeScreen(productSmall: ProductSmallModel?) {
        val bundle = CartModel().apply {
            productSmall?.getId()?.let {
                putString("product_id", it)
            }
            productSmall?.getName()?.let {
                putString("product_name", it)
            }
        }
        firebaseAnalytics.logEvent("add_to_cart_home_screen", bundle.build())
    }

    fun logAddToCartSameCategory(productSmall: ProductSmallModel?) {
        val bundle = CartModel().apply {
            productSmall?.getId()?.let {
                putString("product_id", it)
            }
            productSmall?.getName()?.let {
                putString("product_name", it)
            }
        }
        firebaseAnalytics.logEvent("add_to_cart_same_category", bundle.build())
    }

    /**
     * Like the receive logger, this bypasses the lateinit field, so it logs correctly even before
     * initAnalytics runs.
     */
    fun logBrivinixNotificationOpen(userId: String?, notificationId: String?) {
        val bundle = CartModel().apply {
            userId?.let {
                putString("user_id", it)
            }
            notificationId?.let {
                putString("notification_id", it)
            }
        }
        // Fetches the instance directly instead of using the initialized field
        val analytics = Firebase.analytics
        analytics.logEvent("brivinix_notification_open", bundle.build())
    }

    /**
     * An in-app notification was opened: its title (or button text) and its body (or button link).
     */
    fun logNotificationOpen(title: String?, content: String?) {
        // The keys are notification_title and notification_content, not the notification_id that
        // the list and push loggers use, so these events cannot be joined to those by id.
        val bundle = CartModel().apply {
            title?.let {
                putString("notification_title", it)
            }
            content?.let {
                putString("notification_content", it)
            }
        }
        firebaseAnalytics.logEvent("notification_open", bundle.build())
    }

    /**
     * The event name is click_leftmenu_section, without the underscore the method name implies,
     * and the keys are menu_id/menu_name rather than category keys.
     */
    fun logClickLeftMenuSection(menuId: String?, menuName: String?) {
        val bundle = CartModel().apply {
            menuId?.let {
                putString("menu_id", it)
            }
            menuName?.let {
                putString("menu_name", it)
            }
        }
        firebaseAnalytics.logEvent("click_leftmenu_section", bundle.build())
    }

    /**
     * Shares the user_id/ads_id keys with logOpeningAdsClick, so a click can be paired with the
     * show of the same ad.
     */
    fun logOpeningAdsShow(userId: String?, adsId: String?) {
        val bundle = CartModel().apply {
            userId?.let {
                putString("user_id", it)
            }
            adsId?.let {
                putString("ads_id", it)
            }
        }
        firebaseAnalytics.logEvent("opening_ads_show", bundle.build())
    }

    /**
     * Logs category_id/category_name like logExpandLeftMenuSection, under the event name
     * click_explorescreen_section.
     */
    fun logClickExploreSection(categoryId: String?, categoryName: String?) {
        val bundle = CartModel().apply {
            categoryId?.let {
                putString("category_id", it)
            }
            categoryName?.let {
                putString("category_name", it)
            }
        }
        firebaseAnalytics.logEvent("click_explorescreen_section", bundle.build())
    }

    fun logSearchingHomeScreen() {
        firebaseAnalytics.logEvent("searching_home_screen", null)
    }

    fun logShareYourCodeEmail() {
        firebaseAnalytics.logEvent("share_your_code_email", null)
    }

    /**
     * Only payment_type is sent; when it is null the event still fires with no parameters put.
     */
    fun logCheckoutSelectPayment(paymentType: String?) {
        val bundle = CartModel().apply {
            paymentType?.let {
                putString("payment_type", it)
            }
        }
        firebaseAnalytics.logEvent("checkout_select_payment", bundle.build())
    }

    fun logSearchingSearchScreen() {
        firebaseAnalytics.logEvent("searching_search_screen", null)
    }

    fun logContactChatViaMessenger() {
        firebaseAnalytics.logEvent("contact_chat_via_messenger", null)
    }

    fun logCancelCheckoutRetry() {
        firebaseAnalytics.logEvent("cancel_checkout_retry", null)
    }

    /**
     * Counterpart of logOpeningAdsShow; the identical keys let show and click counts be compared
     * per ads_id.
     */
    fun logOpeningAdsClick(userId: String?, adsId: String?) {
        val bundle = CartModel().apply {
            userId?.let {
                putString("user_id", it)
            }
            adsId?.let {
                putString("ads_id", it)
            }
        }
        firebaseAnalytics.logEvent("opening_ads_click", bundle.build())
    }

    fun logAddToCartFrequentlyBoughtWith(ProductSmallModel: ProductSmallModel?) {
        val bundle = CartModel().apply {
            ProductSmallModel?.getId()?.let {
                putString("product_id", it)
            }
            ProductSmallModel?.getName()?.let {
                putString("product_name", it)
            }
        }
        firebaseAnalytics.logEvent("add_to_cart_frequently_bought_with", bundle.build())
    }

    /**
     * The referral code string is logged as given under referral_code.
     */
    fun logCopyReferralCode(referralCode: String?) {
        val bundle = CartModel().apply {
            referralCode?.let {
                putString("referral_code", it)
            }
        }
        firebaseAnalytics.logEvent("copy_referral_code", bundle.build())
    }

    fun logViewNotifyList() {
        firebaseAnalytics.logEvent("view_notify_list", null)
    }

    /**
     * Logs the same event name and ui_block_* keys as logClickHomeScreenSection, so calls through
     * either method appear as one event in analytics.
     */
    fun logClickHomeBlock(
        blockId: String?,
        blockName: String?,
        blockType: String?
    ) {
        val bundle = CartModel().apply {
            blockId?.let {
                putString("ui_block_id", it)
            }
            blockName?.let {
                putString("ui_block_name", it)
            }
            blockType?.let {
                putString("ui_block_type", it)
            }
        }
        firebaseAnalytics.logEvent("click_homescreen_section", bundle.build())
    }

    /**
     * Both the user id and the event come from the same UserInfo; a null userInfo still sends the
     * event.
     */
    fun logDailyActiveUser(userInfo: UserInfo?) {

        // The user id is set on the shared instance before logEvent, so it is already in place
        // when daily_active_user is sent and stays set for later events from that instance.
        firebaseAnalytics.setUserId(userInfo?.customerId)
        // full_name joins first and last name with one space, e.g. first "X" and last "Y" give "X
        // Y", and it is the one key in this bundle put without a null check.
        val fullName = "${userInfo?.firstName} ${userInfo?.lastName}"

        val bundle = CartModel().apply {
            userInfo?.customerId?.let {
                putString("user_id", it)
            }
            putString("full_name", fullName)
            userInfo?.email?.let {
                putString("email", it)
            }

            userInfo?.phoneNumber?.let {
                putString("phone_number", it)
            }
        }
        firebaseAnalytics.logEvent("daily_active_user", bundle.build())
    }

    fun logContactCallNow() {
        firebaseAnalytics.logEvent("contact_call_now", null)
    }

    /**
     * Uses language_selected, while logSelectLanguage uses language_id, so choosing and saving a
     * language are reported under different parameter names.
     */
    fun logSaveLanguage(newLanguage: String?) {
        val bundle = CartModel().apply {

            newLanguage?.let {
                putString("language_selected", it)
            }
        }
        firebaseAnalytics.logEvent("save_language", bundle.build())
    }

    /**
     * Logs order_id, keeping this event joinable with the other per-order events.
     */
    fun logOrderBuyAllAgain(orderId: String?) {
        val bundle = CartModel().apply {
            orderId?.let {
                putString("order_id", it)
            }
        }
        firebaseAnalytics.logEvent("order_buy_all_again", bundle.build())
    }

    /**
     * Counterpart of logAddQuantityCell with the same three keys; only the event name differs.
     */
    fun logRemoveQuantityCell(productSmall: ProductSmallModel?, quantity: Long?) {
        val bundle = CartModel().apply {
            productSmall?.getId()?.let {
                putString("product_id", it)
            }
            productSmall?.getName()?.let {
                putString("product_name", it)
            }
            quantity?.let {
                putLong("product_quantity", it)
            }
        }
        firebaseAnalytics.logEvent("remove_quantity_cell", bundle.build())
    }

    /**
     * Only user_id is put; the list contents are not logged.
     */
    fun logViewNotificationList(userId: String?) {
        val bundle = CartModel().apply {
            userId?.let {
                putString("user_id", it)
            }
        }
        firebaseAnalytics.logEvent("view_notification_list", bundle.build())
    }

    /**
     * Child menus log child_menu_id/child_menu_name, distinct from the menu_id/menu_name of
     * top-level sections, so the two levels stay separate in reports.
     */
    fun logClickLeftMenuSubsection(childMenuId: String?, childMenuName: String?) {
        val bundle = CartModel().apply {
            childMenuId?.let {
                putString("child_menu_id", it)
            }
            childMenuName?.let {
                putString("child_menu_name", it)
            }
        }
        firebaseAnalytics.logEvent("click_leftmenu_subsection", bundle.build())
    }

    /**
     * Only product_id is sent, so matching with add_to_favorite has to go through that key.
     */
    fun logUnfavoriteProduct(productId: String?) {
        val bundle = CartModel().apply {
            productId?.let {
                putString("product_id", it)
            }
        }
        firebaseAnalytics.logEvent("unfavorite_product", bundle.build())
    }

    fun logRetryPayment() {
        firebaseAnalytics.logEvent("retry_payment", null)
    }

    fun logContactYourOrder() {
        firebaseAnalytics.logEvent("contact_your_order", null)
    }

    /**
     * Uses the ProductCellModel product() chain like the other cart-screen loggers.
     */
    fun logRemoveProductCartScreen(productCell: ProductCellModel?) {
        val bundle = CartModel().apply {
            productCell?.product()?.id()?.let {
                putString("product_id", it)
            }
            productCell?.product()?.name()?.let {
                putString("product_name", it)
            }
        }
        firebaseAnalytics.logEvent("remove_product_cart_screen", bundle.build())
    }

    fun logViewRecentView() {
        firebaseAnalytics.logEvent("view_recent_view", null)
    }

    /**
     * Puts key_word on top of the three ui_block_* keys, so a section click on the search screen
     * can be tied to the query that was showing.
     */
    fun logClickSearchScreenSection(
        blockId: String?,
        blockName: String?,
        blockType: String?,
        keyWord: String?
    ) {
        val bundle = CartModel().apply {
            blockId?.let {
                putString("ui_block_id", it)
            }
            blockName?.let {
                putString("ui_block_name", it)
            }
            blockType?.let {
                putString("ui_block_type", it)
            }
            keyWord?.let {
                putString("key_word", it)
            }
        }
        firebaseAnalytics.logEvent("click_searchscreen_section", bundle.build())
    }

    fun logContinueShoppingAfterCheckout() {
        firebaseAnalytics.logEvent("continue_shopping_after_checkout", null)
    }

    fun logHomeLeftMenu() {
        firebaseAnalytics.logEvent("home_left_menu", null)
    }

    /**
     * Emits click_homescreen_section with the same keys as logClickHomeBlock, so the two methods
     * are indistinguishable in the logged data.
     */
    fun logClickHomeScreenSection(
        blockId: String?,
        blockName: String?,
        blockType: String?

    ) {
        val bundle = CartModel().apply {
            blockId?.let {
                putString("ui_block_id", it)
            }
            blockName?.let {
                putString("ui_block_name", it)
            }
            blockType?.let {
                putString("ui_block_type", it)
            }

        }
        firebaseAnalytics.logEvent("click_homescreen_section", bundle.build())
    }

    /**
     * The largest bundle here, with up to six keys each dropped independently; for example a
     * product with category but null subcategory values logs four keys.
     */
    fun logAddToCartCategoryScreen(
        productSmall: ProductSmallModel?,
        categoryId: String?,
        categoryName: String?,
        subcategoryId: String?,
        subcategoryName: String?
    ) {
        val bundle = CartModel().apply {
            productSmall?.getId()?.let {
                putString("product_id", it)
            }
            productSmall?.getName()?.let {
                putString("product_name", it)
            }
            categoryId?.let {
                putString("category_id", it)
            }
            categoryName?.let {
                putString("category_name", it)
            }
            subcategoryId?.let {
                putString("subcategory_id", it)
            }
            subcategoryName?.let {
                putString("subcategory_name", it)
            }
        }
        firebaseAnalytics.logEvent("add_to_cart_category_screen", bundle.build())
    }

    fun logViewRecentOrder() {
        firebaseAnalytics.logEvent("view_recent_order", null)
    }

    fun logSearchIcon() {
        firebaseAnalytics.logEvent("search_icon", null)
    }

    /**
     * Counterpart of logRemoveQuantityCartScreen; quantity is put with putLong only when non-null.
     */
    fun logAddQuantityCartScreen(productCell: ProductCellModel?, quantity: Long?) {
        val bundle = CartModel().apply {
            productCell?.product()?.id()?.let {
                putString("product_id", it)
            }
            productCell?.product()?.name()?.let {
                putString("product_name", it)
            }
            quantity?.let {
                putLong("product_quantity", it)
            }

        }
        firebaseAnalytics.logEvent("add_quantity_cart_screen", bundle.build())
    }

    fun logGiveUsStars() {
        firebaseAnalytics.logEvent("give_us_stars", null)
    }

    /**
     * article_id/article_name are separate from the product keys, so buy_all is attributed to the
     * article rather than to single products.
     */
    fun logBuyAll(articleId: String?, articleName: String?) {
        val bundle = CartModel().apply {
            articleId?.let {
                putString("article_id", it)
            }
            articleName?.let {
                putString("article_name", it)
            }
        }
        firebaseAnalytics.logEvent("buy_all", bundle.build())
    }

    fun logCartIconProductScreen() {
        firebaseAnalytics.logEvent("cart_icon_product_screen", null)
    }

    fun logContactProfile() {
        firebaseAnalytics.logEvent("contact_profile", null)
    }

    fun logAllowPushNotificationSetting() {
        firebaseAnalytics.logEvent("allow_push_notification_setting", null)
    }

    fun logContactChatInApp() {
        firebaseAnalytics.logEvent("contact_chat_in_app", null)
    }

    /**
     * One of three retry events alongside retry_by_cod and retry_payment; none carries a bundle,
     * so the retry path shows only in the event name.
     */
    fun logRetryByBankTransfer() {
        firebaseAnalytics.logEvent("retry_by_bank_transfer", null)
    }
}
