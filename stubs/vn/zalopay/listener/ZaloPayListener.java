// Stand-in for the ZaloPay SDK (vn.zalopay, not served): receives the outcome of payOrder.
package vn.zalopay.listener;

import vn.zalopay.sdk.ZaloPayErrorCode;

public interface ZaloPayListener {
  void onPaymentError(ZaloPayErrorCode zaloPayErrorCode, int paymentErrorCode, String zpTransToken);

  void onPaymentSucceeded(String transactionId, String zpTransToken);
}
