package app.viewmodel

import app.query.GetBrivinixBoxScheduleQuery
import x1.k_2

/**
 * Throws NullPointerException when the data or brivinixBoxSchedule3 is null; never returns null.
 */
internal object ExtractNonNullItem :
    Function1<k_2<GetBrivinixBoxScheduleQuery.Data>, GetBrivinixBoxScheduleQuery.BrivinixBoxSchedule> {
    override fun invoke(response: k_2<GetBrivinixBoxScheduleQuery.Data>): GetBrivinixBoxScheduleQuery.BrivinixBoxSchedule {
        return response.b()?.brivinixBoxSchedule3!!
    }
}
