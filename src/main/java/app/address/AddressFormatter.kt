/*
 * Turns a mailing address model into one display string, and reads display fields from an order
 * model, giving empty text or zero instead of null. formatAddress works in two passes over one
 * local builder: first it joins the address parts, then it prefixes the house number and the name.
 */
package app.address

import app.model2.MailingAddressModel
import app.model2.OrderModel

/**
 * Example: address "Main St", ward "W1", district "D1", province "P1", no "5" and name "N" give
 * "N\n5 Main St, W1, D1, P1". Blank parts are skipped along with their separator.
 */
fun formatAddress(model: MailingAddressModel): String {
    val builder = StringBuilder()
    fun append(part: String?) {
        val value = part?.trim()
        if (!value.isNullOrEmpty()) {
            if (builder.isNotEmpty()) {
                builder.append(", ")
            }
            builder.append(value)
        }
    }
    append(model.address)
    append(model.ward?.name)
    append(model.district?.name)
    append(model.province?.name)
    model.no?.trim()?.takeIf { it.isNotEmpty() }?.let { houseNo ->
        val hasAddressLine = !model.address?.trim().isNullOrEmpty()
        // When the address line is present it comes first in the builder, so the number joins it
        // with a space. Without it, a comma separates the number from the ward or later parts.
        if (hasAddressLine) {
            builder.insert(0, "$houseNo ")
        } else if (builder.isNotEmpty()) {
            builder.insert(0, "$houseNo, ")
        } else {
            builder.append(houseNo)
        }
    }
    model.name?.trim()?.takeIf { it.isNotEmpty() }?.let { name ->
        if (builder.isNotEmpty()) {
            builder.insert(0, "$name\n")
        } else {
            builder.append(name)
        }
    }
    return builder.toString()
}

fun orderId(model: OrderModel): String {
    return model.id.orEmpty()
}

/**
 * Always yields two lines, even when the name or the phone is missing.
 */
fun formatLines(model: MailingAddressModel): String {
    return buildString {
        append(model.recipientName.orEmpty())
        append('\n')
        append(model.recipientPhone.orEmpty())
    }
}

// A value cached for the order id takes precedence over the one in the model.
fun orderQuantity(model: OrderModel): Long {
    return LongCache.cache[orderId(model)]
        ?: model.quantity?.fragments?.quantityFields?.value
        ?: 0L
}

fun sellerName(model: OrderModel): String {
    return model.seller?.node?.fragments?.sellerFields?.name.orEmpty()
}

fun sellerPhone(model: OrderModel): String {
    return model.seller?.node?.fragments?.sellerFields?.phone.orEmpty()
}

fun sellerEmail(model: OrderModel): String {
    return model.seller?.node?.fragments?.sellerFields?.email.orEmpty()
}

fun sellerAvatar(model: OrderModel): String {
    return model.seller?.node?.fragments?.sellerFields?.avatar.orEmpty()
}

fun sellerAddress(model: OrderModel): String {
    return model.seller?.node?.fragments?.sellerFields?.address.orEmpty()
}
