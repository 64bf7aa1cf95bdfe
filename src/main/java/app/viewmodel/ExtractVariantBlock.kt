/*
 * Follows data, then myOrder, then fragments in the order response, returning null as soon as any
 * step along that chain is null.
 */
package app.viewmodel

import app.query.GetYourOrderQuery
import com.apollographql.apollo.api.Response

internal object ExtractVariantBlock :
    Function1<Response<GetYourOrderQuery.Data>, GetYourOrderQuery.MyOrder.Fragments?> {
    override fun invoke(response: Response<GetYourOrderQuery.Data>): GetYourOrderQuery.MyOrder.Fragments? {
        return response.data()?.myOrder?.fragments
    }
}
