/*
 * Pairs each checkout error's numeric code with a readable message text.
 */
package app.checkout2

enum class ErrorCode(val code: Int, val message: String) {
  BAD_REQUEST(400, "Bad request"),
  INVALID_PARAM(412, "Invalid params"),
  SYSTEM_ERROR(500, "System error"),
  PAYMENT_SUCCESS(2001, "Payment already success"),
  ORDER_EXPIRED(2007, "Order is expired"),
  REQUIRE_EMAIL(2012, "Required payment email")
}
