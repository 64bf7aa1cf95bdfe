/*
 * Holds a Facebook profile parsed from JSON, with identity, birthday, email, split names, a
 * Picture and a Cover, and every field defaults to null. equals, hashCode and toString all walk
 * the same eight fields in the same order.
 */
package app.model

import com.google.gson.annotations.SerializedName

class FacebookProfile(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") private val name: String? = null,
    @SerializedName("birthday") val birthday: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("first_name") val firstName: String? = null,
    @SerializedName("last_name") val lastName: String? = null,
    @SerializedName("picture") private val picture: Picture? = null,
    @SerializedName("cover") val cover: Cover? = null,
) {

    /**
     * A null argument or a different class gives false. Picture and Cover do not override equals,
     * so those two fields match only when both are null or both hold the same instance.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o?.javaClass != javaClass) return false
        val that = o as FacebookProfile
        if (id != that.id) return false
        if (name != that.name) return false
        if (birthday != that.birthday) return false
        if (email != that.email) return false
        if (firstName != that.firstName) return false
        if (lastName != that.lastName) return false
        if (picture != that.picture) return false
        return cover == that.cover
    }

    /**
     * Uses the same 31-based fold over the fields that equals compares, with 0 for null, so equal
     * profiles share a hash.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (birthday?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (firstName?.hashCode() ?: 0)
        result = 31 * result + (lastName?.hashCode() ?: 0)
        result = 31 * result + (picture?.hashCode() ?: 0)
        result = 31 * result + (cover?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GraphFacebookModel(id=$id, name=$name, birthday=$birthday, email=$email, firstName=$firstName, lastName=$lastName, picture=$picture, cover=$cover)"
    }

}
