/*
 * Each call returns a new MutableLiveData<Boolean> that starts with no value.
 */
package app.schedule

import androidx.lifecycle.MutableLiveData

internal object IsRefreshingLiveData : () -> MutableLiveData<Boolean> {
    override fun invoke(): MutableLiveData<Boolean> = MutableLiveData()
}
