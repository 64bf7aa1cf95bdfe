package app.worker

import com.norvonor.lib.app.ResolvableLiveData
import g1.v_2

/**
 * Holds resolvable results whose value type is v_2.
 */
class ResultLiveData : ResolvableLiveData<v_2>()
