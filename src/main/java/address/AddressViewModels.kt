/*
 * Gets the GeocodeViewModel scoped to the given fragment from the supplied factory and returns it
 * as that fragment's GeocodingService type.
 */
package address

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

abstract class AddressViewModels {
    companion object AddressViewModelFactory {
        @JvmStatic
        fun getViewModel(viewModelFactory: ViewModelProvider.Factory, fragment: AddressAddFragment): AddressAddFragment.GeocodingService {
            return ViewModelProviders
                    .of(fragment, viewModelFactory)
                    .get(GeocodeViewModel::class.java)
        }
    }
}
