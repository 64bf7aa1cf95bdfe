/*
 * Returns the activity-scoped CartViewModel as a CartFragment.CartView, so repeated calls for one
 * activity share an instance.
 */
package cart

import androidx.lifecycle.ViewModelProviders
import app.core.base.BaseActivity

abstract class CartViewModelProvider {
    companion object {
        @JvmStatic
        fun viewModelOf(activity: BaseActivity): CartFragment.CartView {
            return ViewModelProviders.of(activity).get(CartViewModel::class.java) as CartFragment.CartView
        }
    }
}
