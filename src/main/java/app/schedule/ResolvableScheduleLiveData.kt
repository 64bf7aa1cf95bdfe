/*
 * Each call returns a new, empty ResolvableLiveData for DeliveryTimeFragment.ScheduleEvent values.
 */
package app.schedule

import com.norvonor.lib.app.ResolvableLiveData

internal object ResolvableScheduleLiveData : () -> ResolvableLiveData<DeliveryTimeFragment.ScheduleEvent> {
    override fun invoke(): ResolvableLiveData<DeliveryTimeFragment.ScheduleEvent> = ResolvableLiveData()
}
