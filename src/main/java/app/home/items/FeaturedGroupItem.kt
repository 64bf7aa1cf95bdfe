/*
 * Shows featured entries as a swipeable image pager with a page indicator, and hides entries that
 * link to the login screen once the observed user is authenticated. onRefresh reconciles
 * visibleItems and visibleTitles with featuredItems and the current UserInfo. It runs at
 * construction, on every bind and whenever onChanged delivers new user info. The two lists stay
 * index-aligned, and FeaturedPagerAdapter reads them by position to build page images and handle
 * taps. A tap logs analytics, may notify a board listener, and opens the entry's share link.
 */
package app.home.items

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import base.BaseItem
import base.BaseViewHolder
import app.board2.BoardActionListener
import app.cart.AnalyticsEvents
import app.cart.DeepLinkHandler
import com.sylatra.consumer.R.id as ViewIds
import app.brivinix.buildShareLink
import eu.davidea.flexibleadapter.items.IFlexible
import app.media.firstImageUrl
import app.model.UserInfo
import app.model2.FeaturedModel
import com.sylatra.consumer.R
import com.sylatra.data.type.UIBoardType
import com.sylatra.widgets.ImageView
import com.sylatra.presentation.article.ui.widget.ViewPager
import com.sylatra.widgets.logDebug
import eu.davidea.flexibleadapter.FlexibleAdapter
import java.lang.ref.WeakReference
import java.util.Locale

class FeaturedGroupItem(
    private val boardType: UIBoardType?,
    private val featuredItems: List<FeaturedModel>?,
) : BaseItem(),
    Observer<UserInfo?>,
    ActionListener {

    /**
     * Latest value from onChanged. While it is null or unauthenticated, every entry is visible.
     */
    private var viewModel: UserInfo? = null
    /**
     * Holds the first image URL of each visible entry, or an empty string when it has none. It is
     * used both as the page image and as the duplicate key in onRefresh.
     */
    private val visibleTitles = ArrayList<String>()
    /**
     * Parallel to visibleTitles: index i in both lists refers to the same featured entry.
     */
    private val visibleItems = ArrayList<FeaturedModel>()
    private var boardTitle: String? = null
    private var boardListener: WeakReference<BoardActionListener>? = null
    private var showIndicator: Boolean = true

    init {
        // Fills the visible lists before the first bind, so equals, hashCode and the pager count
        // already reflect them.
        onRefresh()
    }

    override fun getLayoutRes() = R.layout.item_featured_group

    /**
     * Equality includes the visible lists and user info, which onRefresh and onChanged update. The
     * same instance can therefore compare differently before and after those calls.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as FeaturedGroupItem

        if (featuredItems != other.featuredItems) return false
        if (visibleTitles != other.visibleTitles) return false
        if (visibleItems != other.visibleItems) return false
        if (showIndicator != other.showIndicator) return false
        if (viewModel != other.viewModel) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (featuredItems?.hashCode() ?: 0)
        result = 31 * result + visibleTitles.hashCode()
        result = 31 * result + visibleItems.hashCode()
        result = 31 * result + showIndicator.hashCode()
        result = 31 * result + (viewModel?.hashCode() ?: 0)
        return result
    }

    override fun bindView(
        view: View, position: Int, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        payloads: List<Any?>?,
    ) {
        // view, position and payloads are unused. onRefresh rebuilds the pager only when the
        // visible set changed or no adapter is installed.
        onRefresh()
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): BaseViewHolder {
        val holder = super.createViewHolder(view, adapter)
        holder.itemView?.apply {
            // Links the indicator to the pager once per holder; later adapter swaps reuse the same
            // pager.
            findViewById<com.sylatra.presentation.activity.first.slide.HintIndicator>(ViewIds.pageIndicator)
                .attachViewPager(findViewById<ViewPager>(ViewIds.viewPager))
        }
        return holder
    }

    override fun onChanged(viewModel: UserInfo?) {
        // The new user state is stored first, so the isVisibleItem checks inside onRefresh use it.
        this.viewModel = viewModel
        onRefresh()
    }

    override fun onRefresh() {
        // A null featuredItems list leaves both visible lists and the pager untouched.
        val featuredItems = featuredItems ?: return
        var isRefreshing: Boolean = false
        featuredItems.forEach { featuredItem ->
            val title = featuredItem.firstImageUrl() ?: ""
            // An entry is added only if it is visible and its URL is not yet listed. Two entries
            // with the same URL, or two with no image (both the empty string), therefore produce a
            // single page.
            if (isVisibleItem(featuredItem) && !visibleTitles.contains(title)) {
                visibleTitles.add(title)
                visibleItems.add(featuredItem)
                isRefreshing = true
            } else if (!isVisibleItem(featuredItem) && visibleItems.contains(featuredItem)) {
                // Finds the entry itself and removes that index from both lists to keep them
                // aligned. For example, a login entry at index 1 of 3 leaves two pages once the
                // user authenticates.
                val index = visibleItems.indexOf(featuredItem)
                visibleTitles.removeAt(index)
                visibleItems.removeAt(index)
                isRefreshing = true
            }
        }

        // The pager is only rebuilt when the visible set changed or it has no adapter yet
        if (isRefreshing || getItemView()?.findViewById<ViewPager>(ViewIds.viewPager)?.adapter == null) {
            getItemView()?.apply {
                // A new adapter is installed rather than notifying the old one, so every page is
                // recreated from the current lists.
                val adapter = FeaturedPagerAdapter()
                findViewById<ViewPager>(ViewIds.viewPager).adapter = adapter

                // The indicator appears only with two or more pages and while showIndicator is
                // true.
                if (visibleTitles.size > 1 && showIndicator) {
                    findViewById<com.sylatra.presentation.activity.first.slide.HintIndicator>(ViewIds.pageIndicator).visibility = View.VISIBLE
                } else {
                    findViewById<com.sylatra.presentation.activity.first.slide.HintIndicator>(ViewIds.pageIndicator).visibility = View.GONE
                }
            }
        }
    }

    // Authenticated users do not see items linking to the login screen
    private fun isVisibleItem(item: FeaturedModel): Boolean {
        if (viewModel?.isAuthenticated() != true) {
            return true
        }

        // Type and data are lowercased with the default locale before being compared with the
        // DeepLinkHandler action strings. If either is null, the comparison fails and the entry
        // stays visible.
        val deeplinkType = item.deepLinkType?.code?.lowercase(Locale.getDefault())
        val deeplinkSlug = item.deepLinkData?.lowercase(Locale.getDefault())

        if (deeplinkType == DeepLinkHandler
                .DeepLinkAction
                .screen.toString() && deeplinkSlug == DeepLinkHandler
                .ScreenAction
                .login.toString()
        ) {
            return false
        }

        return true
    }

    /**
     * boardTitle is always overwritten, while a null listener keeps the earlier one.
     */
    fun setBoardListener(boardTitle: String?, listener: BoardActionListener?) {
        this.boardTitle = boardTitle
        listener?.let { this.boardListener = WeakReference(it) }
    }

    private inner class FeaturedPagerAdapter : PagerAdapter() {

        /**
         * Page count follows visibleTitles, which always has the same size as visibleItems.
         */
        override fun getCount(): Int = visibleTitles.size

        /**
         * Each page's key object is the ImageView itself, as returned by instantiateItem.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val context: Context = container.context
            val imageView: ImageView = ImageView(context)
            imageView.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP)
            imageView.setImageURI(visibleTitles[position])
            // The position is captured when the page is created and resolved against visibleItems
            // at tap time. The getters below return null for an out-of-range index instead of
            // throwing.
            imageView.setOnClickListener { v ->
                val featuredName = getTitleAt(position)
                val featuredDescription = getSubtitleAt(position)
                // Only HOME boards report the tap to the board listener.
                if (boardType == UIBoardType.HOME) {
                    boardListener?.get()?.onBoardRemoved(boardTitle)
                }
                // Sends the entry's id and name, as returned by getTitleAt and getSubtitleAt.
                AnalyticsEvents.instance.logClickHomeBlock(
                    featuredName,
                    featuredDescription,
                    "FEATURE"
                )

                val uri = getUriAt(position)
                // Without a uri, the tap still logs analytics and may notify the listener, but
                // opens nothing.
                if (uri != null) {
                    logDebug(javaClass, "GetUri: $uri")
                    v.context.startActivity(Intent(Intent.ACTION_VIEW, uri))
                }
            }
            container.addView(imageView)
            return imageView
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // Removes the ImageView that instantiateItem added for this position.
            container.removeView(obj as View)
        }
    }

    /**
     * Returns the entry's id, not its name. Any position outside visibleItems yields null.
     */
    private fun getTitleAt(position: Int): String? {
        return if (position < 0 || position >= visibleItems.size)
            null
        else
            visibleItems[position].id
    }

    private fun getSubtitleAt(position: Int): String? {
        return if (position < 0 || position >= visibleItems.size)
            null
        else
            visibleItems[position].name
    }

    /**
     * Builds the share link from the entry at this index, or returns null when the index is out of
     * range.
     */
    private fun getUriAt(position: Int): Uri? {
        return if (position < 0 || position >= visibleItems.size)
            null
        else
            visibleItems[position].buildShareLink()
    }
}
