/*
 * Wraps a ZaloPay order status in a present Guava Optional, which is the Optional input
 * ZaloPayPollingObserver consumes.
 */
package com.sylatra.presentation.scope.activity.checkout

import com.sylatra.zalo.pay.ZaloPayWrapper
import com.google.common.base.Optional

internal object WrapZaloPayResult :
    (ZaloPayWrapper.OrderStatus) -> Optional<ZaloPayWrapper.OrderStatus> {
    override fun invoke(it: ZaloPayWrapper.OrderStatus): Optional<ZaloPayWrapper.OrderStatus> =
        Optional.of(it)
}
