// Stand-in for Firebase Auth (com.google.firebase.auth, not served): raised for a malformed phone
// number or a verification code that does not match the one handed out.
package com.google.firebase.auth;

public class FirebaseAuthInvalidCredentialsException extends FirebaseAuthException {
  public FirebaseAuthInvalidCredentialsException(String errorCode, String message) {
    super(errorCode, message);
  }
}
