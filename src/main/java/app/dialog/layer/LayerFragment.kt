/*
 * Base class for one layer shown in a LayerDialogFragment's container. It reads its ID from the
 * arguments LayerDialogBuilder sets, bounces in when its view is created, and on dismiss shrinks
 * and fades before telling the parent through LayerDismissListener, which decides how to remove
 * it. Back presses and background taps both dismiss by default.
 */
package app.dialog.layer

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.BounceInterpolator
import android.view.animation.ScaleAnimation
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import layer.LayerInfo

open class LayerFragment : Fragment() {

    private var animating = false

    /**
     * getInt yields 0 when the key is missing; null only when there are no arguments.
     */
    val layerId: Int? by lazy { arguments?.getInt("LayerFragment_ID") }
    val parentInfo: LayerInfo?
        get() = (parentFragment as? LayerDialogFragment)?.layerInfo

    private fun notifyDismissed(layerId: Int) {
        (parentFragment as? LayerDismissListener)?.onLayerDismissed(layerId)
        animating = false
    }

    @CallSuper
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Example: a parent info that is null or not a builder gives null, and with layerId 3 the
        // check null != 3 dismisses the layer at once.
        val currentLayerId = (parentInfo as? LayerDialogBuilder<*>)?.layerId
        if (currentLayerId != layerId) {
            dismiss()
        }
    }

    /**
     * Played on dismiss: shrinks to half size about the centre while fading out over 250 ms.
     */
    protected open fun createShowAnimation(view: View): Animation? {
        val scaleAnimation = ScaleAnimation(1f, 0.5f,
                1f, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
        }
        val alphaAnimation = AlphaAnimation(1f, 0f)

        val animationSet = AnimationSet(false).apply {
            addAnimation(scaleAnimation)
            addAnimation(alphaAnimation)
            duration = 250
        }

        return animationSet
    }

    protected open fun createBounceAnimation(view: View): Animation? {
        return ScaleAnimation(0.5f, 1f,
                0.5f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 500
            interpolator = BounceInterpolator()
        }
    }


    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        createBounceAnimation(view)?.let(view::startAnimation)

        // Keeps taps on the layer from reaching the dialog's background listener; the int
        // focusable setter exists only from API 26.
        view.isClickable = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            view.focusable = View.FOCUSABLE
        } else {
            view.isFocusable = true
        }
    }

    open fun dismiss() {
        // Blocks a second dismissal while the exit animation runs; notifyDismissed clears the
        // flag.
        if (animating) return

        val localLayerId = layerId ?: return
        // Without a view or an animation the parent is told at once.
        val localView = view ?: return notifyDismissed(localLayerId)

        val animationSet = createShowAnimation(localView) ?: return notifyDismissed(localLayerId)
        animating = true
        animationSet.setAnimationListener(AnimationEndListener(localLayerId))
        localView.startAnimation(animationSet)
    }

    open fun onBackPressed() {
        dismiss()
    }

    open fun onBackgroundTap() {
        dismiss()
    }

    private inner class AnimationEndListener(private val layerId: Int) : Animation.AnimationListener {

        override fun onAnimationEnd(animation: Animation?) {
            notifyDismissed(layerId)
        }

        override fun onAnimationRepeat(animation: Animation?) {
        }

        override fun onAnimationStart(animation: Animation?) {
        }
    }

    companion object
}
