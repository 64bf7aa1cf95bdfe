package shipper

import app.model2.OrderModel
import app.model2.UserModel

/*
 * The shipper of an order is the user its delivery task is assigned to; the order detail hands
 * these values to the shipper screen. Each is null while no shipper is assigned.
 */

private fun OrderModel?.shipper(): UserModel? =
    this?.deliveryTask()?.assignedTo()?.fragments()?.userModel()

/** The shipper's id. */
fun getUnit(order: OrderModel?): String? = order.shipper()?.id

/** The shipper's avatar url. */
fun getLabel(order: OrderModel?): String? = order.shipper()?.avatarUrl

/** The shipper's employee code. */
fun getValue(order: OrderModel?): String? = order.shipper()?.employeeCode

/** The shipper's full name. */
fun getCode(order: OrderModel?): String? = order.shipper()?.fullName

/** The shipper's phone number. */
fun getExtra(order: OrderModel?): String? = order.shipper()?.phoneNumber
