/*
 * Builds a new Gson on every call; it writes null fields instead of leaving them out.
 */
package app.cart

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object GsonSupplier : () -> Gson {
    override fun invoke(): Gson {
        return GsonBuilder().serializeNulls().create()
    }
}
