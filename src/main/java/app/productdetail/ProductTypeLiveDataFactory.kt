/*
 * Function object creating a new, empty MutableLiveData for a ProductType on each call.
 */
package app.productdetail

import androidx.lifecycle.MutableLiveData
import com.sylatra.data.type.ProductType

object ProductTypeLiveDataFactory : () -> MutableLiveData<ProductType> {
    override fun invoke(): MutableLiveData<ProductType> = MutableLiveData()
}
