/*
 * Binder interface through which auth outcomes come back, one method per kind of result, from a
 * loaded user or a status to phone verification events. FirebaseAuthCallbacksStub maps incoming
 * transaction codes 1 to 15 one-to-one onto these methods. Every method may throw RemoteException,
 * as Binder calls can.
 */
package ck;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth.zzek;
import com.google.android.gms.internal.firebase_auth.zzem;
import com.google.android.gms.internal.firebase_auth.zzeq;
import com.google.android.gms.internal.firebase_auth.zzfa;
import com.google.android.gms.internal.firebase_auth.zzff;
import com.google.android.gms.internal.firebase_auth.zzfq;
import com.google.firebase.auth.PhoneAuthCredential;

public interface FirebaseAuthCallbacks extends IInterface {
    void onAuthEvent(zzem event) throws RemoteException;

    void onCancelled() throws RemoteException;

    void onCodeAutoRetrievalTimeout(String value) throws RemoteException;

    void onCodeSent(String value) throws RemoteException;

    void onEmailResult(zzek result) throws RemoteException;

    void onFailure() throws RemoteException;

    void onPhoneCredential(PhoneAuthCredential credential) throws RemoteException;

    void onProfileUpdated(zzfq response) throws RemoteException;

    void onSuccess() throws RemoteException;

    void onStatus(Status status) throws RemoteException;

    /**
     * Receives both values of a single reply, with the Status first and the credential second,
     * which is the order the stub reads them in.
     */
    void onStatusCredential(Status status, PhoneAuthCredential credential) throws RemoteException;

    void onTokenReceived(String value) throws RemoteException;

    void onUserAndProvider(zzff user, zzfa provider) throws RemoteException;

    void onUserInfo(zzeq info) throws RemoteException;

    void onUserLoaded(zzff user) throws RemoteException;
}
