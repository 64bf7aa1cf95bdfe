/*
 * Pager adapter showing one inflated image layout per URI string. Each page's own view serves as
 * its key object, which lets isViewFromObject compare by identity and destroyItem remove it
 * directly.
 */
package app.configuration

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.sylatra.consumer.R.id as ViewIds
import com.sylatra.consumer.R
import com.sylatra.widgets.ImageView

class ImagePagerAdapter(private val images: List<String>) : PagerAdapter() {

    override fun getCount() = images.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Inflated unattached so that the explicit addView below attaches it exactly once.
        val layout = LayoutInflater.from(container.context).inflate(
                /* layoutResId = */ R.layout.image_pager_adapter,
                /* root = */ container,
                /* attachToRoot = */ false)

        // A position outside the list still gets a page, just with no image set.
        if (images.indices.contains(position)) {
            layout.findViewById<ImageView>(ViewIds.pagerImageView).setImageURI(images[position])
        }

        container.addView(layout)
        return layout
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        (`object` as? View)?.also { container.removeView(it) }
    }

    override fun toString() = "ImagePagerAdapter(images=$images)"
}
