/*
 * Shows a list row holding a swipeable pager of images, with an indicator shown only when there is
 * more than one image. On bind it gives the pager a fresh adapter over the image list and then
 * restores any pager state saved at the last unbind. On unbind it saves that state and detaches
 * the adapter, so a row scrolled away and back can return to the page it showed. The nested
 * adapter inflates one image view per position and removes it when the pager discards it.
 */
package app.banner

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import eu.davidea.flexibleadapter.items.IFlexible
import base.BaseItem
import base.BaseViewHolder
import com.sylatra.consumer.R
import com.sylatra.presentation.activity.first.slide.HintIndicator
import com.sylatra.widgets.ImageView
import eu.davidea.flexibleadapter.FlexibleAdapter

internal class BannerItem(private val images: List<String>) : BaseItem() {

    /**
     * Saved at unbind and null until then; it is cleared once applied, so each saved state is
     * restored at most once.
     */
    private var pagerState: Parcelable? = null

    override fun bindView(
        binding: View,
        position: Int,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        payloads: List<Any?>?
    ) {
        binding.findViewById<ViewPager>(R.id.viewPager).apply {
            this.adapter = BannerPagerAdapter(images)
            // The adapter is set first so the restored page index applies to the pages the new
            // adapter provides.
            pagerState?.let {
                onRestoreInstanceState(it)
                pagerState = null
            }
        }
        // With zero or one image there is nothing to page between, so the indicator is hidden.
        if (images.size > 1) {
            binding.findViewById<HintIndicator>(R.id.indicator).apply {
                val ctx = context
                visibility = View.VISIBLE
                attachViewPager(binding.findViewById(R.id.viewPager))
                color = ContextCompat.getColor(ctx, R.color.lightGray)
            }
        } else {
            binding.findViewById<HintIndicator>(R.id.indicator).visibility = View.GONE
        }

    }

    override fun unbindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: BaseViewHolder?,
        position: Int
    ) {
        getItemView()?.let {
            it.findViewById<ViewPager>(R.id.viewPager).apply {
                // Saved before the adapter is cleared, so the state records the page shown at
                // unbind rather than the pager's state after detaching.
                pagerState = onSaveInstanceState()
                this.adapter = null
            }
        }
        super.unbindViewHolder(adapter, holder, position)
    }

    override fun getLayoutRes(): Int = R.layout.banner_item

    private class BannerPagerAdapter(private val imageUrls: List<String>) : PagerAdapter() {
        override fun getCount(): Int {
            return imageUrls.size
        }

        /**
         * Each page key returned by instantiateItem is the page view itself, so identity
         * comparison is enough.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }

        override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
            container.removeView(any as View)
        }

        /**
         * The cast requires the root of banner_image_item to be the widgets ImageView; the view is
         * added to the container before being returned as its own page key.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = LayoutInflater.from(container.context)
                .inflate(R.layout.banner_image_item, container, false)
            view.apply {
                this as ImageView
                setImageURI(imageUrls[position])
                container.addView(this)
                return this
            }
        }
    }
}
