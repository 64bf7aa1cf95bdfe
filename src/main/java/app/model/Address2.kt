/*
 * Holds a delivery address read from JSON through Gson field names. It keeps recipient contact
 * details, region codes, street details and coordinates, and stores the location type as a string
 * that is turned into an enum only when it is read.
 */
package app.model

import com.google.gson.annotations.SerializedName

class Address2 {

    @SerializedName("recipient_name")
    val recipientName: String = ""

    @SerializedName("recipient_phone")
    val recipientPhone: String = ""

    @SerializedName("province_code")
    val provinceCode: String = ""

    @SerializedName("district_code")
    val districtCode: String = ""

    @SerializedName("ward_code")
    val wardCode: String = ""

    @SerializedName("no")
    val no: String = ""

    @SerializedName("address")
    val address: String = ""

    @SerializedName("name")
    val name: String = ""

    @SerializedName("note")
    private val note: String = ""

    @SerializedName("unit")
    private val unit: String = ""


    /**
     * Defaults to the name of LANDED when the JSON has no location_type key.
     */
    @SerializedName("location_type")
    private val locationTypeValue: String = LocationType.LANDED.toString()

    @SerializedName("latitude")
    val latitude: Double = 0.0

    @SerializedName("longitude")
    val longitude: Double = 0.0

    /**
     * Parsed on each access with valueOf, so the stored text must equal a constant name exactly,
     * case included; any other value throws IllegalArgumentException.
     */
    val locationType: LocationType
        get() = LocationType.valueOf(locationTypeValue)

    enum class LocationType(private val code: Int) {
        APARTMENT(0),
        LANDED(1),
        OFFICE(2)
    }

    override fun toString(): String {
        return "Address(recipientName='$recipientName', recipientPhone='$recipientPhone', provinceCode='$provinceCode', districtCode='$districtCode', wardCode='$wardCode', no='$no', address='$address', name='$name', note='$note', unit ='$unit', locationTypeValue='$locationTypeValue', latitude=$latitude, longitude=$longitude)"
    }
}
