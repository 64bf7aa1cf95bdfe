/*
 * Builds an article name from a fixed prefix and the current epoch milliseconds.
 */
package app.article

import kotlin.jvm.functions.Function0

internal object ArticleNameFactory : Function0<String> {
    override fun invoke(): String {
        return "Article_" + System.currentTimeMillis()
    }
}
