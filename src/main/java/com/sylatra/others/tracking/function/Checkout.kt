/*
 * Collects checkout analytics fields in a Bundle through small setters and readies them for track
 * with a step. Only the Bundle is parcelled, so the step and any pending lookup are lost across a
 * Parcel. track(step, localDataSource) records the step. When customer_id is missing and a data
 * source is given, it first loads the user asynchronously, stores customer_id and only then calls
 * the no-arg track, whose body is empty.
 */
package com.sylatra.others.tracking.function

import android.os.Bundle
import android.os.Parcel
import app.prefs.LocalDataSource
import app.query.GetBrivinixBoxScheduleQuery
import com.sylatra.data.type.DayOfWeek
import com.sylatra.data.type.DeliveryScheduleInput
import com.sylatra.data.type.BrivinixBoxScheduleType
import com.sylatra.others.tracking.TrackingFunction
import java.util.Optional
import io.reactivex.disposables.Disposable
import io.reactivex.Single
import app.rx.SchedulerProvider

internal class Checkout : TrackingFunction() {
    private var data: Bundle = Bundle()
    private var step: Step = Step.CreateCheckout
    private var disposable: Disposable? = null

    fun addressId(id: String) = data.putString("address_id", id)

    fun brivinixBoxQuantity(quantity: Long) = data.putLong("quantity", quantity)

    fun brivinixBoxSchedule(
        oldTime: Map<DayOfWeek, List<GetBrivinixBoxScheduleQuery.TimeBlock>>,
        newTime: DeliveryScheduleInput
    ) {
        data.putString("old_time", oldTime.toString())
        data.putString("new_time", newTime.deliveryTimeSettings.toString())
    }

    fun orderId(orderId: String?) = data.putString("order_id", orderId)

    fun paymentMethod(method: String) = data.putString("payment_method", method)

    fun productId(productId: String) = data.putString("product_id", productId)

    override fun readFrom(parcel: Parcel) {
        // A null bundle leaves the current data in place.
        data = parcel.readBundle(Checkout::class.java.classLoader)
            ?: this@Checkout.data
    }

    override fun track() {}

    override fun writeTo(parcel: Parcel, flags: Int) = parcel.writeBundle(data)

    fun track(step: Checkout.Step, localDataSource: LocalDataSource? = null) {
        // Disposes any earlier lookup that is still running, so a quick second call replaces the
        // first instead of racing it.
        disposable?.takeUnless { it.isDisposed() }?.dispose()

        if (!data.containsKey("customer_id") && localDataSource != null) {
            this.step = step

            // Optional wraps userInfo because an RxJava Single may not emit null. An absent user,
            // or any error swallowed by the empty handler, means no customer_id is stored and
            // track is not called.
            disposable = Single.fromCallable { Optional.ofNullable(localDataSource.userInfo) }
                .subscribeOn(SchedulerProvider.defaultScheduler())
                .observeOn(SchedulerProvider.defaultScheduler())
                .subscribe({
                    if (it.isPresent()) {
                        data.putString("customer_id", it.get().customerId)
                        track()
                    }
                }, {})
        } else {
            this.step = step

            track()
        }
    }

    fun brivinixBoxSchedule(schedule: DeliveryScheduleInput) {
        data.putBoolean("is_schedule", schedule.scheduleType == BrivinixBoxScheduleType.REPEAT)
        data.putString("delivery_time", schedule.deliveryTimeSettings.toString())
    }

    enum class Step {
        CreateCheckout, SelectAddress, SelectPaymentMethod, Success;
    }
}
