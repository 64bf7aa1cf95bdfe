/*
 * Carries one search reply: the query, the whole gathered list and the page just received, or null
 * when the fetch failed. Equality and hashing cover all three fields.
 */
package app.search3

import app.model2.ProductSmallModel

class SearchResult(
    val query: String,
    val list: List<ProductSmallModel>,
    val newList: List<ProductSmallModel>?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as SearchResult
        if (query != other.query) return false
        if (list != other.list) return false
        if (newList != other.newList) return false
        return true
    }

    override fun hashCode(): Int {
        // A null newList hashes as 0.
        return (query.hashCode() * 31 + list.hashCode()) * 31 + (newList?.hashCode() ?: 0)
    }

    override fun toString(): String {
        // Only item names are printed, with a null name shown as empty. A null newList prints as
        // newList=[null].
        return ("Result(query='" + query + "', list=[" +
                list.joinToString { it.name ?: "" } + "], newList=[" +
                newList?.joinToString { it.name ?: "" } + "])")
    }

}
