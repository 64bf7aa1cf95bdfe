/*
 * Merges a fetched BrivinixBoxSchedule into the current DeliveryTimeViewModel.Result that the
 * mapper holds. Id, type and status come from the server. Reserved count and price come from the
 * schedule's variant fragment when it is present. Schedule data, time blocks, remaining count and
 * quantity are carried over from current.
 */
package app.schedule

import androidx.collection.ArrayMap
import com.sylatra.data.type.DayOfWeek
import ext.VariantPricing
import ext.reservedCount
import app.query.GetBrivinixBoxScheduleQuery
import com.google.common.base.Optional

internal class ScheduleUpdateMapper(
    private val current: DeliveryTimeViewModel.Result
) : (Optional<GetBrivinixBoxScheduleQuery.BrivinixBoxSchedule>) -> DeliveryTimeViewModel.Result {

    override fun invoke(it: Optional<GetBrivinixBoxScheduleQuery.BrivinixBoxSchedule>): DeliveryTimeViewModel.Result {
        val updated: DeliveryTimeViewModel.Result?
        if (it.isPresent()) {
            val schedule = it.get()
            val scheduleId = schedule.id()
            val type = schedule.type()
            val status = schedule.status()
            val scheduleData = current.scheduleData
            val timeBlocks: Map<DayOfWeek, ArrayList<GetBrivinixBoxScheduleQuery.TimeBlock>> =
                current.scheduleSettings ?: ArrayMap()
            // With no variant fragment, both values fall back to current: reserved to
            // current.reserved and price to current.totalCount. For example, a schedule with no
            // productVariant keeps those two numbers unchanged.
            val reserved = schedule.productVariant()?.fragments()?.brivinixBoxVariant()?.reservedCount ?: current.reserved
            val amount = current.remainingCount
            val variant = schedule.productVariant()?.fragments()?.brivinixBoxVariant()
            val price = if (variant != null) {
                VariantPricing.price(variant)
            } else {
                current.totalCount
            }
            val date = current.quantity
            // Result's equals then decides whether this new instance or current is returned.
            updated = DeliveryTimeViewModel.Result(
                scheduleId, scheduleData, timeBlocks, type, status, price, amount, reserved, date
            )
        } else {
            updated = null
        }
        // Keep the current instance when the server returned nothing new.
        return if (updated == null || updated == current) current else updated
    }
}
