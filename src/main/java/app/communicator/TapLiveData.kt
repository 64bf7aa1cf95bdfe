/*
 * Dismisses the keyboard when the user single-taps outside input fields. createTapListener builds
 * a TapDetector, which observes TapLiveData as a ResultObserver and feeds each MotionEvent to a
 * GestureDetector. On a single tap up, it checks the tap against the edit texts of the given forms
 * and against the registered tap targets. Only if no visible one contains the tap does it hide the
 * keyboard from the fragment's view and report the tap as consumed.
 */
package app.communicator

import android.graphics.RectF
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import app.ext.hideKeyboard
import com.norvonor.lib.app.ResolvableLiveData
import com.norvonor.lib.app.ResultObserver
import form.validation.ReceiverAddInput
import java.lang.ref.WeakReference

class TapLiveData : ResolvableLiveData<MotionEvent>() {

    interface TapListener : ResultObserver<MotionEvent> {
        fun addTapTarget(view: View)
    }

    /**
     * The forms are fixed at creation; tap targets can be added afterwards through addTapTarget.
     */
    fun createTapListener(fragment: Fragment, requestCode: Int, vararg forms: ReceiverAddInput): TapListener {
        return TapDetector(requestCode, fragment, forms)
    }

    private class TapDetector(private val requestCode: Int, private val fragment: Fragment, private val forms: Array<out ReceiverAddInput>) :
        GestureDetector.SimpleOnGestureListener(), TapListener {
        /**
         * The detector takes the fragment's context at construction, so the listener should be
         * created once the fragment has a context.
         */
        private val detector = GestureDetector(fragment.context, this)
        /**
         * Views are held weakly; a collected view returns null from get and is skipped, though its
         * entry stays in the list.
         */
        private val tapTargets = ArrayList<WeakReference<View>>()

        override fun getRequestCode() = requestCode
        override fun addTapTarget(view: View) {
            tapTargets.add(WeakReference(view))
        }

        /**
         * A null event returns false; otherwise the gesture detector's result is returned, which
         * reflects onSingleTapUp for a tap.
         */
        override fun onChanged(event: MotionEvent?): Boolean {
            return event?.let { detector.onTouchEvent(event) } ?: false
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // With no fragment view there is nothing to hide the keyboard from, so the tap is left
            // unhandled.
            val view = fragment.view ?: return false

            // Check if attached input field is touched.
            forms.forEach { form ->
                form.getEditText()?.let { editText ->
                    if (editText.visibility == View.VISIBLE && form.isEnabledInput()) {
                        val location = IntArray(2) { 0 }
                        editText.getLocationOnScreen(location)
                        val view2DPoint = location.map { it.toFloat() }
                        // Screen-space bounds: a field at (100, 400) sized 300 by 50 spans x 100
                        // to 400 and y 400 to 450, so a tap at (150, 420) falls inside.
                        val rect = RectF(view2DPoint[0], view2DPoint[1], view2DPoint[0] + editText.width, view2DPoint[1] + editText.height)
                        if (rect.contains(e.x, e.y)) return false
                    }
                }
            }

            // Same containment test as for the form fields, applied to each still-referenced
            // visible tap target.
            tapTargets.forEach { tapTarget ->
                tapTarget.get()?.let { tapTarget ->
                    if (tapTarget.visibility == View.VISIBLE) {
                        val location = IntArray(2) { 0 }
                        tapTarget.getLocationOnScreen(location)
                        val view2DPoint = location.map { it.toFloat() }
                        val rect =
                            RectF(view2DPoint[0], view2DPoint[1], view2DPoint[0] + tapTarget.width, view2DPoint[1] + tapTarget.height)
                        if (rect.contains(e.x, e.y)) return false
                    }
                }
            }

            // Reached only when no field or target contains the tap.
            view.hideKeyboard()
            return true
        }
    }
}
