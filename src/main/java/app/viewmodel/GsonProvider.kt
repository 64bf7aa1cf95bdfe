/*
 * Creates a fresh Gson instance with default settings on each call.
 */
package app.viewmodel

import com.google.gson.Gson

internal object GsonProvider : Function0<Gson> {
    override fun invoke(): Gson {
        return Gson()
    }
}
