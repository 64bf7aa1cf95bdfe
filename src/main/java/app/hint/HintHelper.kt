/*
 * Chains the first-run hints of the delivery box and product detail screens, each drawn over a
 * tutorial dialog. Every show method reads a per-hint flag from the "HINT" preferences through
 * withHintPrefs. If the hint is due and no tutorial is open, it tags the view with a callback and
 * opens a TutorialDialogFragment. If a tutorial is open, it calls the callback on that fragment
 * and layout directly; otherwise it passes to the next step. In the box flow the order is type,
 * time, unit count, confirm, with dismiss listeners moving from one hint to the next, and
 * getHintShape supplies the outline drawn around each named hint.
 */
package app.hint

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Path
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.product.detail.ProductVariantsItem
import app.productdetail.ProductDetailFragment
import app.schedule.DeliveryTimeFragment
import app.trigger.TriggerLiveData
import app.tutorial.TutorialDialogFragment
import com.norvonor.lib.app.ResolvableLiveData
import com.sylatra.consumer.R
import com.sylatra.widgets.hint.ConstraintLayout

object HintHelper {
    /**
     * Created lazily on first use and bound to the main looper, so every delayed hint step and
     * synthetic touch below runs on the UI thread.
     */
    val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Closing action of the confirm hint: dismissing it ends the whole tutorial instead of
     * chaining to another step.
     */
    private class ConfirmDismissListener(private val sequenceFragment: TutorialDialogFragment) : ConstraintLayout.DismissListener {
        override fun onDismiss() {
            sequenceFragment.dismissTutorial()
        }
    }

    private class ConfirmFragmentHint(
        private val view: View,
        private val target: View
    ) : TutorialDialogFragment.TutorialCallback {
        override fun onTutorialShown(
            fragment: TutorialDialogFragment,
            layout: ConstraintLayout
        ): Boolean {
            // Clears the callback tag that the show methods set on the view before opening a new
            // dialog.
            view.setTag(R.id.id_for_item_reference, null)
            // The hint is laid out one second after the tutorial appears, on the shared
            // main-thread handler.
            handler.postDelayed({
                val listener = ConfirmDismissListener(fragment)
                layout.show("BRIVINIX_BOX_DONE", R.layout.layout_hint_brivinix_box_done, 1, target, listener)
            }, 1000)
            return true
        }
    }

    /**
     * Callback for the delivery-time hint; it keeps the activity and trigger so its listeners can
     * carry them into the unit-count step and into touch forwarding.
     */
    private class TimeFragmentHint(
        private val view: View,
        private val target: View,
        private val activity: FragmentActivity?,
        private val useCase: ResolvableLiveData<DeliveryTimeFragment.Trigger>?
    ) : TutorialDialogFragment.TutorialCallback {
        override fun onTutorialShown(
            fragment: TutorialDialogFragment,
            layout: ConstraintLayout
        ): Boolean {
            view.setTag(R.id.id_for_item_reference, null)
            handler.postDelayed({
                // Unlike the confirm hint, this call also registers a touch-outside listener and
                // passes a trailing true.
                layout.show(
                    "BRIVINIX_BOX_TIME",
                    R.layout.layout_hint_brivinix_box_time,
                    1,
                    target,
                    TimeDismissListener(activity, view, fragment, layout, useCase),
                    TimeTouchListener(useCase, activity),
                    true
                )
            }, 1000)
            return true
        }
    }

    private class TimeTouchListener(
        private val useCase: ResolvableLiveData<DeliveryTimeFragment.Trigger>?,
        private val activity: FragmentActivity?
    ) : ConstraintLayout.TouchOutsideListener {
        override fun onTouchOutside(event: MotionEvent) {
            // A null trigger is skipped, but the tap is still replayed on the activity.
            useCase?.resolve(DeliveryTimeFragment.Trigger.Companion.dismissed)
            // Forward the touch to the activity underneath the hint overlay
            dispatchTouch(activity, event)
        }
    }

    /**
     * Chains the time hint to the unit-count step, handing on the same tutorial fragment and
     * layout so that step reuses the open overlay when its hint is due.
     */
    private class TimeDismissListener(
        val activity: FragmentActivity?,
        val view: View,
        val sequenceFragment: TutorialDialogFragment?,
        val sequenceLayout: ConstraintLayout?,
        val useCase: ResolvableLiveData<DeliveryTimeFragment.Trigger>?
    ) : ConstraintLayout.DismissListener {
        override fun onDismiss() {
            showUnitCountHint(activity, view, sequenceFragment, sequenceLayout, useCase)
        }
    }

    /**
     * Last step of the box flow, reached from the unit-count step or from
     * UnitCountDismissListener. Without the confirm button in the view, or once the hint is
     * recorded, it only dismisses any open tutorial.
     */
    internal fun showConfirmHint(
        activity: FragmentActivity?,
        view: View,
        sequenceFragment: TutorialDialogFragment?,
        sequenceLayout: ConstraintLayout?,
        useCase: ResolvableLiveData<DeliveryTimeFragment.Trigger>?
    ) {
        val target = view.findViewById<View>(R.id.btnChangedConfirm)

        // withHintPrefs returns null without a context; `enabled == true` then fails and the hint
        // is treated as already seen.
        val enabled = withHintPrefs(view.context) { func -> func("BRIVINIX_BOX_DONE", 1) }
        if (null == target) {
            sequenceFragment?.dismissTutorial()
            return
        }

        val sequence = ConfirmFragmentHint(view, target)
        // No open tutorial: the callback is stored on the view and handed to a new dialog.
        if (enabled == true && (null == sequenceFragment || null == sequenceLayout)) {
            view.setTag(R.id.id_for_item_reference, sequence)
            TutorialDialogFragment.show(activity, sequence)
        } else if (enabled == true)
            // Both fragment and layout are non-null here, because the previous condition failed
            // while enabled was true, so the !! cannot throw.
            sequence.onTutorialShown(sequenceFragment!!, sequenceLayout!!)
        else {
            sequenceFragment?.dismissTutorial()
        }
    }


    /**
     * Time step. It returns silently when the time pager is missing. When the hint is no longer
     * due, it moves on to the unit-count step with no tutorial, so that step opens its own dialog
     * if it is due.
     */
    internal fun showTimeHintFor(
        activity: FragmentActivity?,
        view: View,
        sequenceFragment: TutorialDialogFragment?,
        sequenceLayout: ConstraintLayout?,
        useCase: ResolvableLiveData<DeliveryTimeFragment.Trigger>?
    ) {
        val target = view.findViewById<View>(R.id.pagerDeliveryBoxTime) ?: return
        val enabled = withHintPrefs(view.context) { func -> func("BRIVINIX_BOX_TIME", 1) }
        val sequence = TimeFragmentHint(view, target, activity, useCase)
        if (enabled == true && (null == sequenceFragment || null == sequenceLayout)) {
            view.setTag(R.id.id_for_item_reference, sequence)
            TutorialDialogFragment.show(activity, sequence)
        } else if (enabled == true)
            sequence.onTutorialShown(sequenceFragment!!, sequenceLayout!!)
        else {
            showUnitCountHint(activity, view, null, null, useCase)
        }

    }

    /**
     * Unit-count step. A missing unit-count view or a recorded BRIVINIX_BOX_TOOL hint goes
     * straight to the confirm step with the same fragment and layout.
     */
    internal fun showUnitCountHint(
        activity: FragmentActivity?,
        view: View,
        sequenceFragment: TutorialDialogFragment?,
        sequenceLayout: ConstraintLayout?,
        useCase: ResolvableLiveData<DeliveryTimeFragment.Trigger>?
    ) {
        val target = view.findViewById<View>(R.id.productUnitCount)
        if (null == target) {
            showConfirmHint(activity, view, sequenceFragment, sequenceLayout, useCase)
            return
        }
        val enabled = withHintPrefs(view.context) { func -> func("BRIVINIX_BOX_TOOL", 1) }
        val sequence = ToolBoxStep(view, target, activity, useCase)
        if (enabled == true && (null == sequenceFragment || null == sequenceLayout)) {
            view.setTag(R.id.id_for_item_reference, sequence)
            TutorialDialogFragment.show(activity, sequence)
        } else if (enabled == true)
            sequence.onTutorialShown(sequenceFragment!!, sequenceLayout!!)
        else {
            showConfirmHint(activity, view, sequenceFragment, sequenceLayout, useCase)
        }

    }

    /**
     * Returns true only when it opens a new dialog. With a tutorial already open, it dismisses
     * that tutorial and returns false, even while DETAIL_BRIVINIX_BOX is still due.
     */
    internal fun showFragmentHintFor(
        activity: FragmentActivity?, fragment: ProductDetailFragment, view: View,
        sequenceFragment: TutorialDialogFragment?, sequenceLayout: ConstraintLayout?, trigger: TriggerLiveData?
    ): Boolean {
        var shown = false
        val enabled = withHintPrefs(view.context) { func -> func("DETAIL_BRIVINIX_BOX", 1) }
        val sequence =
                DirectBoxTypeStep(
                        view, activity, fragment, trigger)
        if (enabled == true && (null == sequenceFragment || null == sequenceLayout)) {
            view.setTag(R.id.id_for_item_reference, sequence)
            TutorialDialogFragment.show(activity, sequence)
            shown = true
        } else {
            sequenceFragment?.dismissTutorial()
        }
        return shown
    }

    /**
     * Hands [callback] a predicate telling whether the count stored for a hint name is below
     * the given count; returns the callback's result, or null without a context.
     */
    @JvmStatic
    fun withHintPrefs(
        context: Context?,
        callback: (func: ((name: String, count: Int) -> Boolean)) -> Any?
    ): Any? = context?.getSharedPreferences("HINT", Context.MODE_PRIVATE)?.run {
        // With count 1 the predicate is true while the stored int is absent or 0 (1 > 0), and
        // false once 1 or more is stored.
        callback.invoke { name, count -> count > this.getInt(name, 0) }
    }

    /**
     * Variant step of the detail screen. Missing item data, a hidden or detached fragment, a
     * recorded VARIANT hint, no ProductVariantsItem, or a variants item at index 0 all fall back
     * to showFragmentHintFor and return its result. Every other path returns true.
     */
    internal fun showDetailHintsFor(
        activity: FragmentActivity?, fragmentDetail: ProductDetailFragment, view: View,
        sequenceFragment: TutorialDialogFragment?,
        sequenceLayout: ConstraintLayout?, trigger: TriggerLiveData?,
        recreated: Boolean = false
    ): Boolean {
        val items = fragmentDetail.viewModel?.getItemsLiveData()?.value ?: return showFragmentHintFor(
                activity, fragmentDetail, view, sequenceFragment, sequenceLayout, trigger)
        if (!fragmentDetail.userVisibleHint || !fragmentDetail.isAdded) return showFragmentHintFor(
                activity, fragmentDetail, view, sequenceFragment, sequenceLayout, trigger)
        val enabled = withHintPrefs(view.context) { func -> func("VARIANT", 1) }
        val variants = items.find { it is ProductVariantsItem } as? ProductVariantsItem
        val sequence = DirectFavoriteStep(view, activity, fragmentDetail, trigger)
        if (enabled != true || variants == null) {
            return showFragmentHintFor(
                activity, fragmentDetail, view, sequenceFragment, sequenceLayout, trigger)
        } else if (null == sequenceFragment || null == sequenceLayout) {
            view.setTag(R.id.id_for_item_reference, sequence)
            TutorialDialogFragment.show(activity, sequence)
        } else if (recreated && variants.findBoundView() != null) {
            handler.postDelayed({
                showVariantHint(
                    sequenceLayout,
                    variants,
                    activity,
                    fragmentDetail, view,
                    sequenceFragment,
                    trigger
                )
            }, 1000)
        } else {
            // variants was found in items, so the index is 0 or more. For example, position 3
            // leads to a 500 ms wait and then a scroll to 3, while 0 falls back.
            val itemIndex = items.indexOf(variants)
            if (itemIndex > 0) {
                // Scroll the variants item into view; the listener shows the hint once scrolling stops
                val scrollListener =
                    ScrollIdleListener(
                        fragmentDetail, activity, view, sequenceFragment, sequenceLayout, trigger
                    )
                // The listener is added before scrolling, so it is in place when the scroll it
                // waits for begins.
                handler.postDelayed({
                    fragmentDetail.addScrollListener(scrollListener)
                    fragmentDetail.scrollToPosition(itemIndex)
                }, 500)
            } else return showFragmentHintFor(
                    activity, fragmentDetail, view, sequenceFragment, sequenceLayout, trigger)
        }
        return true
    }


    /**
     * Draws the VARIANT hint on the existing layout, anchored at the variants row's bound view,
     * and does nothing without a layout. The detail arguments are passed on to
     * DirectBoxTypeDismissListener.
     */
    private fun showVariantHint(
        sequenceLayout: ConstraintLayout?,
        variants: ProductVariantsItem,
        activity: FragmentActivity?,
        fragmentDetail: ProductDetailFragment,
        view: View,
        sequenceFragment: TutorialDialogFragment?,
        trigger: TriggerLiveData?
    ) {
        sequenceLayout?.show(
                "VARIANT",
                R.layout.layout_hint_variant,
                1,
                variants.findBoundView()!!,
                DirectBoxTypeDismissListener(
                    activity, fragmentDetail, view, sequenceFragment, sequenceLayout, trigger)
        )
    }

    /**
     * Builds a new event at the tap's coordinates with meta state 0, down time now and event time
     * 100 ms later, and dispatches it to the activity when there is one. A down schedules the
     * matching up 100 ms later; that call passes ACTION_UP, so it schedules nothing and the pair
     * ends there.
     */
    internal fun dispatchTouch(activity: Activity?, event: MotionEvent, action: Int = MotionEvent.ACTION_DOWN) {
        val down = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis() + 100, action, event.x, event.y, 0)
        activity?.dispatchTouchEvent(down)
        if (action == MotionEvent.ACTION_DOWN)
            handler.postDelayed({
                dispatchTouchUp(activity, event)
            }, 100)
    }

    private fun dispatchTouchUp(activity: Activity?, event: MotionEvent) {
        dispatchTouch(activity, event, MotionEvent.ACTION_UP)
    }

    private fun dpToPx(f: Float, context: Context): Float {
        // Scales by densityDpi over the 160 dpi baseline; for example, 10 dp at 480 dpi gives 10 ×
        // 3 = 30 px.
        return f * (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }

    @JvmStatic
    fun getHintPreferences(context: Context): SharedPreferences {
        // Opens the same private "HINT" file that withHintPrefs reads.
        return context.getSharedPreferences("HINT", Context.MODE_PRIVATE)
    }

    /**
     * Returns the outline for a named hint around viewBox. Most branches change viewBox in place,
     * so the caller's rectangle changes too. All lengths are dp converted by dpToPx, and unknown
     * names get an oval over a copy of the box.
     */
    @JvmStatic
    fun getHintShape(context: Context, name: String, viewBox: RectF): Path {
        when (name) {
            "NAVIGATION_BROWSE", "NAVIGATION_HOME", "NAVIGATION_LIST", "NAVIGATION_CART", "NAVIGATION_SEARCH" -> {
                val corner = dpToPx(10f, context)
                // Moves the top down 1 dp. The rect added below covers the bottom strip one corner
                // radius tall, so only the top corners stay round.
                viewBox.top += dpToPx(1f, context)
                val path = Path()
                path.addRoundRect(
                    viewBox,
                    corner,
                    corner,
                    Path.Direction.CCW
                )
                // Both parts wind counter-clockwise, so under the default winding fill they merge
                // into one shape.
                path.addRect(
                    viewBox.left,
                    viewBox.bottom - corner,
                    viewBox.right,
                    viewBox.bottom,
                    Path.Direction.CCW
                )
                return path
            }
            "NAVIGATION_YOU", "UPDATE_AVATAR" -> {
                // Grows the box 12 dp on every side before taking the oval; at 480 dpi that is 36
                // px per side.
                val outset = dpToPx(12f, context)
                viewBox.left -= outset
                viewBox.top -= outset
                viewBox.right += outset
                viewBox.bottom += outset
                val path = Path()
                path.addOval(viewBox, Path.Direction.CCW)
                return path
            }
            "DETAIL_BRIVINIX_BOX", "BRIVINIX_BOX_DONE", "BRIVINIX_BOX_TOOL", "BRIVINIX_BOX_TYPE" -> {
                val corner = dpToPx(10f, context)
                // Adds a 6 dp margin on every side around a 10 dp corner radius.
                val outset = dpToPx(6f, context)
                viewBox.left -= outset
                viewBox.top -= outset
                viewBox.right += outset
                viewBox.bottom += outset
                val path = Path()
                path.addRoundRect(viewBox, corner, corner, Path.Direction.CCW)
                return path
            }
            "BRIVINIX_BOX_TIME" -> {
                val corner = dpToPx(10f, context)
                val outset = dpToPx(8f, context)
                // The top edge rises by 8 + 59 = 67 dp, the sides draw in 8 dp and the bottom
                // drops 8 dp, so the shape reaches well above the target view.
                val inset = dpToPx(59f, context)
                viewBox.top -= (outset + inset)
                viewBox.left += outset
                viewBox.right -= outset
                viewBox.bottom += outset
                val path = Path()
                path.addRoundRect(viewBox, corner, corner, Path.Direction.CCW)
                return path
            }
            "VARIANT" -> {
                val corner = dpToPx(10f, context)
                val outset = dpToPx(8f, context)
                // Narrower by 8 dp on each side but 8 dp taller above and below.
                viewBox.left += outset
                viewBox.right -= outset
                viewBox.top -= outset
                viewBox.bottom += outset
                val path = Path()
                path.addRoundRect(viewBox, corner, corner, Path.Direction.CCW)
                return path
            }
            "CART_TOOLBOX" -> {
                val corner = dpToPx(10f, context)
                // The top moves down 4 dp. The rect on the right strip, one corner radius wide,
                // squares off the right-hand corners.
                viewBox.top += dpToPx(4f, context)
                val path = Path()
                path.addRoundRect(viewBox, corner, corner, Path.Direction.CCW)
                path.addRect(viewBox.right - corner, viewBox.top, viewBox.right, viewBox.bottom, Path.Direction.CCW)
                return path
            }

            "ADDRESS" -> {
                val corner = dpToPx(10f, context)
                val outset = dpToPx(8f, context)
                // Adds the same 8 dp margin on all four sides.
                viewBox.left -= outset
                viewBox.right += outset
                viewBox.top -= outset
                viewBox.bottom += outset
                val path = Path()
                path.addRoundRect(viewBox, corner, corner, Path.Direction.CCW)
                return path
            }
            "UPDATE_PROFILE" -> {
                val corner = dpToPx(10f, context)
                val outset = dpToPx(8f, context)
                // The sides draw in 8 dp; the height stays as given.
                viewBox.left += outset
                viewBox.right -= outset
                val path = Path()
                path.addRoundRect(viewBox, corner, corner, Path.Direction.CCW)
                return path
            }
            "DETAIL_FAVORITE" -> {
                // An oval fitted exactly to the box, which is left unchanged.
                val path = Path()
                path.addOval(viewBox, Path.Direction.CCW)
                return path
            }
            else -> {
                val path = Path()
                path.addOval(RectF(viewBox.left, viewBox.top, viewBox.right, viewBox.bottom), Path.Direction.CCW)
                return path
            }
        }
    }

    /**
     * Entry point of the box flow. It returns without a view or schedule button. When
     * BRIVINIX_BOX_TYPE is due it always opens a new dialog, since it takes no open tutorial;
     * otherwise it starts at the time step.
     */
    fun showScheduleHint(
        activity: FragmentActivity?,
        view: View?,
        trigger: ResolvableLiveData<DeliveryTimeFragment.Trigger>?
    ) {
        view ?: return
        val target = view.findViewById<View>(R.id.btnBrivinixBoxSchedule) ?: return
        val enabled = withHintPrefs(view.context) { func -> func("BRIVINIX_BOX_TYPE", 1) }
        val sequence = BoxTypeStep(view, target, activity, trigger)
        if (enabled == true) {
            view.setTag(R.id.id_for_item_reference, sequence)
            TutorialDialogFragment.show(activity, sequence)
        } else {
            showTimeHintFor(activity, view, null, null, trigger)
        }

    }

    /**
     * Entry point of the detail flow. It returns false for a hidden or detached fragment or a
     * missing favorite button. A due DETAIL_FAVORITE hint opens its own dialog; otherwise the
     * variant step decides, and its result is returned.
     */
    fun showFavoriteHint(
        activity: FragmentActivity?, fragmentDetail: ProductDetailFragment, view: View,
        trigger: TriggerLiveData?
    ): Boolean {
        if (!fragmentDetail.userVisibleHint || !fragmentDetail.isAdded) return false
        val target = view.findViewById<View>(R.id.btnTopBarFavorite) ?: return false
        var shown: Boolean
        val enabled = withHintPrefs(view.context) { func -> func("DETAIL_FAVORITE", 1) }
        val sequence = FavoriteStep(view, target, activity, fragmentDetail, trigger)
        if (enabled == true) {
            view.setTag(R.id.id_for_item_reference, sequence)
            TutorialDialogFragment.show(activity, sequence)
            shown = true
        } else {
            shown = showDetailHintsFor(
                activity, fragmentDetail, view, null,
                null, trigger)
        }
        return shown
    }
}
