// Stand-in for Firebase Auth (com.google.firebase.auth, not served): a phone credential, the pair
// of a verification id handed out by PhoneAuthProvider and the SMS code typed for it.
package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;

public final class PhoneAuthCredential extends AuthCredential implements Parcelable {
  private final String verificationId;
  private final String smsCode;

  PhoneAuthCredential(String verificationId, String smsCode) {
    this.verificationId = verificationId;
    this.smsCode = smsCode;
  }

  String getVerificationId() {
    return verificationId;
  }

  public String getSmsCode() {
    return smsCode;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(verificationId);
    dest.writeString(smsCode);
  }

  public static final Parcelable.Creator<PhoneAuthCredential> CREATOR =
      new Parcelable.Creator<PhoneAuthCredential>() {
        @Override
        public PhoneAuthCredential createFromParcel(Parcel in) {
          return new PhoneAuthCredential(in.readString(), in.readString());
        }

        @Override
        public PhoneAuthCredential[] newArray(int size) {
          return new PhoneAuthCredential[size];
        }
      };
}
