/*
 * Caller-side implementation of FirebaseAuthService. Each method fills the parcel returned by o
 * with its arguments, followed by the callbacks, and then passes that parcel to s together with a
 * fixed numeric code for the operation. The eighteen codes are all different: deprecated methods
 * use codes under 100, and request-object methods use codes from 101 up. Every method returns
 * nothing to its caller.
 */
package ck;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.firebase_auth.b1_2;
import com.google.android.gms.internal.firebase_auth.p_2;
import com.google.android.gms.internal.firebase_auth.zzcq;
import com.google.android.gms.internal.firebase_auth.zzcu;
import com.google.android.gms.internal.firebase_auth.zzcw;
import com.google.android.gms.internal.firebase_auth.zzcy;
import com.google.android.gms.internal.firebase_auth.zzdg;
import com.google.android.gms.internal.firebase_auth.zzdm;
import com.google.android.gms.internal.firebase_auth.zzdq;
import com.google.android.gms.internal.firebase_auth.zzds;
import com.google.android.gms.internal.firebase_auth.zzdu;
import com.google.android.gms.internal.firebase_auth.zzfr;
import com.google.android.gms.internal.firebase_auth.zzgc;
import com.google.firebase.auth.EmailAuthCredential;
import com.google.firebase.auth.PhoneAuthCredential;

public final class FirebaseAuthServiceProxy extends p_2 implements FirebaseAuthService {
    FirebaseAuthServiceProxy(IBinder iBinder) {
        // The interface name given to the superclass is different from the one
        // FirebaseAuthCallbacksStub uses, because the request side and the callback side are
        // separate Binder interfaces.
        super(iBinder, "com.google.firebase.auth.api.internal.IFirebaseAuthService");
    }

    @Override
    public final void createUser(zzcu request, FirebaseAuthCallbacks callbacks) throws RemoteException {
        Parcel parcel = o();
        b1_2.c(parcel, request);
        // The request goes to b1_2.c before the callbacks go to b1_2.b, the same order used in
        // every method here, and a Parcel is consumed in the order it was filled.
        b1_2.b(parcel, callbacks);
        // createUser and signInWithCredential build parcels of the same shape, so the code is the
        // only thing that tells these two calls apart.
        s(111, parcel);
    }

    @Override
    public final void signInWithCredential(zzcw request, FirebaseAuthCallbacks callbacks) throws RemoteException {
        Parcel parcel = o();
        b1_2.c(parcel, request);
        b1_2.b(parcel, callbacks);
        s(112, parcel);
    }

    @Override
    public final void createUserLegacy(zzgc request, FirebaseAuthCallbacks callbacks) throws RemoteException {
        Parcel parcel = o();
        b1_2.c(parcel, request);
        b1_2.b(parcel, callbacks);
        s(3, parcel);
    }

    @Override
    public final void signInWithCredentialLegacy(zzfr request, FirebaseAuthCallbacks callbacks) throws RemoteException {
        Parcel parcel = o();
        b1_2.c(parcel, request);
        b1_2.b(parcel, callbacks);
        s(22, parcel);
    }

    @Override
    public final void verifyPasswordLegacy(String first, String second, String third, FirebaseAuthCallbacks callbacks) throws RemoteException {
        Parcel parcel = o();
        // The three strings are written in parameter order. A Parcel carries no field names, so
        // two arguments swapped at a call site would arrive swapped.
        parcel.writeString(first);
        parcel.writeString(second);
        parcel.writeString(third);
        b1_2.b(parcel, callbacks);
        s(11, parcel);
    }

    @Override
    public final void getAccountInfo(zzds request, FirebaseAuthCallbacks callbacks) throws RemoteException {
        Parcel parcel = o();
        b1_2.c(parcel, request);
        b1_2.b(parcel, callbacks);
        s(129, parcel);
    }

    @Override
    public final void signInAnonymously(zzcq request, FirebaseAuthCallbacks callbacks) throws RemoteException {
        Parcel parcel = o();
        b1_2.c(parcel, request);
        b1_2.b(parcel, callbacks);
        // This method uses 101, the lowest of the newer codes. The range from 101 to 129 has gaps,
        // so the codes are not consecutive indexes.
        s(101, parcel);
    }

    @Override
    public final void fetchProvidersForEmail(zzdq request, FirebaseAuthCallbacks callbacks) throws RemoteException {
        Parcel parcel = o();
        b1_2.c(parcel, request);
        b1_2.b(parcel, callbacks);
        s(108, parcel);
    }

    @Override
    public final void reauthenticate(zzdg request, FirebaseAuthCallbacks callbacks) throws RemoteException {
        Parcel parcel = o();
        b1_2.c(parcel, request);
        b1_2.b(parcel, callbacks);
        s(122, parcel);
    }

    @Override
    public final void setAccountInfoLegacy(String first, zzgc request, FirebaseAuthCallbacks callbacks) throws RemoteException {
        Parcel parcel = o();
        // Here the string goes in first and the request second, ahead of the callbacks.
        parcel.writeString(first);
        b1_2.c(parcel, request);
        b1_2.b(parcel, callbacks);
        s(12, parcel);
    }

    @Override
    public final void sendPasswordReset(String first, FirebaseAuthCallbacks callbacks) throws RemoteException {
        Parcel parcel = o();
        parcel.writeString(first);
        b1_2.b(parcel, callbacks);
        s(1, parcel);
    }

    @Override
    public final void signInWithPlayGames(zzcy request, FirebaseAuthCallbacks callbacks) throws RemoteException {
        Parcel parcel = o();
        b1_2.c(parcel, request);
        b1_2.b(parcel, callbacks);
        s(124, parcel);
    }

    @Override
    public final void sendEmailVerificationLegacy(String first, String second, FirebaseAuthCallbacks callbacks) throws RemoteException {
        Parcel parcel = o();
        parcel.writeString(first);
        parcel.writeString(second);
        b1_2.b(parcel, callbacks);
        s(8, parcel);
    }

    @Override
    public final void deleteAccount(zzdm request, FirebaseAuthCallbacks callbacks) throws RemoteException {
        Parcel parcel = o();
        b1_2.c(parcel, request);
        b1_2.b(parcel, callbacks);
        s(103, parcel);
    }

    @Override
    public final void getProjectConfig(zzdu request, FirebaseAuthCallbacks callbacks) throws RemoteException {
        Parcel parcel = o();
        b1_2.c(parcel, request);
        b1_2.b(parcel, callbacks);
        s(123, parcel);
    }

    @Override
    public final void signInWithPhoneCredentialLegacy(PhoneAuthCredential credential, FirebaseAuthCallbacks callbacks) throws RemoteException {
        Parcel parcel = o();
        // The credential object takes the place of a request object, which gives this parcel the
        // same two-part layout as the request methods.
        b1_2.c(parcel, credential);
        b1_2.b(parcel, callbacks);
        s(23, parcel);
    }

    @Override
    public final void signInWithEmailLegacy(EmailAuthCredential credential, FirebaseAuthCallbacks callbacks) throws RemoteException {
        Parcel parcel = o();
        b1_2.c(parcel, credential);
        b1_2.b(parcel, callbacks);
        s(29, parcel);
    }

    @Override
    public final void linkPhoneCredential(String first, PhoneAuthCredential credential, FirebaseAuthCallbacks callbacks) throws RemoteException {
        Parcel parcel = o();
        // The order is string, then credential, then callbacks, the same leading-string pattern as
        // setAccountInfoLegacy.
        parcel.writeString(first);
        b1_2.c(parcel, credential);
        b1_2.b(parcel, callbacks);
        s(24, parcel);
    }
}
