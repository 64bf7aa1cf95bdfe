/*
 * Takes the name and description of a sale policy and passes them, in that order, to onPair.
 */
package app.viewmodel

import app.query.GetSalePolicyQuery

internal class StringPairCallback(
    private val onPair: (String, String) -> Unit
) : Function1<GetSalePolicyQuery.SalePolicy, Unit> {
    override fun invoke(salePolicy: GetSalePolicyQuery.SalePolicy) {
        onPair(salePolicy.name, salePolicy.description)
    }
}
