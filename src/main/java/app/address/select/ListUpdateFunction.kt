/*
 * Pushes an address-book list, wrapped in a Guava Optional, into an Rx emitter held in a shared
 * AtomicReference. Whoever owns the reference sets or clears the emitter, and this function only
 * reads it.
 */
package app.address.select

import java.util.concurrent.atomic.AtomicReference
import app.model2.AddressBook
import com.google.common.base.Optional

internal class ListUpdateFunction(
    private val receiverRef: AtomicReference<io.reactivex.ObservableEmitter<Optional<List<AddressBook>>>?>,
) : Function1<List<AddressBook>, Unit> {
    override fun invoke(books: List<AddressBook>) {
        val receiver = receiverRef.get()
        // Skips delivery when the reference is empty or receiver.isDisposed() is true.
        if (receiver != null && !receiver.isDisposed()) {
            // The reference is read a second time, so if it was cleared after the check, the safe
            // call skips delivery instead of throwing.
            receiverRef.get()?.onNext(Optional.of(books))
        }
    }
}
