/*
 * Creates a new TriggerLiveData on each call, using its no-argument constructor.
 */
package app.viewmodel

import app.trigger.TriggerLiveData

internal object NewObjectFactory : Function0<TriggerLiveData> {
    override fun invoke(): TriggerLiveData {
        return TriggerLiveData()
    }
}
