/*
 * Represents a delivery address from province down to street number, with coordinates kept as
 * text. It is Serializable and compares by value over all twelve fields, with hashCode built from
 * the same fields so equal addresses hash alike.
 */
package app.model

import java.io.Serializable

class ShippingAddress(
    val provinceCode: String?,
    val provinceName: String?,
    val districtCode: String?,
    val districtName: String?,
    val wardCode: String?,
    val wardName: String?,
    val locationType: String?,
    val placeName: String?,
    val number: String?,
    val streetName: String?,
    val latitude: String?,
    val longitude: String?
) : Serializable {

    /**
     * Coordinates are compared as strings, so 10.5 and 10.50 count as different addresses even
     * though they name the same point.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShippingAddress) return false

        if (provinceCode != other.provinceCode) return false
        if (provinceName != other.provinceName) return false
        if (districtCode != other.districtCode) return false
        if (districtName != other.districtName) return false
        if (wardCode != other.wardCode) return false
        if (wardName != other.wardName) return false
        if (locationType != other.locationType) return false
        if (placeName != other.placeName) return false
        if (number != other.number) return false
        if (streetName != other.streetName) return false
        if (latitude != other.latitude) return false
        if (longitude != other.longitude) return false

        return true
    }

    /**
     * Each step multiplies the running result by 31 and adds the next field's hash, a null field
     * adding 0; Int overflow simply wraps around.
     */
    override fun hashCode(): Int {
        var result = provinceCode?.hashCode() ?: 0
        result = 31 * result + (provinceName?.hashCode() ?: 0)
        result = 31 * result + (districtCode?.hashCode() ?: 0)
        result = 31 * result + (districtName?.hashCode() ?: 0)
        result = 31 * result + (wardCode?.hashCode() ?: 0)
        result = 31 * result + (wardName?.hashCode() ?: 0)
        result = 31 * result + (locationType?.hashCode() ?: 0)
        result = 31 * result + (placeName?.hashCode() ?: 0)
        result = 31 * result + (number?.hashCode() ?: 0)
        result = 31 * result + (streetName?.hashCode() ?: 0)
        result = 31 * result + (latitude?.hashCode() ?: 0)
        result = 31 * result + (longitude?.hashCode() ?: 0)
        return result
    }

    /**
     * The number field is printed under the label no.
     */
    override fun toString(): String {
        return "ShippingAddress(provinceCode=$provinceCode, provinceName=$provinceName, districtCode=$districtCode, districtName=$districtName, wardCode=$wardCode, wardName=$wardName, locationType=$locationType, placeName=$placeName, no=$number, streetName=$streetName, latitude=$latitude, longitude=$longitude)"
    }
}
