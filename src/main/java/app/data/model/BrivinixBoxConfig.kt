/*
 * Holds three optional page strings read from the JSON keys intro, how_to and update_schedule. The
 * setters are private, so outside code can only read them, and a page absent from the JSON stays
 * null.
 */
package app.data.model

import com.google.gson.annotations.SerializedName

class BrivinixBoxConfig {

    @SerializedName("intro")
    var introPage: String? = null
        private set

    @SerializedName("how_to")
    var howToUsePage: String? = null
        private set

    @SerializedName("update_schedule")
    var updateSchedulePage: String? = null
        private set

    /**
     * Compares all three page strings null-safely. hashCode folds the same fields with 0 for null,
     * so two configs parsed from the same JSON are equal and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != BrivinixBoxConfig::class.java) return false

        other as BrivinixBoxConfig

        if (introPage != other.introPage) return false
        if (howToUsePage != other.howToUsePage) return false
        if (updateSchedulePage != other.updateSchedulePage) return false

        return true
    }

    override fun hashCode(): Int {
        var result = introPage?.hashCode() ?: 0
        result = 31 * result + (howToUsePage?.hashCode() ?: 0)
        result = 31 * result + (updateSchedulePage?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BrivinixBoxConfig(introPage=$introPage, howToUsePage=$howToUsePage, updateSchedulePage=$updateSchedulePage)"
    }
}
