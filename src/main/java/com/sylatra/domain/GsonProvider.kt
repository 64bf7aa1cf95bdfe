/*
 * Supplies a new default Gson instance on every invocation; nothing is cached.
 */
package com.sylatra.domain

import com.google.gson.Gson

internal object GsonProvider : () -> Gson {
    override fun invoke(): Gson {
        return Gson()
    }
}
