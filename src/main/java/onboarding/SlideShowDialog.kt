/*
 * Runs the onboarding slide show as a full-screen transparent dialog around a ViewPager of
 * SlidePagerAdapter pages with a HintIndicator. The companion show method enqueues a FinishAction
 * builder, and finishing through the next or close button invokes that builder's callback before
 * closing. onPageSelected restyles the next button so the last page reads as done.
 */
package onboarding

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.sylatra.consumer.R.id as ViewIds
import app.ext.reportError
import com.sylatra.consumer.R
import com.sylatra.presentation.activity.first.slide.HintIndicator
import com.utilities.lib.locale.LocalizedTextView
import dialog.BaseDialogBuilder
import dialog.BaseDialogFragment

// fragment_slide_show.xml
internal class SlideShowDialog : BaseDialogFragment(), ViewPager.OnPageChangeListener {

    private class FinishAction(val finishCallback: () -> Unit) : BaseDialogBuilder(SlideShowDialog::class.java,
            3L,
            true,
            false)

    companion object {

        /**
         * Show the slide show dialog.
         */
        fun show(fragment: Fragment?, finishCallback: () -> Unit) {
            // The callback travels inside the builder and is read back from builder when the
            // dialog finishes.
            FinishAction(finishCallback).enqueue(fragment?.activity)
        }
    }


    private fun consumeKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent) = true


    private val cachedViews = mutableMapOf<Int, View>()

    override fun onDialogCreated(dialog: Dialog, savedInstanceState: Bundle?) {
        super.onDialogCreated(dialog, savedInstanceState)
        dialog.window?.let {
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            it.setBackgroundDrawableResource(android.R.color.transparent)
        }

        // consumeKey returns true for every key, so the listener consumes all key events,
        // including back, and keys cannot dismiss the dialog.
        dialog.setOnKeyListener { d, kc, e -> this@SlideShowDialog.consumeKey(d, kc, e) }
    }

    /**
     * Any error is reported and then the dialog closes, without calling the finish callback.
     */
    override fun onError(error: Throwable) {
        error.reportError()
        close()
    }

    override fun onPageScrollStateChanged(state: Int) {
        //do nothing
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        //do nothing
    }

    override fun onPageSelected(position: Int) {
        val root = this.view ?: return
        val context = this.context ?: return
        val adapter = root.findViewById<ViewPager>(ViewIds.viewPager).adapter

        // With three pages, position 2 gets the done styling and positions 0 and 1 get the next
        // styling; a null adapter always gets the next styling.
        if (adapter != null && position + 1 == adapter.count) {
            root.findViewById<LocalizedTextView>(ViewIds.nextButton).setBackgroundResource(R.drawable.bg_slide_show_next_btn_2)
            root.findViewById<LocalizedTextView>(ViewIds.nextButton).setTextColor(ContextCompat.getColor(context, R.color.white))
            root.findViewById<LocalizedTextView>(ViewIds.nextButton).setText(R.string.slideshow_done_title)
        } else {
            root.findViewById<LocalizedTextView>(ViewIds.nextButton).setBackgroundResource(R.drawable.bg_slide_show_next_btn)
            root.findViewById<LocalizedTextView>(ViewIds.nextButton).setTextColor(ContextCompat.getColor(context, R.color.green))
            root.findViewById<LocalizedTextView>(ViewIds.nextButton).setText(R.string.slideshow_next_text)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_slide_show, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val root = this.view ?: return
        val context = this.context ?: return

        root.findViewById<ViewPager>(ViewIds.viewPager).adapter = SlidePagerAdapter(childFragmentManager)
        root.findViewById<ViewPager>(ViewIds.viewPager).addOnPageChangeListener(this@SlideShowDialog)

        // A limit of 3 covers all three pages, so every page fragment stays created while swiping.
        root.findViewById<ViewPager>(ViewIds.viewPager).setOffscreenPageLimit(3)

        root.findViewById<HintIndicator>(ViewIds.indicator).attachViewPager(root.findViewById<ViewPager>(ViewIds.viewPager))

        root.findViewById<HintIndicator>(ViewIds.indicator).color = ContextCompat.getColor(context, R.color.white)

        root.findViewById<LocalizedTextView>(ViewIds.nextButton).setOnClickListener {

            val root = this.view ?: return@setOnClickListener

            root.findViewById<ViewPager>(ViewIds.viewPager).adapter?.let {

                // On the last page the button finishes: the callback runs only if builder is a
                // FinishAction, then the dialog closes.
                if (root.findViewById<ViewPager>(ViewIds.viewPager).currentItem + 1 == it.count) {
                    (builder as? FinishAction)?.finishCallback?.invoke()
                    close()
                    return@setOnClickListener
                }

            }

            // Otherwise it moves to the next page with smooth scrolling, which in turn fires
            // onPageSelected.
            root.findViewById<ViewPager>(ViewIds.viewPager).setCurrentItem(root.findViewById<ViewPager>(ViewIds.viewPager).currentItem + 1, true)

        }

        // The close button finishes from any page in the same way as the last-page next tap.
        root.findViewById<ImageView>(ViewIds.closeButton).setOnClickListener {
            (builder as? FinishAction)?.finishCallback?.invoke()
            close()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the cache here drops references to the destroyed view hierarchy.
        clearViewCache()
    }

    /**
     * Clear views from the cache.
     */
    override fun clearViewCache() {
        this.cachedViews.clear()
    }
}
