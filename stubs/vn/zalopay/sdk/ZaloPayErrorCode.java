// Stand-in for the ZaloPay SDK (vn.zalopay, not served): why a payment did not go through. The app
// reads value -1 as the user cancelling.
package vn.zalopay.sdk;

public enum ZaloPayErrorCode {
  USER_CANCEL(-1);

  private final int value;

  ZaloPayErrorCode(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }
}
