package app.worker

import com.norvonor.lib.app.ResolvableLiveData
import androidx.work.WorkRequest

/**
 * Holds resolvable results whose value type is WorkRequest.
 */
class ResultLiveData : ResolvableLiveData<WorkRequest>()
