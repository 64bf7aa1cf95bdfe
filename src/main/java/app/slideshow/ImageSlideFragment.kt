/*
 * Shows one zoomable image as a slideshow page and tells a listener when the page becomes visible,
 * so a swipe-back container can ask it whether the image can still scroll. newInstance packs the
 * thumbnail, origin and image URLs plus an optional transition name into arguments, each read
 * lazily once. onViewCreated loads the three URLs, sets the shared-element name and resumes the
 * activity's postponed enter transition. Visibility is reported both there and from
 * setUserVisibleHint, because the hint can change before or after the view exists.
 */
package app.slideshow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.sylatra.consumer.R
import com.sylatra.widgets.SwipeBackLayout
import com.utilities.lib.image.ZoomableDraweeViewSupport
import com.sylatra.consumer.R.id as ViewIds
import zoom.ZoomableView

class ImageSlideFragment : Fragment(), SwipeBackLayout.ScrollDelegate {

    companion object {
        fun newInstance(thumbUrl: String, originUrl: String, transitionName: String?, url: String): ImageSlideFragment {
            val fragment = ImageSlideFragment()
            val bundle = Bundle().apply {
                putString(BUNDLE_ARG_NAME_URL, thumbUrl)
                putString(BUNDLE_ARG_ORIGIN_URL, originUrl)
                putString(BUNDLE_ARG_IMAGE_URL, url)
                putString("TRANSITION_NAME", transitionName)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    private val thumbUrl: String? by lazy { arguments?.getString(BUNDLE_ARG_NAME_URL) }
    private val originUrl: String? by lazy { arguments?.getString(BUNDLE_ARG_ORIGIN_URL) }
    private val transitionName: String? by lazy { arguments?.getString("TRANSITION_NAME") }
    private val imageUrl: String? by lazy { arguments?.getString(BUNDLE_ARG_IMAGE_URL)}

    /**
     * Passes direction 1 to the zoomable view; returns false when there is no view yet.
     */
    override fun canScroll(): Boolean {
        val image: ZoomableView? = view?.findViewById<ZoomableDraweeViewSupport>(ViewIds.zoomableImage)
        return image?.canScroll(1)?: false
    }

    /**
     * Checks the parent fragment first, then the activity, then the context; the first that
     * implements the interface wins, and null means nobody is told.
     */
    private fun findListener(): SlideShowListener? {
        (parentFragment as? SlideShowListener)?.let {
            return it
        }
        (activity as? SlideShowListener)?.let {
            return it
        }
        (context as? SlideShowListener)?.let {
            return it
        }
        return null
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_slide_show2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val image = view.findViewById<ZoomableDraweeViewSupport>(ViewIds.zoomableImage)
        image.setImageUrls(thumbUrl, imageUrl, originUrl)
        // The postponed enter transition is resumed only when a name was given; without one it is
        // left untouched.
        transitionName?.let {
            ViewCompat.setTransitionName(image, it)
            activity?.supportStartPostponedEnterTransition()
        }

        // Covers a page marked visible before its view existed; a page whose hint turns true after
        // this point reports again from setUserVisibleHint.
        if (userVisibleHint) {
            findListener()?.onSlideShowVisible(this@ImageSlideFragment)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Fires on every true hint, so a page swiped back into view reports itself again.
        if (isVisibleToUser) {
            findListener()?.onSlideShowVisible(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface SlideShowListener {
        fun onSlideShowVisible(fragment: SwipeBackLayout.ScrollDelegate)
    }
}

/**
 * These keys are public constants, while the transition name key is a literal used only in this
 * class.
 */
const val BUNDLE_ARG_NAME_URL = "URL"
const val BUNDLE_ARG_ORIGIN_URL = "ORIGIN_URL"
const val BUNDLE_ARG_IMAGE_URL = "IMAGE_URL"
