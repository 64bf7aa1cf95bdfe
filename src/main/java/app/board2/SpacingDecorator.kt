/*
 * Sets the bottom offset of a list item from its own view type and otherViewType, reading four
 * dimensions from the view's resources on the first non-null call and caching them for later
 * calls.
 */
package app.board2

import android.graphics.Rect
import android.view.View
import com.sylatra.consumer.R

object SpacingDecorator {
    /**
     * The cached pixel values come from the first view's resources and are never reloaded
     * afterwards.
     */
    private var initialized = false
    private var spacing18 = 0
    private var spacing28 = 0
    private var spacing32 = 0
    private var spacing24 = 0

    fun applyItemSpacing(viewType: Int, otherViewType: Int?, outRect: Rect?, view: View?) {
        // With no view, outRect is left unchanged.
        if (view == null) {
            return
        }
        if (!initialized) {
            initialized = true
            val resources = view.resources
            // getDimension returns pixels as a float, and toInt drops the fraction.
            spacing18 = resources.getDimension(R.dimen.dp_18).toInt()
            spacing28 = resources.getDimension(R.dimen.dp_28).toInt()
            spacing32 = resources.getDimension(R.dimen.dp_32).toInt()
            spacing24 = resources.getDimension(R.dimen.dp_24).toInt()
        }
        when {
            // The first matching branch wins, so a time block always gets 18 whatever
            // otherViewType is.
            viewType == R.layout.time_block_item -> {
                outRect?.bottom = spacing18
            }
            viewType == R.layout.item_featured_group &&
                otherViewType == R.layout.item_product_cards -> {
                outRect?.bottom = spacing24
            }
            // Pairs are directional: a product group followed by a promotion group gets 24, while
            // the reverse order matches a later branch and gets 32.
            viewType == R.layout.item_product_group &&
                otherViewType == R.layout.item_promotion_group -> {
                outRect?.bottom = spacing24
            }
            viewType == R.layout.article_item &&
                otherViewType == R.layout.article_item -> {
                outRect?.bottom = spacing24
            }
            viewType == R.layout.item_featured_group &&
                otherViewType == R.layout.article_item -> {
                outRect?.bottom = spacing24
            }
            viewType == R.layout.item_keywords &&
                otherViewType == R.layout.item_promotion_group -> {
                outRect?.bottom = spacing24
            }
            viewType == R.layout.item_product_group &&
                otherViewType == R.layout.article_item -> {
                outRect?.bottom = spacing32
            }
            viewType == R.layout.article_item &&
                otherViewType == R.layout.item_product_group -> {
                outRect?.bottom = spacing32
            }
            viewType == R.layout.item_product_cards &&
                otherViewType == R.layout.item_product_group -> {
                outRect?.bottom = spacing32
            }
            viewType == R.layout.item_promotion_group &&
                otherViewType == R.layout.item_product_group -> {
                outRect?.bottom = spacing32
            }
            else -> {
                // Any unlisted pair, including a null otherViewType, gets 28.
                outRect?.bottom = spacing28
            }
        }
    }
}
