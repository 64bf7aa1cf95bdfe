// Stand-in for Firebase Auth phone verification (com.google.firebase.auth, not served): a plain
// sign-in service on this machine. verifyPhoneNumber hands out a fresh six-digit code for the number
// (readable through sentCode, the stand-in's SMS inbox) with a verification id, and FirebaseAuth
// accepts a credential only when its code is the one handed out for that id.
package com.google.firebase.auth;

import android.util.Log;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.firebase.FirebaseException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class PhoneAuthProvider {
  private static final PhoneAuthProvider INSTANCE = new PhoneAuthProvider();
  private static final SecureRandom RANDOM = new SecureRandom();

  /** Verification id to the phone number and code issued with it. */
  private final Map<String, String[]> issued = new HashMap<>();
  /** Phone number to the last code sent to it. */
  private final Map<String, String> inbox = new HashMap<>();

  public static PhoneAuthProvider getInstance() {
    return INSTANCE;
  }

  public static PhoneAuthCredential getCredential(@NonNull String verificationId, @NonNull String smsCode) {
    return new PhoneAuthCredential(verificationId, smsCode);
  }

  public void verifyPhoneNumber(@NonNull String phoneNumber, long timeout, @NonNull TimeUnit unit,
      @NonNull Executor executor, @NonNull OnVerificationStateChangedCallbacks callbacks) {
    verifyPhoneNumber(phoneNumber, timeout, unit, executor, callbacks, null);
  }

  /** Each send, a resend with a token included, issues a new verification id and code. */
  public void verifyPhoneNumber(@NonNull String phoneNumber, long timeout, @NonNull TimeUnit unit,
      @NonNull Executor executor, @NonNull OnVerificationStateChangedCallbacks callbacks,
      @Nullable ForceResendingToken token) {
    final String digits = phoneNumber.startsWith("+") ? phoneNumber.substring(1) : phoneNumber;
    if (!digits.matches("[0-9]{8,15}")) {
      executor.execute(() -> callbacks.onVerificationFailed(new FirebaseAuthInvalidCredentialsException(
          "ERROR_INVALID_PHONE_NUMBER", "The format of the phone number provided is incorrect.")));
      return;
    }
    // The timeout and token are ignored here, and onVerificationCompleted is never called, whereas
    // the SDK can verify the number or read the texted code by itself and sends a fresh SMS when
    // given the token.
    final String verificationId = UUID.randomUUID().toString();
    final String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000));
    synchronized (this) {
      issued.put(verificationId, new String[] {phoneNumber, code});
      inbox.put(phoneNumber, code);
    }
    Log.i("PhoneAuthProvider", "code for " + phoneNumber + ": " + code);
    executor.execute(() -> callbacks.onCodeSent(verificationId, new ForceResendingToken()));
  }

  /** The last code sent to this number, or null when none was sent. */
  @Nullable
  public synchronized String sentCode(@NonNull String phoneNumber) {
    return inbox.get(phoneNumber);
  }

  /** The phone number when the credential's code is the one issued for its id, otherwise null. */
  @Nullable
  synchronized String check(PhoneAuthCredential credential) {
    String[] entry = issued.get(credential.getVerificationId());
    if (entry == null || !entry[1].equals(credential.getSmsCode())) {
      return null;
    }
    return entry[0];
  }

  /**
   * Has no onCodeAutoRetrievalTimeOut as the SDK's callbacks do, since no timeout ever runs in
   * this stub.
   */
  public abstract static class OnVerificationStateChangedCallbacks {
    public abstract void onVerificationCompleted(@NonNull PhoneAuthCredential credential);

    public abstract void onVerificationFailed(@NonNull FirebaseException e);

    public void onCodeSent(@NonNull String verificationId, @NonNull ForceResendingToken token) {
    }
  }

  /** Handed out with each code; passing it back asks for a resend to the same number. */
  public static class ForceResendingToken {
    ForceResendingToken() {
    }
  }
}
