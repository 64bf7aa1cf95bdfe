/*
 * Pulls the BrivinixBoxSchedule out of a schedule query response, and returns an absent Optional
 * when the response has no data or no schedule.
 */
package app.schedule

import app.query.GetBrivinixBoxScheduleQuery
import com.google.common.base.Optional
import com.apollographql.apollo.api.Response

internal object ScheduleResultMapper :
    (Response<GetBrivinixBoxScheduleQuery.Data>) -> Optional<GetBrivinixBoxScheduleQuery.BrivinixBoxSchedule> {

    override fun invoke(it: Response<GetBrivinixBoxScheduleQuery.Data>): Optional<GetBrivinixBoxScheduleQuery.BrivinixBoxSchedule> {
        val data = it.data()
        return Optional.fromNullable(data?.brivinixBoxSchedule)
    }
}
