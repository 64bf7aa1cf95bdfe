package app.viewmodel

import app.query.GetYourOrderQuery
import x1.k_2

/**
 * Returns null when the data, the variant block, or its fragments are missing.
 */
internal object ExtractVariantBlock :
    Function1<k_2<GetYourOrderQuery.Data>, GetYourOrderQuery.MyOrderVariantBlock.Fragments?> {
    override fun invoke(response: k_2<GetYourOrderQuery.Data>): GetYourOrderQuery.MyOrderVariantBlock.Fragments? {
        return response.b()?.myOrderVariantBlock?.fragments
    }
}
