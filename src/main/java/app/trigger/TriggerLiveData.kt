package app.trigger

import flexible.lifecycle.ResolvableLiveData

/**
 * Live data carrying Trigger objects; comparisons between emitted triggers use Trigger's
 * class-and-value equality.
 */
class TriggerLiveData : ResolvableLiveData<Trigger>()
