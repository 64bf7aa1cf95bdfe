/*
 * Maps payment states to numeric values; the declaration order is not the value order.
 */
package app.checkout2

enum class PaymentStatus2(val value: Long) {
  PROCESSING(2002),
  COMPLETED(2001),
  SUCCESS(2000),
  FAIL(2005),
  ERROR(2004),
  CANCEL(2003)
}
