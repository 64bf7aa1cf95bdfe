/*
 * Supplies a name made of a fixed prefix and the current millisecond time.
 */
package app.backinstock

internal object BackInStockNameProvider : () -> String {
    override fun invoke(): String {
        return "BackInStock_" + System.currentTimeMillis()
    }
}
