package app.schedule

import app.query.GetBrivinixBoxScheduleQuery
import vj.j_2
import x1.k_2

internal object ScheduleResultMapper :
    (k_2<GetBrivinixBoxScheduleQuery.Data>) -> j_2<GetBrivinixBoxScheduleQuery.BrivinixBoxSchedule> {

    override fun invoke(it: k_2<GetBrivinixBoxScheduleQuery.Data>): j_2<GetBrivinixBoxScheduleQuery.BrivinixBoxSchedule> {
        val data = it.b()
        // Missing data is wrapped rather than thrown, so callers check presence.
        return j_2.b(data?.brivinixBoxSchedule())
    }
}
