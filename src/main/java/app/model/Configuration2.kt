/*
 * Carries app-wide settings read from a JSON response: paging size, order amount limits, the
 * free-shipping threshold and delivery fee, map and service keys, contact info, timing values,
 * update info and a product notice. Every field is nullable, so callers must handle keys the JSON
 * leaves out. equals and hashCode cover the same fourteen fields in the same order, so equal
 * objects always get equal hashes.
 */
package app.model

import com.google.gson.annotations.SerializedName

class Configuration2(
    @SerializedName("per_page") val perPage: Long?,
    @SerializedName("minimum_order_amount") val minimumOrderAmount: Long?,
    @SerializedName("maximum_order_amount") val maximumOrderAmount: Long?,
    @SerializedName("free_ship_amount") val freeShipAmount: Long?,
    @SerializedName("delivery_fee") val deliveryFee: Long?,
    @SerializedName("android_require_invitation_code") val androidRequireInvitationCode: Boolean?,
    @SerializedName("android_google_service_key") val androidGoogleServiceKey: String?,
    @SerializedName("goong_api_key") val goongApiKey: String?,
    @SerializedName("map_brivinix_app") val mapBrivinixApp: String?,
    @SerializedName("customer_service") val customerService: String?,
    @SerializedName("refresh_interval") private val refreshInterval: Long?,
    @SerializedName("checkout_expiration") val checkoutExpiration: Long?,
    @SerializedName("update_info") val updateInfo: UpdateInfo?,
    @SerializedName("product_notice") val productNotice: String?
) {

    /**
     * Equal only to another Configuration2 whose fields all match, including the private refresh
     * interval. updateInfo is compared with its own equals, and two nulls count as a match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass also turns a null argument into false.
        if (javaClass != other?.javaClass) return false
        other as Configuration2
        if (perPage != other.perPage) return false
        if (minimumOrderAmount != other.minimumOrderAmount) return false
        if (maximumOrderAmount != other.maximumOrderAmount) return false
        if (freeShipAmount != other.freeShipAmount) return false
        if (deliveryFee != other.deliveryFee) return false
        if (androidRequireInvitationCode != other.androidRequireInvitationCode) return false
        if (androidGoogleServiceKey != other.androidGoogleServiceKey) return false
        if (goongApiKey != other.goongApiKey) return false
        if (mapBrivinixApp != other.mapBrivinixApp) return false
        if (customerService != other.customerService) return false
        if (refreshInterval != other.refreshInterval) return false
        if (checkoutExpiration != other.checkoutExpiration) return false
        if (updateInfo != other.updateInfo) return false
        if (productNotice != other.productNotice) return false
        return true
    }

    /**
     * Folds each field's hash in with a factor of 31, using 0 for null. With perPage 1 and
     * minimumOrderAmount 2, the first two steps give 1 and then 31 * 1 + 2 = 33; later steps may
     * wrap around in Int arithmetic.
     */
    override fun hashCode(): Int {
        var result = perPage?.hashCode() ?: 0
        result = 31 * result + (minimumOrderAmount?.hashCode() ?: 0)
        result = 31 * result + (maximumOrderAmount?.hashCode() ?: 0)
        result = 31 * result + (freeShipAmount?.hashCode() ?: 0)
        result = 31 * result + (deliveryFee?.hashCode() ?: 0)
        result = 31 * result + (androidRequireInvitationCode?.hashCode() ?: 0)
        result = 31 * result + (androidGoogleServiceKey?.hashCode() ?: 0)
        result = 31 * result + (goongApiKey?.hashCode() ?: 0)
        result = 31 * result + (mapBrivinixApp?.hashCode() ?: 0)
        result = 31 * result + (customerService?.hashCode() ?: 0)
        result = 31 * result + (refreshInterval?.hashCode() ?: 0)
        result = 31 * result + (checkoutExpiration?.hashCode() ?: 0)
        result = 31 * result + (updateInfo?.hashCode() ?: 0)
        result = 31 * result + (productNotice?.hashCode() ?: 0)
        return result
    }
}
