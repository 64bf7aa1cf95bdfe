/*
 * Resolves the delivery-time trigger data with CONFIRMED whenever the hint layout reports a touch
 * outside its hint; with null data the touch is ignored.
 */
package app.hint

import android.view.MotionEvent

import app.schedule.DeliveryTimeFragment

import com.norvonor.lib.app.ResolvableLiveData
import com.sylatra.widgets.hint.ConstraintLayout

class BoxTypeTouchListener(
        private val data: ResolvableLiveData<DeliveryTimeFragment.Trigger>?
): ConstraintLayout.TouchOutsideListener {
    override fun onTouchOutside(event: MotionEvent) {
        data?.resolve(DeliveryTimeFragment.Trigger.CONFIRMED)
    }
}
