/*
 * Shows short-lived banners over the current activity, one sliding down from the top and one
 * sliding up from the bottom, inside a full-screen transparent dialog that does not take touches
 * or focus. Callers pass messages to showMessage, which resolves them into a ResolvableLiveData;
 * the observer registered in onViewCreated hands each one to onMessageChanged. That method binds
 * the views only when the message differs from the one stored in the view tag, slides the banner
 * in and schedules a hide runnable on a main-thread Handler. The dialog's decor view is made
 * visible when a banner shows and invisible when one finishes sliding out. getOrCreate reuses the
 * fragment found under a fixed tag or shows a new one with a bottom-margin argument, and the
 * static topPadding is shared by every instance.
 */
package notify

import android.app.Dialog
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.sylatra.consumer.R.id as ViewIds
import cart.CartFragment
import com.norvonor.lib.app.ResolvableLiveData
import com.norvonor.lib.app.ResultObserver
import com.sylatra.consumer.R
import com.sylatra.presentation.main.MainActivity
import dialog.CallbackDialog

/**
 * Also acts as the CallbackDialog's create listener and as the click listener for the bottom
 * banner's cart button.
 */
class NotifyFragmentDialog : DialogFragment(), CallbackDialog.OnCreateListener, View.OnClickListener {
    /**
     * Created once per fragment instance; showMessage writes to it and the observer from
     * onViewCreated reads from it.
     */
    private val liveData: ResolvableLiveData<Message> by lazy {
        ResolvableLiveData<Message>()
    }

    /**
     * Marker type; onMessageChanged handles TopMessage, BottomMessage and HideMessage and ignores
     * any other implementation.
     */
    interface Message

    /**
     * Value-compared so onMessageChanged can tell whether the top banner already shows this exact
     * text and background.
     */
    class TopMessage(
        val message: CharSequence, @DrawableRes val backgroundRes: Int
    ) : Message {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Exact class comparison, so an instance of a subclass never equals a TopMessage.
            if (javaClass != other?.javaClass) return false
            other as TopMessage
            if (message != other.message) return false
            if (backgroundRes != other.backgroundRes) return false
            return true
        }

        /**
         * Kept consistent with equals by combining the same two fields with the usual 31
         * multiplier.
         */
        override fun hashCode(): Int {
            var result = message.hashCode()
            result = 31 * result + backgroundRes
            return result
        }
    }

    /**
     * The three flags drive the visibility of the group, the start icon and the end icon. Text
     * color and background default to white and bg_notify.
     */
    class BottomMessage(
        val isGroupVisible: Boolean = false,
        val isStartIconVisible: Boolean = false,
        val isEndIconVisible: Boolean = false,
        val message: CharSequence,
        @ColorRes val textColor: Int = R.color.white,
        @DrawableRes val backgroundRes: Int = R.drawable.bg_notify
    ) : Message {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as BottomMessage
            if (isGroupVisible != other.isGroupVisible) return false
            if (isStartIconVisible != other.isStartIconVisible) return false
            if (isEndIconVisible != other.isEndIconVisible) return false
            if (message != other.message) return false
            if (textColor != other.textColor) return false
            if (backgroundRes != other.backgroundRes) return false
            return true
        }

        override fun hashCode(): Int {
            var result = isGroupVisible.hashCode()
            result = 31 * result + isStartIconVisible.hashCode()
            result = 31 * result + isEndIconVisible.hashCode()
            result = 31 * result + message.hashCode()
            result = 31 * result + textColor
            result = 31 * result + backgroundRes
            return result
        }
    }

    /**
     * Has no fields and no equals; it cancels and runs the bottom hide immediately and leaves the
     * top banner alone.
     */
    class HideMessage : Message

    /**
     * Bound to the main looper so the hide runnables touch views on the UI thread.
     */
    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Lazy, so the same Runnable instance is posted and later removed; removeCallbacks matches by
     * instance. Returns quietly once the view is destroyed.
     */
    private val hideTopRunnable by lazy {
        Runnable {
            val view = view ?: return@Runnable
            val topView = view.findViewById<FrameLayout>(ViewIds.txtNotifyTop)
            slideOutTop(topView)
        }
    }

    private val hideBottomRunnable by lazy {
        Runnable {
            val view = view ?: return@Runnable
            val bottomView = view.findViewById<FrameLayout>(ViewIds.layoutBottom)
            slideOutRight(bottomView)
        }
    }

    /**
     * Read on first access in onViewCreated; arguments!! throws if getOrCreate's setArguments has
     * not happened by then.
     */
    private val marginBottom by lazy {
        arguments!!.getInt(MARGIN_BOTTOM)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Passes this fragment as the listener, so the window is configured in onDialogCreated.
        return CallbackDialog(context, R.style.v1_ScreenTheme_Main, this)
    }

    override fun onDialogCreated(dialog: Dialog, savedInstanceState: Bundle?) {
        // Makes the window full-screen, transparent, untouchable, unfocusable and undimmed, so the
        // activity underneath keeps receiving input. It measures the status bar into topPadding,
        // then starts hidden until a message arrives.
        dialog.window?.let { window ->
            window.also { dialogWindow ->
                val margin = resources.getDimension(R.dimen.dp_100).toInt()
                dialogWindow.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
                dialogWindow.setBackgroundDrawableResource(android.R.color.transparent)
                dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                setHeightFromWindow(dialogWindow, margin)
            }
            hideWindow()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.notify_fragment_dialog, container, false)
    }

    override fun onDestroyView() {
        // Removed before super because each onViewCreated registers a new observer; otherwise an
        // observer tied to an old view would stay attached.
        liveData.removeResultObservers(this)
        super.onDestroyView()
    }

    // Forwards the touch to the bottom message when it lands inside it
    fun dispatchTouchIfInside(ev: MotionEvent?): Boolean {
        // Returns false, meaning not consumed, when there is no event or no view. Because the
        // window is FLAG_NOT_TOUCHABLE, the host must call this to make the bottom banner
        // clickable.
        if (ev == null) return false
        val v = view ?: return false
        val position = IntArray(2).also { array ->
            array.forEachIndexed { index, _ -> array[index] = 0 }
        }
        val bottomView = v.findViewById<FrameLayout>(ViewIds.layoutBottom)
        // A hidden bottom banner never consumes a touch.
        if (bottomView.visibility != View.VISIBLE) return false
        // The bounds are taken in window coordinates and tested against ev.x/ev.y as given. For
        // example, content at (40, 1600) sized 1000x200 contains a touch at (500, 1700).
        v.findViewById<ConstraintLayout>(ViewIds.layoutBottomContent).getLocationInWindow(position)
        val rect = Rect(
            position[0],
            position[1],
            position[0] + v.findViewById<ConstraintLayout>(ViewIds.layoutBottomContent).width,
            position[1] + v.findViewById<ConstraintLayout>(ViewIds.layoutBottomContent).height
        )
        return if (rect.contains(ev.x.toInt(), ev.y.toInt())) {
            // Works on a copy so the caller's event is not changed. The copy is shifted into the
            // content's own coordinates: in the example, (500, 1700) becomes (460, 100).
            val event = MotionEvent.obtain(ev)
            event.setLocation(
                ev.x - position[0],
                ev.y - position[1],
            )
            v.findViewById<ConstraintLayout>(ViewIds.layoutBottomContent).dispatchTouchEvent(event)
            true
        } else {
            false
        }
    }

    fun showMessage(message: Message) {
        // Delivery to the screen goes through the observer registered in onViewCreated.
        liveData.resolve(message)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        liveData.observeResult(this, object : ResultObserver<Message> {
            override fun getRequestCode(): Int = 3

            override fun onChanged(t: Message?): Boolean {
                // Returns false when the view is already gone and true otherwise, even for a null
                // message, which is skipped.
                val v = this@NotifyFragmentDialog.view ?: return false

                if (t != null) {
                    // The single-element list amounts to one onMessageChanged call on this
                    // fragment.
                    listOf(Pair(this@NotifyFragmentDialog, t)).forEach {
                        it.first.apply {
                            onMessageChanged(message = it.second, v = v)
                        }
                    }
                }
                return true
            }
        })
        view.findViewById<View>(ViewIds.btnNotifyBottomViewCart).setOnClickListener(this)
        // Bottom padding lifts the bottom banner above the host's bottom content: dp_60 in
        // MainActivity, dp_12 elsewhere.
        view.findViewById<FrameLayout>(ViewIds.layoutBottom)
            .setPadding(0, 0, 0, marginBottom)
    }

    /**
     * Clicks reach this only through dispatchTouchIfInside. Opening the cart cancels the pending
     * auto-hide and slides the bottom banner out at once.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnNotifyBottomViewCart -> {
                CartFragment.startCart(context)
                handler.removeCallbacks(hideBottomRunnable)
                hideBottomRunnable.run()
            }
        }
    }

    private fun onMessageChanged(message: Message, v: View) {
        when (message) {
            is TopMessage -> {
                run {
                    val view = v.findViewById<FrameLayout>(ViewIds.txtNotifyTop)
                    // The tag holds the last bound message, and != uses equals. A repeated
                    // identical message skips rebinding but still re-shows the banner and restarts
                    // its timer. For example, the same TopMessage sent at 0 s and 4 s hides at 9
                    // s.
                    if (view.getTag(R.id.id_for_item_reference) != message) {
                        (v.findViewById<FrameLayout>(ViewIds.txtNotifyTop)).setTag(
                            R.id.id_for_item_reference, message
                        )
                        (v.findViewById<TextView>(ViewIds.txtTopViewMessage)).text = message.message
                        (v.findViewById<FrameLayout>(ViewIds.txtNotifyTop)).setBackgroundResource(
                            message.backgroundRes
                        )
                    }
                    showTop(view)
                    handler.removeCallbacks(hideTopRunnable)
                    // Rescheduled on every message, so the banner hides 5 seconds after the latest
                    // top message.
                    handler.postDelayed(hideTopRunnable, 5000L)
                }
            }
            is BottomMessage -> {
                run {
                    val view = v.findViewById<FrameLayout>(ViewIds.layoutBottom)
                    if (view.getTag(R.id.id_for_item_reference) != message) {
                        view.setTag(R.id.id_for_item_reference, message)
                        (v.findViewById<Group>(ViewIds.gNotifyBottomView)).visibility =
                                if (message.isGroupVisible) View.VISIBLE else View.GONE
                        // The start icon is VISIBLE when its flag is set. Otherwise it is
                        // INVISIBLE, still taking space, when only the end icon shows, and GONE
                        // when neither shows.
                        v.findViewById<ImageView>(ViewIds.imgNotifyStartIcon).visibility =
                                if (message.isStartIconVisible) View.VISIBLE else {
                                    if (message.isEndIconVisible) View.INVISIBLE
                                    else View.GONE
                                }
                        v.findViewById<ImageView>(ViewIds.imgNotifyEndIcon).visibility =
                                if (message.isEndIconVisible) View.VISIBLE else View.GONE
                        (v.findViewById<Group>(ViewIds.gNotifyBottomView))
                            .updatePreLayout(v.findViewById<ConstraintLayout>(ViewIds.layoutBottomContent))
                        // The colour resource is resolved against the view's context before it is
                        // applied.
                        v.findViewById<TextView>(ViewIds.txtNotifyBottomViewCart).setTextColor(
                            ContextCompat.getColor(
                                v.context, message.textColor
                            )
                        )
                        v.findViewById<TextView>(ViewIds.txtNotifyBottomViewCart).text = message.message
                        v.findViewById<ConstraintLayout>(ViewIds.layoutBottomContent).setBackgroundResource(
                            message.backgroundRes
                        )
                    }
                    showBottom(view)
                    handler.removeCallbacks(hideBottomRunnable)
                    // The bottom banner auto-hides 3 seconds after the latest bottom message.
                    handler.postDelayed(hideBottomRunnable, 3000L)
                }
            }
            is HideMessage -> {
                // Runs the hide now instead of waiting for the timer; this does nothing if the
                // banner is not visible.
                handler.removeCallbacks(hideBottomRunnable)
                hideBottomRunnable.run()
            }
        }
    }

    private fun showBottom(bottomView: View) {
        // The decor view is shown every time. The slide-up animation runs only on a change from
        // not visible, so repeated messages don't replay it.
        showWindow()
        if (bottomView.visibility != View.VISIBLE) {
            bottomView.visibility = View.VISIBLE
            bottomView.startAnimation(
                AnimationUtils.loadAnimation(
                    bottomView.context, R.anim.view_slide_up_from_bottom
                )
            )
        }
    }

    private fun showTop(topView: View) {
        showWindow()
        // Applies the shared status-bar measurement as top padding, touching the view only when
        // the value has changed.
        if (topView.paddingTop != topPadding) {
            with(topView) {
                setPadding(paddingLeft, topPadding, paddingRight, paddingBottom)
            }
        }
        if (topView.visibility != View.VISIBLE) {
            topView.visibility = View.VISIBLE

            // Added only when the banner first appears; slideOutTop clears it once the slide-out
            // ends.
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            topView.startAnimation(
                AnimationUtils.loadAnimation(
                    topView.context, R.anim.view_slide_down_from_top
                )
            )
        }
    }

    private fun slideOutTop(topView: View) {
        // Skipped if the banner is already hidden. Visibility becomes GONE only in onAnimationEnd,
        // so the banner stays drawn while it slides away.
        if (topView.visibility == View.VISIBLE) {
            val hideAnimation = AnimationUtils.loadAnimation(
                topView.context, R.anim.view_slide_up_to_top
            )
            hideAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}

                override fun onAnimationEnd(animation: Animation?) {
                    topView.visibility = View.GONE
                    dialog?.window?.clearFlags(
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    )
                    // This hides the whole decor view, whatever state the bottom banner is in.
                    hideWindow()
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
            topView.startAnimation(hideAnimation)
        }
    }

    private fun slideOutRight(bottomView: View) {
        if (bottomView.visibility == View.VISIBLE) {
            val hideAnimation = AnimationUtils.loadAnimation(
                bottomView.context, R.anim.view_slide_right_to_right
            )
            hideAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}

                override fun onAnimationEnd(animation: Animation?) {
                    // As with the top banner, the view becomes GONE only after the animation and
                    // the whole decor view is then hidden.
                    bottomView.visibility = View.GONE
                    hideWindow()
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
            bottomView.startAnimation(hideAnimation)
        }
    }

    private fun showWindow() {
        // Toggling decor visibility keeps the fragment attached and reusable instead of dismissing
        // it.
        dialog?.window?.decorView?.visibility = View.VISIBLE
    }

    private fun hideWindow() {
        dialog?.window?.decorView?.visibility = View.INVISIBLE
    }

    companion object {
        private const val MARGIN_BOTTOM: String = "MARGIN_BOTTOM"

        /**
         * Static, so the measurement is shared by every instance. Both setHeightFromWindow callers
         * overwrite it, and it stays 0 until a status bar view is found.
         */
        private var topPadding: Int = 0

        /**
         * When no view is returned, topPadding keeps its previous value.
         */
        private fun setHeightFromWindow(window: Window, margin: Int) {
            val view = app.ext.StatusBarUtils.findStatusBarView(window, margin)
            if (view != null) {
                val height = view.height
                topPadding = height
            }
        }

        private fun canShowNotify(activity: app.core.base.BaseActivity): Boolean {
            // A null viewModel counts as not authenticated because of the != true check.
            if (activity.viewModel?.isAuthenticated() != true) return false
            if (activity is com.sylatra.presentation.activity.first.FirstActivity) return false
            // Besides deciding, this refreshes topPadding from the activity's own window before
            // any dialog exists.
            val margin = activity.resources.getDimension(R.dimen.dp_100).toInt()
            // measure the top padding from the activity window
            activity.window?.also { window ->
                setHeightFromWindow(window, margin)
            }
            return true
        }

        /**
         * Returns null when notifications are not allowed or no fragment manager exists. Otherwise
         * it returns the fragment already under the fixed tag, or shows a new one with the bottom
         * margin in its arguments.
         */
        fun getOrCreate(activity: app.core.base.BaseActivity): NotifyFragmentDialog? {
            if (!canShowNotify(activity)) return null
            val fragmentManager = activity.supportFragmentManager ?: return null

            val fragment = fragmentManager.findFragmentByTag(
                "NotifyFragmentDialog"
            )
            // A fragment of another type under this tag is treated as absent, and a new one is
            // shown under the same tag.
            var dialogFragment = fragment as? NotifyFragmentDialog
            if (dialogFragment == null) {
                val margin = if (activity is MainActivity) {
                    activity.resources.getDimension(R.dimen.dp_60).toInt()
                } else {
                    activity.resources.getDimension(R.dimen.dp_12).toInt()
                }
                val arguments = Bundle()
                arguments.putInt(MARGIN_BOTTOM, margin)
                dialogFragment = NotifyFragmentDialog()
                dialogFragment.show(fragmentManager, "NotifyFragmentDialog")
                // Set after show(); the show transaction is committed asynchronously, and
                // marginBottom expects the arguments to be present when onViewCreated first reads
                // them.
                dialogFragment.setArguments(arguments)
            }
            return dialogFragment
        }
    }
}
