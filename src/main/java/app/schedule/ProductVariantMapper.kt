package app.schedule

import query.GetFarmiBoxTimeSettingsQuery
import x1.k_2

internal object ProductVariantMapper :
    (k_2<GetFarmiBoxTimeSettingsQuery.Data>) -> GetFarmiBoxTimeSettingsQuery.AsProductVariant {

    /**
     * Throws if the node is null or not a product variant.
     */
    override fun invoke(it: k_2<GetFarmiBoxTimeSettingsQuery.Data>): GetFarmiBoxTimeSettingsQuery.AsProductVariant {
        val node = it.b()?.node()
        return node as GetFarmiBoxTimeSettingsQuery.AsProductVariant
    }
}
