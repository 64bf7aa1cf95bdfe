package app.bank

import java.io.Serializable

/**
 * One payment bank or payment option from the shop configuration: its code and name, the token
 * of an order paid through it (null for a bank list entry), the payment channel id (36 domestic
 * ATM, 38 account-to-account, 39 international card) and the amount range it accepts (null: no
 * limit). Saved with gson in the local store, so every field is a plain value.
 */
data class AtmModel(
    val bankCode: String,
    val name: String?,
    val token: String?,
    val pmcId: Long,
    val minAmount: Long?,
    val maxAmount: Long?
) : Serializable
