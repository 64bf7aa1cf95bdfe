package app.schedule

import app.query.GetBrivinixBoxScheduleQuery
import com.google.common.base.Optional
import x1.k_2

internal object ScheduleResultMapper :
    (k_2<GetBrivinixBoxScheduleQuery.Data>) -> Optional<GetBrivinixBoxScheduleQuery.BrivinixBoxSchedule> {

    override fun invoke(it: k_2<GetBrivinixBoxScheduleQuery.Data>): Optional<GetBrivinixBoxScheduleQuery.BrivinixBoxSchedule> {
        val data = it.b()
        // Missing data is wrapped rather than thrown, so callers check presence.
        return Optional.b(data?.brivinixBoxSchedule())
    }
}
