// Stand-in for Firebase Auth (com.google.firebase.auth, not served): the result of a successful
// FirebaseAuth.signInWithCredential; it carries the phone number that was signed in.
package com.google.firebase.auth;

public final class AuthResult {
  private final String phoneNumber;

  AuthResult(String phoneNumber) {
    this.phoneNumber = phoneNumber;
  }

  /**
   * getPhoneNumber exists only here; the SDK's result gives getUser instead.
   */
  public String getPhoneNumber() {
    return phoneNumber;
  }
}
