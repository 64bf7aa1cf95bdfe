/*
 * Extension functions that give the schedule code short names for the picked schedule, the
 * subscription input builder, the update mutation builder, the sending call, the live data value
 * and the screen's touch events. A caller reads the type and slots from a DeliveryScheduleInput,
 * copies them with the schedule id into a BrivinixBoxSubscriptionInput builder, puts the built
 * input into the update mutation and sends it with updateSchedule. Each function only forwards its
 * argument and adds no state or checks.
 */
package app.schedule

import app.prefs.ApolloWrapper
import app.query.UpdateBrivinixBoxScheduleMutation
import com.norvonor.lib.app.ResolvableLiveData
import com.sylatra.data.type.BrivinixBoxScheduleType
import com.sylatra.data.type.BrivinixBoxSubscriptionInput
import com.sylatra.data.type.DeliveryScheduleInput
import com.sylatra.data.type.TimeSlotInput

// The schedule the user picked and the update sent for it, under the names the schedule code uses.

/** Once or every week. */
internal fun DeliveryScheduleInput.type(): BrivinixBoxScheduleType? = scheduleType

/** The picked delivery slots. */
internal fun DeliveryScheduleInput.value(): List<TimeSlotInput>? = deliveryTimeSettings

/**
 * Copies the picked slots into the subscription input; a null list is passed on to
 * deliveryTimeSettings as it is.
 */
internal fun BrivinixBoxSubscriptionInput.BrivinixBoxSubscriptionInputBuilder.value(slots: List<TimeSlotInput>?) =
    deliveryTimeSettings(slots)

/**
 * Sets once or weekly on the input, beside value(slots) and scheduleId, before the input is built.
 */
internal fun BrivinixBoxSubscriptionInput.BrivinixBoxSubscriptionInputBuilder.type(type: BrivinixBoxScheduleType?) =
    scheduleType(type)

/** The schedule to update is named by its id. */
internal fun BrivinixBoxSubscriptionInput.BrivinixBoxSubscriptionInputBuilder.scheduleId(id: String) = id(id)

/**
 * Puts the built subscription input into the update mutation, which updateSchedule then sends.
 */
internal fun UpdateBrivinixBoxScheduleMutation.Builder.input(input: BrivinixBoxSubscriptionInput) =
    brivinixBoxSchedule(input)

/** Sends a schedule update to the server. */
internal fun ApolloWrapper.updateSchedule(mutation: UpdateBrivinixBoxScheduleMutation) = mutate(mutation)

/** The value handed over under a name, or null when none is (still) there. */
internal fun <T> ResolvableLiveData<T>.get(): T? = value

/**
 * What the delivery-time dialog highlights against: the touches on the host screen, which end the
 * hints shown over the dialog.
 */
internal fun app.core.base.BaseActivity.ScreenViewModel.getHighlight() = getTouchEvents()
