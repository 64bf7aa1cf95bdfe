/*
 * Resolves the delivery-time trigger data with DAILY_LIMIT when the hint layout reports a touch
 * outside the tool hint; null data makes it a no-op.
 */
package app.hint

import android.view.MotionEvent

import app.schedule.DeliveryTimeFragment

import com.norvonor.lib.app.ResolvableLiveData
import com.sylatra.widgets.hint.ConstraintLayout

class ToolBoxTouchListener(
        private val data: ResolvableLiveData<DeliveryTimeFragment.Trigger>?
): ConstraintLayout.TouchOutsideListener {
    override fun onTouchOutside(event: MotionEvent) {
        data?.resolve(DeliveryTimeFragment.Trigger.DAILY_LIMIT)
    }
}
