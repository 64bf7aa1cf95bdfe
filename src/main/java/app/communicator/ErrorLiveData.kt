package app.communicator

import com.norvonor.lib.app.ResolvableLiveData

/**
 * Error channel carrying Throwable values through ResolvableLiveData.
 */
class ErrorLiveData : ResolvableLiveData<Throwable>() {

    /**
     * Sends a notice (such as ScheduleUpdatedMessage) down the same channel as errors; the screen
     * observing it decides how to show it.
     */
    fun showMessage(message: Throwable) = resolve(message)
}
