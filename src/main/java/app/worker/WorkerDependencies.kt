/*
 * Gives workers the trigger and the API repository, both resolved lazily through Dagger.
 */
package app.worker

import app.api.ApiRepository
import app.trigger.TriggerLiveData

class WorkerDependencies(val trigger: dagger.Lazy<TriggerLiveData>, private val remote: dagger.Lazy<ApiRepository>)
