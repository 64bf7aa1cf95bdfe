/*
 * Binder interface for requests to the auth service. Every method returns nothing and takes a
 * FirebaseAuthCallbacks as its last parameter. FirebaseAuthServiceProxy implements all eighteen
 * methods by putting the arguments into a parcel tagged with a code for each method. Several
 * deprecated methods take loose strings, while the others take request or credential objects.
 */
package ck;

import android.os.IInterface;
import android.os.RemoteException;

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

public interface FirebaseAuthService extends IInterface {

    /**
     * The nine deprecated methods are exactly the ones the proxy sends with codes below 100.
     */
    @Deprecated
    void createUserLegacy(zzgc request, FirebaseAuthCallbacks callbacks) throws RemoteException;

    /**
     * Unlike the methods around it, this one is not deprecated; the proxy sends it with code 108,
     * inside the range the newer request-object methods use.
     */
    void fetchProvidersForEmail(zzdq request, FirebaseAuthCallbacks callbacks) throws RemoteException;

    @Deprecated
    void linkPhoneCredential(String first, PhoneAuthCredential credential, FirebaseAuthCallbacks callbacks) throws RemoteException;

    @Deprecated
    void sendEmailVerificationLegacy(String first, String second, FirebaseAuthCallbacks callbacks) throws RemoteException;

    @Deprecated
    void sendPasswordReset(String first, FirebaseAuthCallbacks callbacks) throws RemoteException;

    @Deprecated
    void setAccountInfoLegacy(String first, zzgc request, FirebaseAuthCallbacks callbacks) throws RemoteException;

    @Deprecated
    void signInWithCredentialLegacy(zzfr request, FirebaseAuthCallbacks callbacks) throws RemoteException;

    @Deprecated
    void signInWithEmailLegacy(EmailAuthCredential credential, FirebaseAuthCallbacks callbacks) throws RemoteException;

    @Deprecated
    void signInWithPhoneCredentialLegacy(PhoneAuthCredential credential, FirebaseAuthCallbacks callbacks) throws RemoteException;

    @Deprecated
    void verifyPasswordLegacy(String first, String second, String third, FirebaseAuthCallbacks callbacks) throws RemoteException;

    /**
     * Each of the eight methods from here on takes one request object plus the callbacks, and the
     * proxy sends them with codes from 101 to 129.
     */
    void createUser(zzcu request, FirebaseAuthCallbacks callbacks) throws RemoteException;

    void deleteAccount(zzdm request, FirebaseAuthCallbacks callbacks) throws RemoteException;

    void getAccountInfo(zzds request, FirebaseAuthCallbacks callbacks) throws RemoteException;

    void getProjectConfig(zzdu request, FirebaseAuthCallbacks callbacks) throws RemoteException;

    void reauthenticate(zzdg request, FirebaseAuthCallbacks callbacks) throws RemoteException;

    void signInAnonymously(zzcq request, FirebaseAuthCallbacks callbacks) throws RemoteException;

    void signInWithCredential(zzcw request, FirebaseAuthCallbacks callbacks) throws RemoteException;

    void signInWithPlayGames(zzcy request, FirebaseAuthCallbacks callbacks) throws RemoteException;
}
