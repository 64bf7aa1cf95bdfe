/*
 * Shows one onboarding page whose title and background come from an integer list in its arguments.
 * Views that have been found are kept in a map keyed by id, and the map is cleared in
 * onDestroyView so a recreated view never gets views from the old hierarchy.
 */
package onboarding

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.sylatra.consumer.R.id as ViewIds
import app.ext.setFontForText
import com.sylatra.consumer.R

class HintFragment() : Fragment() {


    private val cachedViews = mutableMapOf<Int, View>()

    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_hint, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // In the list, index 0 is the title string, the last element is the background drawable,
        // and every element between them is a highlight string.
        val params = arguments?.getIntegerArrayList(PARAMS_ARRAY)
        if (params != null) {
            //set style for title
            val text = getString(params[0])
            val spannableText = SpannableStringBuilder(text)
            // The range runs from 1 to size-2, e.g. size 4 visits indices 1 and 2, and size 2
            // gives an empty range with no highlights.
            for (i in 1..params.size - 2) {
                val highlightText = getString(params[i])
                spannableText.setFontForText("fonts/Montserrat-SemiBold.ttf", highlightText, resources.assets)
            }
            (getCachedView(ViewIds.titleText) as TextView).text = spannableText

            //set bg
            val bgImageId = params[params.size - 1]
            (getCachedView(ViewIds.image) as ImageView).setImageResource(bgImageId)
        }
    }

    companion object {
        const val PARAMS_ARRAY = "PARAMS_ARRAY"
    }

    /**
     * Get view by id form cached map or find if not exist.
     */
    private fun getCachedView(id: Int): View? {
        return this.cachedViews[id] ?: run {
            this.view?.findViewById<View>(id)?.apply {
                this@HintFragment.cachedViews[id] = this
            }
        }
    }

    /**
     * Clear views from the cache.
     */
    private fun clearCachedViews() {
        this.cachedViews.clear()
    }
}
