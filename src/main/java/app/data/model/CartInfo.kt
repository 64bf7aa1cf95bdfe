/*
 * Represents a cart as a Gson-serializable value: an id, four money amounts and a list of shopping
 * targets. CustomerCartModel reaches this type through the companion mapper, which replaces
 * missing numbers with zero and a missing target list with an empty one. Equality, hashing and
 * toString cover every field of CartInfo and Target, so two carts are equal only when all amounts
 * and all targets match in order.
 */
package app.data.model

import app.model2.CustomerCartModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CartInfo(
    @Expose @SerializedName("cart_id") val cartId: String,
    @Expose @SerializedName("sub_total") val subTotal: Long,
    @Expose @SerializedName("shipping_fee") val shippingFee: Long,
    @Expose @SerializedName("discount") val discount: Long,
    @Expose @SerializedName("total") val total: Long,
    @Expose @SerializedName("targets") val targets: List<Target>
) {

    /**
     * Targets compare as lists, element by element through Target.equals, so the same targets in a
     * different order make two carts unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != CartInfo::class.java) return false

        other as CartInfo

        if (cartId != other.cartId) return false
        if (subTotal != other.subTotal) return false
        if (shippingFee != other.shippingFee) return false
        if (discount != other.discount) return false
        if (total != other.total) return false
        if (targets != other.targets) return false

        return true
    }

    override fun hashCode(): Int {
        var result = cartId.hashCode()
        result = 31 * result + subTotal.hashCode()
        result = 31 * result + shippingFee.hashCode()
        result = 31 * result + discount.hashCode()
        result = 31 * result + total.hashCode()
        result = 31 * result + targets.hashCode()
        return result
    }

    override fun toString(): String {
        return "CartInfo(cartId='$cartId', subTotal=$subTotal, shippingFee=$shippingFee, discount=$discount, total=$total, targets=$targets)"
    }


    /**
     * One shopping target shown with the cart. Its message is compared through
     * FormattedTextInfo.equals, which looks only at the value text.
     */
    class Target(
            @Expose @SerializedName("icon_urls") val iconUrls: List<String>,
            @Expose @SerializedName("message") val message: FormattedTextInfo?,
            @Expose @SerializedName("short_description") val shortDescription: String?,
            @Expose @SerializedName("description") val description: String?,
            @Expose @SerializedName("target_amount") val targetAmount: Long?
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != Target::class.java) return false

            other as Target

            if (iconUrls != other.iconUrls) return false
            if (message != other.message) return false
            if (shortDescription != other.shortDescription) return false
            if (description != other.description) return false
            if (targetAmount != other.targetAmount) return false

            return true
        }

        override fun hashCode(): Int {
            var result = iconUrls.hashCode()
            result = 31 * result + (message?.hashCode() ?: 0)
            result = 31 * result + (shortDescription?.hashCode() ?: 0)
            result = 31 * result + (description?.hashCode() ?: 0)
            result = 31 * result + (targetAmount?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Target(iconUrls=$iconUrls, message='$message', shortDescription=$shortDescription, description=$description, targetAmount=$targetAmount)"
        }
    }

    companion object CartInfoMapper {
        /**
         * Returns null when the model has no id, since cartId cannot be null. Otherwise each
         * amount goes through toLong() with 0 as the default, so a model with totalPrice null and
         * discount 5 yields total 0 and discount 5.
         */
        fun toCartInfo(model: CustomerCartModel): CartInfo? {
            return model.id?.let { id ->
                CartInfo(
                    cartId = id,
                    subTotal = model.subTotalPrice?.toLong() ?: 0L,
                    shippingFee = model.shippingRate?.toLong() ?: 0L,
                    discount = model.discount?.toLong() ?: 0L,
                    total = model.totalPrice?.toLong() ?: 0L,
                    targets = (model.targetShoppings?.map {
                        // Icons whose file or url is null are dropped, so three icons with one
                        // missing url give two iconUrls. A null targetAmount becomes 0, so mapped
                        // targets never carry null there even though the field allows it.
                        Target(
                            iconUrls = it.icons.mapNotNull { i -> i.file?.url },
                            message = it.message,
                            shortDescription = it.shortDescription,
                            description = it.description,
                            targetAmount = it.targetAmount ?: 0L
                        )
                    }) ?: arrayListOf()
                )
            }
        }
    }
}
