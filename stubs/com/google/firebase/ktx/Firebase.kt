// Stand-in for firebase-common-ktx (com.google.firebase.ktx, not served): the Firebase object that
// the ktx entry points (Firebase.remoteConfig, Firebase.analytics) extend.
package com.google.firebase.ktx

object Firebase
