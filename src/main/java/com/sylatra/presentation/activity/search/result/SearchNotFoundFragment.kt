/*
 * Shows the empty-search screen: a subtitle that repeats the query with its tail set in a semibold
 * font, and a request-product link that logs an analytics event and registers a product-request
 * destination with a communicator. Its owner calls updateState to show or hide it and to fill in
 * the query. The communicator is reached on each click through SearchHost and then RouterProvider,
 * so whichever parent implements SearchHost supplies it.
 */
package com.sylatra.presentation.activity.search.result

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.sylatra.consumer.R
import app.communicator.FragmentCommunicator
import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan
import io.github.inflationx.calligraphy3.TypefaceUtils
import app.productrequest.ProductRequestFragment
import app.cart.AnalyticsEvents
import com.sylatra.consumer.R.id as ViewIds

class SearchNotFoundFragment : Fragment() {
    /**
     * Checked on every access in order: parent fragment, then activity, then context; if none
     * implements SearchHost, a click only logs the event.
     */
    private val host get() = parentFragment as? SearchHost
        ?: activity as? SearchHost
        ?: context as? SearchHost

    private fun onRequestProductClick(view: View) {
        AnalyticsEvents.instance.logRequestProductSearchScreen()
        host?.getRouterProvider()?.getCommunicator()?.register(ProductRequestFragment.createDestination())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_search_not_found2, container, false)
    }

    /**
     * Visibility is always applied, but only a non-null query rewrites the subtitle, so passing
     * null keeps the earlier text.
     */
    fun updateState(visibility: Int, query: String?) {
        view?.visibility = visibility
        if (query != null) {
            val text = resources.getString(R.string.search_no_result_subtitle_android, query)
            val spanned = SpannableStringBuilder(text)
            val typeface = TypefaceUtils.load(context?.assets, "fonts/Montserrat-SemiBold.ttf")
            // The span covers the last query.length + 3 characters, e.g. a 40-character text with
            // query "shoe" gets the font on characters 33 to 40.
            spanned.setSpan(
                CalligraphyTypefaceSpan(typeface),
                text.length - query.length - 3,
                text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            view?.findViewById<TextView>(ViewIds.tvNotFoundSubtitle)?.text = spanned
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The listener is attached here because the view only exists after onCreateView.
        this.view?.findViewById<TextView>(ViewIds.tvRequestProduct)?.setOnClickListener { onRequestProductClick(it) }
    }

    interface RouterProvider {
        fun getCommunicator(): FragmentCommunicator
    }

    interface SearchHost {
        fun getRouterProvider(): RouterProvider?
    }
}
