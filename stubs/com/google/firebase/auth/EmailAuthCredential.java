// Stand-in for Firebase Auth (com.google.firebase.auth, not served): an e-mail and password
// credential. The app only passes it through its vendored auth service contract (ck/*).
package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Lacks the SDK credential's getProvider and getSignInMethod; it only round-trips the e-mail and
 * password through a parcel.
 */
public final class EmailAuthCredential extends AuthCredential implements Parcelable {
  private final String email;
  private final String password;

  EmailAuthCredential(String email, String password) {
    this.email = email;
    this.password = password;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(email);
    dest.writeString(password);
  }

  public static final Parcelable.Creator<EmailAuthCredential> CREATOR =
      new Parcelable.Creator<EmailAuthCredential>() {
        @Override
        public EmailAuthCredential createFromParcel(Parcel in) {
          return new EmailAuthCredential(in.readString(), in.readString());
        }

        @Override
        public EmailAuthCredential[] newArray(int size) {
          return new EmailAuthCredential[size];
        }
      };
}
