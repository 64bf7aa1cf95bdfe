/*
 * Fixes ResolvableLiveData to Trigger values and adds no members of its own.
 */
package app.trigger

import com.norvonor.lib.app.ResolvableLiveData

class TriggerLiveData : ResolvableLiveData<Trigger>()
