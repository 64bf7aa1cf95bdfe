// Stand-in for Firebase Auth (com.google.firebase.auth, not served): signs in with a phone
// credential only when its code is the one PhoneAuthProvider handed out for its verification id.
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
  private static final FirebaseAuth INSTANCE = new FirebaseAuth();

  private String signedInPhone;

  public static FirebaseAuth getInstance() {
    return INSTANCE;
  }

  /** The language of the texted code; no text is sent here, so it is not kept. */
  public void setLanguageCode(@NonNull String languageCode) {
  }

  /**
   * Does nothing in this stub, while Firebase Auth sets the language of the texted code from the
   * app's locale.
   */
  public void useAppLanguage() {
  }

  public synchronized void signOut() {
    signedInPhone = null;
  }

  @NonNull
  public Task<AuthResult> signInWithCredential(@NonNull AuthCredential credential) {
    String phone = credential instanceof PhoneAuthCredential
        ? PhoneAuthProvider.getInstance().check((PhoneAuthCredential) credential) : null;
    if (phone == null) {
      return Tasks.forException(new FirebaseAuthInvalidCredentialsException(
          "ERROR_INVALID_VERIFICATION_CODE", "The sms verification code is invalid."));
    }
    synchronized (this) {
      signedInPhone = phone;
    }
    return Tasks.forResult(new AuthResult(phone));
  }
}
