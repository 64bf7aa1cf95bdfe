/*
 * Each call returns a new, empty MutableLiveData for DeliveryTimeViewModel.Result values.
 */
package app.schedule

import androidx.lifecycle.MutableLiveData

internal object ScheduleLiveData : () -> MutableLiveData<DeliveryTimeViewModel.Result> {
    override fun invoke(): MutableLiveData<DeliveryTimeViewModel.Result> = MutableLiveData()
}
