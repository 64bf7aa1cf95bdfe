/*
 * Wraps dayLimit in the same nested shape a query fragment has, reached through
 * fragments().scheduleFields().dayLimit().
 */
package app.core.base

import app.model2.ProductSmallModel

/**
 * A product's repurchase schedule as showRecommendation reads it: the recommendation waits until
 * dayLimit days have passed since the last sync.
 */
class ProductSchedule(private val fragments: Fragments) {

    fun fragments(): Fragments = fragments

    class Fragments(private val scheduleFields: ScheduleFields) {
        fun scheduleFields(): ScheduleFields = scheduleFields
    }

    /**
     * No check is made on the value; zero or a negative limit is kept as given.
     */
    class ScheduleFields(private val dayLimit: Long) {
        fun dayLimit(): Long = dayLimit
    }
}

/**
 * The product queries (the ProductSmallModel fragment) select no schedule, so a product read from
 * the server carries none, and the recommendation opens without a day limit.
 */
internal fun ProductSmallModel.schedule(): ProductSchedule? = null
