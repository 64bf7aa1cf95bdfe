// Stand-in for Firebase Auth (com.google.firebase.auth, not served): an auth failure with its
// error code (e.g. ERROR_INVALID_PHONE_NUMBER).
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthException extends FirebaseException {
  private final String errorCode;

  public FirebaseAuthException(String errorCode, String message) {
    super(message);
    this.errorCode = errorCode;
  }

  public String getErrorCode() {
    return errorCode;
  }
}
