package base

import android.animation.Animator
import android.view.View
import app.transition.TimedSlideTransition
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.helpers.AnimatorHelper
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * Holder that records its layout id and clickability and runs the slide-in scroll animation.
 */
class BaseViewHolder : FlexibleViewHolder {
    /** The [View] of this [BaseViewHolder] */
    val itemView: View
    /** The layout id for this [BaseViewHolder] */
    private val layoutId: Int
    /** Whether this [BaseViewHolder] is clickable or not */
    private val clickable: Boolean




    /** Creates a [BaseViewHolder]
     *
     * @param view the [View] of this [BaseViewHolder]
     * @param layoutId the layout id for this [BaseViewHolder]
     * @param adapter the [FlexibleAdapter]
     */
    constructor(view: View, layoutId: Int, adapter: FlexibleAdapter<out IFlexible<*>>) : super(
        view,
        adapter
    ) {
        // Copies the view from the superclass so equality and hashing can use it.
        this.itemView = super.itemView
        this.clickable = false
        this.layoutId = layoutId
    }

    /**
     * Creates a [BaseViewHolder]
     *
     * @param view the [View] of this [BaseViewHolder]
     * @param layoutId the layout id for this [BaseViewHolder]
     * @param adapter the [FlexibleAdapter]
     * @param clickable whether this [BaseViewHolder] is clickable or not
     */
    constructor(
        view: View,
        layoutId: Int,
        adapter: FlexibleAdapter<out IFlexible<*>>,
        clickable: Boolean
    ) : super(
        view,
        adapter,
        clickable
    ) {
        this.itemView = super.itemView
        this.clickable = clickable
        this.layoutId = layoutId
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match: subclasses never compare equal to a BaseViewHolder.
        if (BaseViewHolder::class.java != other?.javaClass) return false

        other as BaseViewHolder
        // Holders are equal only when they wrap the same view with the same layout and
        // clickability.
        if (!(itemView == other.itemView)) return false
        if (clickable != other.clickable) return false
        return layoutId == other.layoutId
    }

    override fun hashCode(): Int {
        var result = itemView.hashCode()
        result = 31 * result + clickable.hashCode()
        result = 31 * result + layoutId
        return result
    }

    override fun scrollAnimators(
        animators: MutableList<Animator>,
        position: Int,
        isForward: Boolean
    ) {
        if (!animationsEnabled) // Animations disabled, do nothing
            return

        // Should we launch any animation? Check the current item animator
        var itemAnimator = mAdapter.recyclerView.itemAnimator
        var animator = itemAnimator as? TimedSlideTransition
        if (animator == null) return

        var type = animator.getCurrentType()
        // Only the slide-in-from-bottom type adds animators; other types leave the list unchanged.
        if (type == TimedSlideTransition.AnimationType.SlideInFromBottomAnimator) {
            // Item slides in from bottom
            AnimatorHelper.slideInFromBottomAnimator(animators, itemView, mAdapter.recyclerView)
        }
    }

    companion object {
        /**
         * Constant switch; while true, scrollAnimators always checks the item animator.
         */
        private val animationsEnabled = true
    }
}
