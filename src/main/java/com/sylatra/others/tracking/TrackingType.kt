/*
 * Groups the analytics vocabulary as two enums of snake_case constants, one for events and one for
 * screens. Several names, such as sign_in, feedback and change_language, appear in both. They are
 * still constants of distinct types, so an Event never equals a Screen.
 */
package com.sylatra.others.tracking

internal interface TrackingType {
    /**
     * Renaming a constant changes the string that name() returns, and inserting or reordering
     * constants shifts ordinal values.
     */
    enum class Event {
        tap_full_ads, update_brivinix_box_time, checkout_brivinix_box_time, checkout_brivinix_box_address,
        checkout_brivinix_box_payment, checkout_brivinix_box_success,
        cancel_forever_brivinix_box, cancel_delivery_brivinix_box, view_brivinix_box_tutorial,

        view_brand, view_article, view_product, view_brivinix_box, searched,
        search_not_found, checkout, checkout_line_item_error, view_order_detail,
        add_last_order_to_cart, view_deliver, cancel_order_rating,

        change_language, select_default_language, invitation_code,

        view_featured, view_category, view_standard, view_product_card, view_card,
        trending_keyword, recent_keyword, searching, feedback, order_rating,
        sign_in, sign_in_error, sign_up, sign_up_error, sign_in_facebook,
        sign_in_facebook_error, view_credit_payment_method, view_atm_payment_method,
        begin_shopping, request_product,

        deeplink, daily_active_user,

        add_all_items_to_cart_wishlist
    }

    enum class Screen {
        full_ads,

        recent_orders, recent_views, notify_list, wishlist, favorite,
        brivinix_box_calendar, article_detail, article, brand_detail, browse, sale_policy,

        splash, invitation, select_language, tutorial, home, search,
        you, cart, product_group, product_detail, category_detail, subcategory_detail,

        change_language, add_promo_code, help, question, sign_in,
        sign_up, feedback, standard_detail, checkout_processing, web, your_order,

        order_detail,
        order_rating, request_product, contact, update_version,

        how_to_use
    }
}
