/*
 * Describes a rating choice with an id, a title, a private description, a background color string
 * and a URL. equals, hashCode and toString all use these five fields.
 */
package app.model

class RatingOption(
    val id: String?,
    val title: String?,
    private val description: String?,
    val backgroundColor: String?,
    val url: String?,
) {

    /**
     * Matches any RatingOption, checked with is, whose five fields all equal this one's, with null
     * matching null.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is RatingOption) return false
        val that = o as RatingOption
        if (id != that.id) return false
        if (title != that.title) return false
        if (description != that.description) return false
        if (backgroundColor != that.backgroundColor) return false
        return url == that.url
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (backgroundColor?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RatingOption(id=$id, title=$title," +
                " description=$description, backgroundColor=$backgroundColor, url=$url)"
    }

    /**
     * A named list of RatingOption whose element type stays visible at runtime.
     */
    class RatingOptionList : ArrayList<RatingOption>()
}
