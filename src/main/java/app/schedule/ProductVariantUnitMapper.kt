/*
 * Extracts the BrivinixBoxVariant fragment from an AsProductVariant node, and throws
 * NullPointerException when that fragment is missing.
 */
package app.schedule

import app.model2.BrivinixBoxVariant
import app.query.GetBrivinixBoxTimeSettingsQuery as GetFarmiBoxTimeSettingsQuery

internal object ProductVariantUnitMapper : (GetFarmiBoxTimeSettingsQuery.AsProductVariant) -> BrivinixBoxVariant {
    override fun invoke(it: GetFarmiBoxTimeSettingsQuery.AsProductVariant): BrivinixBoxVariant {
        return it.fragments.brivinixBoxVariant!!
    }
}
