/*
 * Feeds the onboarding pager with one HintFragment per entry of a fixed list of three pages,
 * passing each page's resource ids through the fragment's arguments.
 */
package onboarding

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.sylatra.consumer.R

internal class SlidePagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    /**
     * Parameters of each slide show page: title, highlights and background.
     */
    private val pages by lazy {
        // Each list follows HintFragment's order: title first, background last, highlights
        // between; the second page has two highlights.
        arrayOf(arrayListOf(R.string.slideshow_page_1_title,
                R.string.slideshow_page_1_highlight_title,
                R.drawable.bg_slideshow_1),
                arrayListOf(R.string.slideshow_page_2_title,
                        R.string.slideshow_page_2_highlight_1_title,
                        R.string.slideshow_page_2_highlight_2_title,
                        R.drawable.bg_slideshow_2),
                arrayListOf(R.string.slideshow_page_3_title,
                        R.string.slideshow_page_3_highlight_title,
                        R.drawable.bg_slideshow_3))
    }


    override fun getCount(): Int = pages.size

    override fun getItem(position: Int): Fragment {
        // Builds a new fragment on each call, with the page's list as its only argument.
        val page = HintFragment()
        val bundlePage = Bundle()
        bundlePage.putIntegerArrayList(HintFragment.PARAMS_ARRAY, pages[position])
        page.arguments = bundlePage
        return page
    }
}
