/*
 * Label holding a string resource id or literal string, resolved to a spannable only once a
 * Context is given.
 */
package app.dialog2

import android.content.Context
import android.text.SpannableStringBuilder
import java.io.Serializable

data class Text private constructor(private val data: Any) : Serializable {
    /**
     * Casting to Any picks the private constructor, avoiding self-recursion.
     */
    constructor(value: Int) : this(value as Any)
    constructor(data: String) : this(data as Any)

    fun toSpannable(context: Context) = when (data) {
        is SpannableStringBuilder -> data
        is String -> SpannableStringBuilder(data)
        is Int -> SpannableStringBuilder(context.getString(data))
        else -> null
    }
}
