package app.bank

import java.io.Serializable

/**
 * The supported banks, by payment channel: domestic ATM cards (pmcId 36), account-to-account
 * transfers such as ZaloPay (pmcId 38) and international cards (pmcId 39). A null list means the
 * configuration had no bank of that channel.
 */
class BankList(
    val atmOptions: List<AtmModel>?,
    val zaloOptions: List<AtmModel>?,
    val creditCardOptions: List<AtmModel>?
) : Serializable {

    /**
     * The banks to choose from when paying by ATM card.
     */
    fun getBanks(): List<AtmModel>? = atmOptions
}
