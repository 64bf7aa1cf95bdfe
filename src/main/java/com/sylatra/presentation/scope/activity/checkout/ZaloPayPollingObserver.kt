/*
 * Counts each polled ZaloPay status in a shared AtomicReference and ends the stream by throwing
 * once polling should stop. A settled status throws ZaloPayStatusException carrying that status,
 * and running out of attempts with no status throws a bare RuntimeException.
 */
package com.sylatra.presentation.scope.activity.checkout

import com.sylatra.zalo.pay.ZaloPayWrapper
import java.util.concurrent.atomic.AtomicReference
import com.google.common.base.Optional

internal class ZaloPayPollingObserver(
    private val attempts: AtomicReference<Int?>,
) : (Optional<ZaloPayWrapper.OrderStatus>) -> Unit {
    override fun invoke(it: Optional<ZaloPayWrapper.OrderStatus>) {
        val orderStatus = it.orNull()
        // A null counter counts as zero, so the first call records 1.
        val attempt = (attempts.get() ?: 0) + 1
        attempts.set(attempt)

        // Keep polling while the status is missing or still processing, for up to three attempts.
        if (orderStatus == null && attempt < 3 ||
            orderStatus == ZaloPayWrapper.OrderStatus.Processing && attempt < 3
        ) {
            return
        }
        // For example, Processing on the third call skips the early return and is thrown as a
        // status exception.
        if (orderStatus != null) {
            throw CheckoutActivityViewModel.ZaloPayStatusException(orderStatus)
        }
        throw RuntimeException()
    }
}
