/*
 * Lists the checkout steps that the flow can be in.
 */
package app.checkout2

enum class CheckoutStep {
  Address,
  Time,
  Card,
  Map,
  CompleteError,
  Complete
}
