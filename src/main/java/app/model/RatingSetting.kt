/*
 * Models a rating setting with its optional point, texts and list of rating options, plus a list
 * type that holds such settings. Equality and hashing are by value over all six properties, so the
 * list's contains, indexOf and remove find a setting equal to the one passed, not only the very
 * same instance.
 */
package app.model

class RatingSetting(
    val id: String,
    val point: Long?,
    val name: String?,
    val message: String?,
    val comment: String?,
    val ratingOptionSettings: List<RatingOption>
) {

    /**
     * Each overridden list operation forwards to a named helper that calls the ArrayList
     * implementation through super; going through super rather than the override keeps each pair
     * from calling each other endlessly, and the named and operator forms always agree.
     */
    class RatingSettingList : ArrayList<RatingSetting>() {
        fun containsSetting(element: RatingSetting): Boolean {
            return super.contains(element)
        }

        override operator fun contains(element: RatingSetting): Boolean {
            return containsSetting(element)
        }

        fun count(): Int {
            return super.size
        }

        override val size: Int
            get() = count()

        fun indexOfSetting(element: RatingSetting): Int {
            return super.indexOf(element)
        }

        override fun indexOf(element: RatingSetting): Int {
            return indexOfSetting(element)
        }

        fun lastIndexOfSetting(element: RatingSetting): Int {
            return super.lastIndexOf(element)
        }

        override fun lastIndexOf(element: RatingSetting): Int {
            return lastIndexOfSetting(element)
        }

        fun removeSetting(element: RatingSetting): Boolean {
            return super.remove(element)
        }

        override fun remove(element: RatingSetting): Boolean {
            return removeSetting(element)
        }
    }

    /**
     * Options are compared as lists, element by element in order, so the same options in another
     * order make two settings unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RatingSetting) return false

        if (id != other.id) return false
        if (point != other.point) return false
        if (name != other.name) return false
        if (message != other.message) return false
        if (comment != other.comment) return false
        if (ratingOptionSettings != other.ratingOptionSettings) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (point?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (comment?.hashCode() ?: 0)
        result = 31 * result + ratingOptionSettings.hashCode()
        return result
    }

    override fun toString(): String {
        return "RatingSetting(id=$id, point=$point, name=$name, message=$message, comment=$comment, ratingOptionSettings=$ratingOptionSettings)"
    }

}
