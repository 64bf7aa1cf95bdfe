package orderinfo

import app.model2.OrderModel
import shipper.getCode
import shipper.getLabel

/** The avatar url of the order's shipper, or null while none is assigned. */
val OrderModel.label: String?
    get() = getLabel(this)

/** The full name of the order's shipper, or null while none is assigned. */
val OrderModel.code: String?
    get() = getCode(this)
