package day

import com.sylatra.data.type.DayOfWeek

/**
 * One day tab of the delivery schedule: the weekday whose time blocks its page lists.
 */
data class DayItem(val dayOfWeek: DayOfWeek)
