/*
 * Applies a chosen delivery schedule option to a DeliveryTimeViewModel.Result inside a reactive
 * chain. For a REPEAT option it sends an update mutation through the view model's schedule
 * service. It then stores the returned schedule in the view model's schedule store twice: as a
 * BrivinixBoxScheduleInfo row and as JSON. Other option types pass the result on at once. In both
 * cases the same Result instance comes back, with note cleared and done showing whether the update
 * was stored.
 */
package app.schedule

import com.sylatra.data.type.DeliveryScheduleInput as BrivinixBoxScheduleInput
import com.sylatra.data.type.BrivinixBoxScheduleType
import com.sylatra.data.type.BrivinixBoxSubscriptionInput as UpdateBrivinixBoxScheduleInput
import com.google.gson.Gson
import app.model.product.BrivinixBoxScheduleInfo as BoxScheduleStock
import io.reactivex.Single
import io.reactivex.SingleSource
import product.ProductVariantFragment
import app.query.UpdateBrivinixBoxScheduleMutation
import java.util.concurrent.atomic.AtomicReference

internal class ScheduleRepeatUpdate(
    private val option: BrivinixBoxScheduleInput,
    private val repeatScheduled: AtomicReference<Boolean?>,
    private val date: Long,
    private val viewModel: DeliveryTimeViewModel,
    private val variant: ProductVariantFragment.ProductVariant
) : (DeliveryTimeViewModel.Result) -> SingleSource<out DeliveryTimeViewModel.Result> {

    override fun invoke(result: DeliveryTimeViewModel.Result): SingleSource<out DeliveryTimeViewModel.Result> {
        // These are reset before branching, so a non-repeat option passes on done false and no
        // note.
        result.note = null
        result.done = false
        val single: Single<DeliveryTimeViewModel.Result>
        // Only repeating schedules are sent to the server; others pass through unchanged.
        if (option.type() == BrivinixBoxScheduleType.REPEAT) {
            // The flag is set before the request is sent, so the shared reference reads true even
            // if the update later fails.
            repeatScheduled.set(true)
            // The option's value and type are copied, and the constructor's date is sent as the
            // input's quantity.
            val builder = UpdateBrivinixBoxScheduleInput.builder()
                .value(option.value())
                .quantity(date)
                .type(option.type())
            // result.scheduleId must be set, because a null throws here before any request is
            // built.
            val input = builder.scheduleId(result.scheduleId!!).build()
            val mutation = UpdateBrivinixBoxScheduleMutation.builder().input(input).build()
            // A response without updateBrivinixBoxSchedule makes the first map return null, which
            // RxJava 2 turns into an error instead of an emission.
            single = viewModel.scheduleService.updateSchedule(mutation)
                .map<UpdateBrivinixBoxScheduleMutation.UpdateBrivinixBoxSchedule> { it.data()?.updateBrivinixBoxSchedule() }
                .map { schedule ->
                    val stockRepository = viewModel.scheduleStore
                    val scheduleId = schedule.id()
                    val variantId = variant.id()
                    val type = schedule.type()
                    val status = schedule.status()
                    val active = schedule.active()
                    // The stock row takes its variant id from the constructor's variant, not from
                    // the server response.
                    stockRepository.insertScheduleItems(
                        mutableListOf(BoxScheduleStock(scheduleId, active, variantId, type, status))
                    )
                    val variantKey = schedule.productVariant()?.id()
                    val json = Gson().toJson(schedule)
                    // The JSON copy is keyed by the response's product variant id and is skipped
                    // when the response has none.
                    if (variantKey != null) {
                        viewModel.scheduleStore.saveScheduleJson(variantKey, json)
                    }
                    result.done = true
                    result
                }
        } else {
            single = Single.just(result)
        }
        return single
    }
}
