/*
 * Supplies the empty MutableLiveData, with no initial value, behind CheckoutRepository's loading
 * flag.
 */
package app.cart

import androidx.lifecycle.MutableLiveData

object LoadingStateFactory : () -> MutableLiveData<Boolean> {
    override fun invoke(): MutableLiveData<Boolean> {
        return MutableLiveData()
    }
}
