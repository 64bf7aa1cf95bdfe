/*
 * Takes the node from a time-settings query response and casts it to the AsProductVariant type.
 */
package app.schedule

import app.query.GetBrivinixBoxTimeSettingsQuery as GetFarmiBoxTimeSettingsQuery
import com.apollographql.apollo.api.Response

internal object ProductVariantMapper :
    (Response<GetFarmiBoxTimeSettingsQuery.Data>) -> GetFarmiBoxTimeSettingsQuery.AsProductVariant {

    override fun invoke(it: Response<GetFarmiBoxTimeSettingsQuery.Data>): GetFarmiBoxTimeSettingsQuery.AsProductVariant {
        val node = it.data()?.node
        // A null payload, a null node or a node of another type makes this cast throw.
        return node as GetFarmiBoxTimeSettingsQuery.AsProductVariant
    }
}
