/*
 * A ViewModel that runs geocoding lookups through the repository and passes either the location or
 * the error to the caller's callback. Its subscription is disposed when the ViewModel is cleared.
 */
package address

import androidx.lifecycle.ViewModel
import app.model.MapLocation
import com.sylatra.domain.CheckoutRepository
import io.reactivex.disposables.Disposable

class GeocodeViewModel(
        private val useCase: CheckoutRepository)
    : ViewModel(), AddressAddFragment.GeocodingService {


    /**
     * Holds only the subscription from the latest geocode call.
     */
    private var disposable: Disposable? = null

    override fun geocode(address: String, latLng: Double, longLat: Double, apiKey: String, callback: (location: MapLocation?, exception: Throwable?) -> Unit) {
        disposable = useCase.getLocation(address, latLng, longLat, apiKey)
                .subscribe({
                    callback(it, null)
                }, { e ->
                    callback(null, e)
                })
    }

    override fun onCleared() {
        // The local copy lets the compiler smart-cast the mutable property to non-null.
        val disposable = disposable

        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose()
        }
    }
}
