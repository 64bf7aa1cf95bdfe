/*
 * Full-screen image viewer that pages through images. The start method packs up to three parallel
 * string lists and a start index into the intent, and adds a shared-element scene transition when
 * a tapped view in an Activity is given. onCreate reads the extras lazily and holds back the enter
 * transition when a transition name arrived. It then feeds the lists to a FragmentPagerAdapter
 * that builds one ImageSlideFragment per entry of the "DATA" list.
 */
package com.sylatra.presentation.slideshow

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.DraweeTransition
import com.sylatra.consumer.R
import com.sylatra.widgets.SwipeBackLayout
import app.slideshow.ImageSlideFragment

class SlideShowActivity : AppCompatActivity(), ImageSlideFragment.SlideShowListener {
    private val viewPager get() = findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager)
    private val hintIndicator get() = findViewById<com.sylatra.presentation.activity.first.slide.HintIndicator>(R.id.hintIndicator)
    private val backButton get() = findViewById<android.view.View>(R.id.backButton)

    companion object {

        fun start(
            context: Context,
            urls: List<String>?,
            imageUriPaths: List<String>?,
            originImageUris: List<String>?,
            index: Int,
            clickedImageView: View?
        ) {

            val intent = Intent(context, SlideShowActivity::class.java)
            var options: ActivityOptionsCompat? = null

            // A scene transition needs both an Activity and a view to animate from; in every other
            // case the activity starts plainly.
            if (context is Activity && clickedImageView != null) {
                // The view's existing transition name is reused. Without one, a time-based name is
                // made and set on the view, so the name passed in the intent matches the shared
                // element.
                val transitionName = ViewCompat.getTransitionName(clickedImageView)
                    ?: "product_transition_name_" + System.currentTimeMillis()

                ViewCompat.setTransitionName(clickedImageView, transitionName)
                intent.putExtra("TRANSITION_NAME", transitionName)

                options = ActivityOptionsCompat.makeSceneTransitionAnimation(context, clickedImageView, transitionName)
            }

            // A null list stores a null array, which onCreate later turns into an empty list.
            intent.putExtra("DATA", urls?.toTypedArray())
            intent.putExtra("ORIGIN_DATA", originImageUris?.toTypedArray())
            intent.putExtra("IMAGE_DATA", imageUriPaths?.toTypedArray())
            intent.putExtra("INDEX", index)

            if (options != null) {
                // options is only non-null inside the Activity branch above, so this cast holds.
                ContextCompat.startActivity(context as Activity, intent, options.toBundle())
            } else {
                context.startActivity(intent)
            }
        }
    }

    /**
     * Holds three lists indexed by page position. They may differ in length; only thumbImages sets
     * the page count.
     */
    private class SlideShowPagerAdapter(
        fm: FragmentManager,
        private var pendingTransitionName: String?,
        private val initialIndex: Int,
        private val thumbImages: List<String>,
        private val originImages: List<String>,
        private val images: List<String>
    ) : FragmentPagerAdapter(fm) {

        /**
         * Returns null for a missing position rather than throwing. For example, position 3 in a
         * list of size 2 gives null.
         */
        private fun getImageAt(position: Int, list: List<String>): String? {
            return if (position in 0..<list.size) list[position] else null
        }

        /**
         * Any position past the end of the other two lists reads as null from them.
         */
        override fun getCount() = thumbImages.size

        override fun getItem(position: Int): Fragment {
            // The shared element transition name is handed out only once, to the initially shown page
            val transitionName = if (position == initialIndex) {
                // also returns the stored name and then clears it. A later getItem call for the
                // same page therefore gets null, and only one fragment takes part in the
                // shared-element transition.
                pendingTransitionName.also { pendingTransitionName = null }
            } else null

            val thumbnail: String? = getImageAt(position, thumbImages)
            val remote: String? = getImageAt(position, originImages)
            val local: String? = getImageAt(position, images)

            // Each argument prefers a different source and falls back to the others. For example,
            // if originImages is shorter and lacks this position, the second argument falls back
            // to the local path. An empty string is passed only when all three lists lack the
            // position.
            return ImageSlideFragment.newInstance(
                thumbnail ?: local ?: remote ?: "",
                remote ?: local ?: thumbnail ?: "",
                transitionName,
                local ?: thumbnail ?: remote ?: ""
            )
        }
    }

    private val transitionName by lazy { intent?.getStringExtra("TRANSITION_NAME") }
    private val data by lazy { intent.getStringArrayExtra("DATA") }
    private val imageData by lazy { intent.getStringArrayExtra("IMAGE_DATA") }
    private val originData by lazy { intent.getStringArrayExtra("ORIGIN_DATA") }

    /**
     * Falls back to 0 when the extra is absent.
     */
    private val index by lazy { intent?.getIntExtra("INDEX", 0) ?: 0 }

    /**
     * CENTER_CROP on both ends keeps the image's scaling consistent as it moves from the tapped
     * view into the viewer. This is called before super.onCreate and setContentView, so the
     * window's enter transition is already set when the content appears.
     */
    private fun setupSharedElementTransition(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val scaleType = ScalingUtils.ScaleType.CENTER_CROP

            activity.window.run {
                sharedElementEnterTransition = DraweeTransition.createTransitionSet(scaleType, scaleType)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setupSharedElementTransition(this)
        super.onCreate(savedInstanceState)

        // The enter transition is postponed only when a shared element name was passed in.
        if (transitionName != null) {
            supportPostponeEnterTransition()
        }

        setContentView(R.layout.activity_slide_show)

        // The lists come from the intent extras; a missing extra gives an empty list.
        val adapter = SlideShowPagerAdapter(
            supportFragmentManager,
            transitionName,
            index,
            data?.toMutableList() ?: mutableListOf(),
            originData?.toMutableList() ?: mutableListOf(),
            imageData?.toMutableList() ?: mutableListOf()
        )

        viewPager.adapter = adapter

        // Set after the adapter is attached, so the pager opens on the tapped image.
        viewPager.currentItem = index

        // With zero or one page, the indicator keeps its layout default.
        if (adapter.count > 1) {
            hintIndicator.run {
                visibility = View.VISIBLE
                color = ContextCompat.getColor(this@SlideShowActivity, R.color.lightGray)
                attachViewPager(
                    viewPager
                )
            }
        }

        backButton.setOnClickListener { onBackPressed() }
    }

    override fun onSlideShowVisible(layout: SwipeBackLayout.ScrollDelegate) {

    }
}
