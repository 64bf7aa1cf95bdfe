/*
 * Supplies a new, empty MutableLiveData of Boolean on every call.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData

internal object BooleanLiveDataProvider : Function0<MutableLiveData<Boolean>> {
    override fun invoke(): MutableLiveData<Boolean> {
        return MutableLiveData()
    }
}
