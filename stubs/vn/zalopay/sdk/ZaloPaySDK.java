// Stand-in for the ZaloPay SDK (vn.zalopay, not served). There is no ZaloPay app or payment service
// here, so every payOrder answers that the user cancelled and nothing is paid. Only a test may make
// the next payOrder succeed, by calling payNextOrderForTest itself.
package vn.zalopay.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import vn.zalopay.listener.ZaloPayListener;

public final class ZaloPaySDK {
  private static final ZaloPaySDK INSTANCE = new ZaloPaySDK();

  private String paidTransactionId;
  private java.util.function.Consumer<String> payer;

  private ZaloPaySDK() {
  }

  public static ZaloPaySDK getInstance() {
    return INSTANCE;
  }

  /** No ZaloPay service is reached here, so the app id and context are not kept. */
  public void initWithAppId(int appId) {
  }

  public void init(Context context) {
  }

  /** The outcome reaches the listener on the main thread, after payOrder returns. */
  public void payOrder(Activity activity, String zpTransToken, ZaloPayListener listener) {
    final String transactionId;
    final java.util.function.Consumer<String> pay;
    synchronized (this) {
      transactionId = paidTransactionId != null ? paidTransactionId : payer != null ? zpTransToken : null;
      paidTransactionId = null;
      pay = payer;
      payer = null;
    }
    if (pay != null) {
      pay.accept(zpTransToken);
    }
    new Handler(Looper.getMainLooper()).post(() -> {
      if (transactionId != null) {
        listener.onPaymentSucceeded(transactionId, zpTransToken);
      } else {
        listener.onPaymentError(ZaloPayErrorCode.USER_CANCEL, ZaloPayErrorCode.USER_CANCEL.getValue(), zpTransToken);
      }
    });
  }

  /** Results of the ZaloPay app come back here; no such app runs, so there is nothing to route. */
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
  }

  /** For tests only: the next payOrder reports a payment under this transaction id. */
  public synchronized void payNextOrderForTest(String transactionId) {
    paidTransactionId = transactionId;
  }

  /**
   * For tests only: the next payOrder pays, and payer gets its zptranstoken first (where the test
   * makes that payment reach the shop, as ZaloPay's server would).
   */
  public synchronized void payNextOrderForTest(java.util.function.Consumer<String> payer) {
    this.payer = payer;
  }
}
