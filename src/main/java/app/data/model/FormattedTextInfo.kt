/*
 * Wraps a display string together with optional token-level formatting data (color and fontStyle
 * per token) parsed by Gson, while identity is tied to the plain value alone.
 */
package app.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FormattedTextInfo(
    @Expose @SerializedName("value") val value: String?,
    @Expose @SerializedName("data") private var data: FormattedTextData? = null
) {

    companion object FormattedTextInfoCompanion {

    }

    /**
     * All nested fields are nullable and default to null, so JSON that omits text, tokens or
     * attributes still parses. Gson fills the private fields through reflection.
     */
    class FormattedTextData {
        @Expose
        @SerializedName("text")
        var text: String? = null

        @Expose
        @SerializedName("formattedTokens")
        var formattedTokens: List<FormattedToken>? = null
    }

    class FormattedToken {
        @Expose
        @SerializedName("token")
        var token: String? = null

        @Expose
        @SerializedName("attributes")
        private var attributes: TokenAttributes? = null
    }

    class TokenAttributes {
        @Expose
        @SerializedName("color")
        private var color: String? = null

        @Expose
        @SerializedName("fontStyle")
        private var fontStyle: String? = null
    }


    /**
     * Only value takes part in equality and hashCode. data is ignored, so formatting differences
     * never make two instances unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != FormattedTextInfo::class.java) return false

        other as FormattedTextInfo

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "FormattedTextInfo(value=$value)"
    }
}
