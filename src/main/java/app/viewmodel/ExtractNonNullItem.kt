package app.viewmodel

import app.query.GetBrivinixBoxScheduleQuery
import com.apollographql.apollo.api.Response

/**
 * Throws NullPointerException when the data or brivinixBoxSchedule3 is null; never returns null.
 */
internal object ExtractNonNullItem :
    Function1<Response<GetBrivinixBoxScheduleQuery.Data>, GetBrivinixBoxScheduleQuery.BrivinixBoxSchedule> {
    override fun invoke(response: Response<GetBrivinixBoxScheduleQuery.Data>): GetBrivinixBoxScheduleQuery.BrivinixBoxSchedule {
        return response.data()?.brivinixBoxSchedule!!
    }
}
