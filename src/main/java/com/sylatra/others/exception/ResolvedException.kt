/*
 * Declares an internal Exception subclass that only passes a message to its superclass.
 */
package com.sylatra.others.exception

internal class ResolvedException(messageValue: String) : Exception(messageValue)
