/*
 * Creates a new ResolvableLiveData for ZaloPay payment results on every invocation, so each caller
 * gets its own holder.
 */
package com.sylatra.presentation.scope.activity.checkout

import com.norvonor.lib.app.ResolvableLiveData
import com.sylatra.zalo.pay.ZaloPayWrapper

internal object ZaloPayResultLiveDataFactory : () -> ResolvableLiveData<ZaloPayWrapper.PaymentResult> {
  override fun invoke(): ResolvableLiveData<ZaloPayWrapper.PaymentResult> {
    return ResolvableLiveData()
  }
}
