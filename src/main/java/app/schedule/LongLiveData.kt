/*
 * Each call returns a new MutableLiveData<Long> that holds no value yet.
 */
package app.schedule

import androidx.lifecycle.MutableLiveData

internal object LongLiveData : () -> MutableLiveData<Long> {
    override fun invoke(): MutableLiveData<Long> = MutableLiveData()
}
