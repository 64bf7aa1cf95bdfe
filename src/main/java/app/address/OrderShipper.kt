package app.address

import app.model2.OrderModel
import app.model2.UserModel

/**
 * The shipper assigned to an order's delivery, and the rating given to the order, as the shipper
 * row shows them.
 */
private fun OrderModel.shipper(): UserModel? =
    deliveryTask()?.assignedTo()?.fragments()?.userModel()

/** The shipper's name, or an empty text when no shipper is assigned. */
fun OrderModel.getCode(): String = shipper()?.fullName ?: ""

/** The shipper's employee code, shown after "#". */
fun OrderModel.getValue(): String = shipper()?.employeeCode ?: ""

/** The shipper's avatar address. */
fun OrderModel.getLabel(): String? = shipper()?.avatarUrl

/** The rating points given to the order; 0 while it is not rated. */
fun OrderModel.getTimestamp(): Long = ratingOrder()?.fragments()?.ratingOrderModel()?.point ?: 0L
