// Stand-in for Firebase Auth (com.google.firebase.auth, not served): the common type of the sign-in
// credentials that FirebaseAuth.signInWithCredential accepts.
package com.google.firebase.auth;

public abstract class AuthCredential {
  AuthCredential() {
  }
}
