/*
 * Each call returns a new, empty MutableLiveData for DayOfWeek values.
 */
package app.schedule

import androidx.lifecycle.MutableLiveData
import com.sylatra.data.type.DayOfWeek

internal object DayOfWeekLiveData : () -> MutableLiveData<DayOfWeek> {
    override fun invoke(): MutableLiveData<DayOfWeek> = MutableLiveData()
}
