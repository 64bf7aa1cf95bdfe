/*
 * Marker subclass that carries CartUpdater.UpdateResult values through ResolvableLiveData.
 */
package app.communicator

import app.cart.CartUpdater
import com.norvonor.lib.app.ResolvableLiveData

class EventLiveData : ResolvableLiveData<CartUpdater.UpdateResult>()
