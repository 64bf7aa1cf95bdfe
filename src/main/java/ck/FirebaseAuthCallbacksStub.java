/*
 * Receiving side of FirebaseAuthCallbacks. Method o matches each incoming transaction code to one
 * callback, builds that callback's arguments from the parcel and leaves the callback bodies to
 * subclasses. Codes 1 to 15 each have exactly one handler and make o return true; any other code
 * returns false without reading the parcel.
 */
package ck;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth.a_2;
import com.google.android.gms.internal.firebase_auth.b1_2;
import com.google.android.gms.internal.firebase_auth.zzek;
import com.google.android.gms.internal.firebase_auth.zzem;
import com.google.android.gms.internal.firebase_auth.zzeq;
import com.google.android.gms.internal.firebase_auth.zzfa;
import com.google.android.gms.internal.firebase_auth.zzff;
import com.google.android.gms.internal.firebase_auth.zzfq;
import com.google.firebase.auth.PhoneAuthCredential;

public abstract class FirebaseAuthCallbacksStub extends a_2 implements FirebaseAuthCallbacks {
    public FirebaseAuthCallbacksStub() {
        super("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
    }

    @Override
    protected final boolean o(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1:
                // Reads from a Parcel advance in sequence, so each case must take its values in
                // exactly the order the sender wrote them.
                onUserLoaded(b1_2.a(parcel, zzff.CREATOR));
                break;
            case 2:
                // Java evaluates arguments left to right, so the zzff value is taken from the
                // parcel before the zzfa value. Case 12 relies on the same rule to read the Status
                // before the credential.
                onUserAndProvider(b1_2.a(parcel, zzff.CREATOR), b1_2.a(parcel, zzfa.CREATOR));
                break;
            case 3:
                onUserInfo(b1_2.a(parcel, zzeq.CREATOR));
                break;
            case 4:
                onProfileUpdated(b1_2.a(parcel, zzfq.CREATOR));
                break;
            case 5:
                onStatus(b1_2.a(parcel, Status.CREATOR));
                break;
            case 6:
                onCancelled();
                break;
            case 7:
                onSuccess();
                break;
            case 8:
                // readString returns null when null was written, so onTokenReceived,
                // onCodeAutoRetrievalTimeout and onCodeSent can receive null.
                onTokenReceived(parcel.readString());
                break;
            case 9:
                onCodeAutoRetrievalTimeout(parcel.readString());
                break;
            case 10:
                onPhoneCredential(b1_2.a(parcel, PhoneAuthCredential.CREATOR));
                break;
            case 11:
                onCodeSent(parcel.readString());
                break;
            case 12:
                onStatusCredential(b1_2.a(parcel, Status.CREATOR), b1_2.a(parcel, PhoneAuthCredential.CREATOR));
                break;
            case 13:
                onFailure();
                break;
            case 14:
                onEmailResult(b1_2.a(parcel, zzek.CREATOR));
                break;
            case 15:
                onAuthEvent(b1_2.a(parcel, zzem.CREATOR));
                break;
            default:
                return false;
        }
        return true;
    }
}
