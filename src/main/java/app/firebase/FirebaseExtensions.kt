/*
 * Empty singleton that serves as the receiver for Firebase extension functions.
 */
package app.firebase

object FirebaseExtensions
