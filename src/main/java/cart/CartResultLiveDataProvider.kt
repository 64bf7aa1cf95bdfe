/*
 * Supplies a new, empty MutableLiveData of cart fragment status on every call.
 */
package cart

import androidx.lifecycle.MutableLiveData

internal object CartResultLiveDataProvider : () -> MutableLiveData<CartFragment.Status> {
    override fun invoke(): MutableLiveData<CartFragment.Status> {
        return MutableLiveData()
    }
}
