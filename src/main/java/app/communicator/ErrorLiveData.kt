package app.communicator

import com.norvonor.lib.app.ResolvableLiveData

/**
 * Error channel carrying Throwable values through ResolvableLiveData.
 */
class ErrorLiveData : ResolvableLiveData<Throwable>()
