/*
 * Inflates an app bar whose back button triggers the activity's back handling and whose title text
 * comes from an AppBarCallback host. Each time the title view is laid out, its new bottom edge is
 * reported to that host. The host is looked up again on every use, so calls quietly do nothing
 * when no candidate implements the interface. showTitle and hideTitle switch the title and divider
 * between VISIBLE and INVISIBLE, and both need the fragment's view to exist.
 */
package com.sylatra.presentation.main.ui.product.group.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.sylatra.consumer.R
import com.sylatra.consumer.R.id as ViewIds

class AppBarFragment : Fragment() {
    interface AppBarCallback {
        fun getTitle2(): String

        fun onBottomChanged(titleBottom: Int)
    }

    private fun findCallback(): AppBarCallback? {
        // The first match wins: a parent fragment implementing the interface takes priority over
        // the activity, and the activity over the context.
        return parentFragment as? AppBarCallback
            ?: (activity as? AppBarCallback)
            ?: (context as? AppBarCallback)
    }

    private fun onBackClicked(view: View) {
        activity?.onBackPressed()
    }

    private fun onTitleLayoutChanged(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // bottom is in pixels, relative to the title's parent view.
        findCallback()?.onBottomChanged(bottom)
    }

    fun showTitle() {
        requireView().findViewById<TextView>(ViewIds.titleText).visibility = View.VISIBLE
        requireView().findViewById<View>(ViewIds.titleDivider).visibility = View.VISIBLE
    }

    fun hideTitle() {
        // INVISIBLE rather than GONE keeps the views' space, so the title's bottom position does
        // not shift.
        requireView().findViewById<TextView>(ViewIds.titleText).visibility = View.INVISIBLE
        requireView().findViewById<View>(ViewIds.titleDivider).visibility = View.INVISIBLE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.related_products_app_bar, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<ImageView>(ViewIds.backButton).setOnClickListener { view1: View ->
            onBackClicked(view1)
        }
        // When no host implements the callback, the text is set to null and the TextView shows
        // nothing.
        requireView().findViewById<TextView>(ViewIds.titleText).text =
            findCallback()?.getTitle2()
        requireView().findViewById<TextView>(ViewIds.titleText).addOnLayoutChangeListener { view1: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int ->
            onTitleLayoutChanged(
                view1, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom
            )
        }
    }
}
