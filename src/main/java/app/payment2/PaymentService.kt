package app.payment2

import ls.a_2
import ls.i_2
import ls.o_2
import pp.q_2
import qr.b0_2

interface PaymentService {
    /**
     * The customer id goes in a header and the other fields go in the body; the reply is read as a
     * plain string.
     */
    @o_2("/payment/order_payment")
    fun createPayment(
        @i_2("customer_id") customerId: String,
        @a_2 params: b0_2
    ): q_2<String>

    @o_2("/payment/order_payment_status")
    fun getPaymentStatus(
        @a_2 params: b0_2
    ): q_2<String>

    @o_2("/payment/order_payment_complete")
    fun completePayment(
        @a_2 params: b0_2
    ): q_2<String>
}
