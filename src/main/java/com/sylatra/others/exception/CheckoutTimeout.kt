/*
 * Declares an internal RuntimeException subclass that carries no message or cause.
 */
package com.sylatra.others.exception

internal class CheckoutTimeout : RuntimeException()
