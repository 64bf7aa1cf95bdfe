/*
 * Builds a new list of the four tiers, Insider, Star, VIP and Premium, on every call.
 */
package app.loyalty2

import app.loyalty2.LoyaltyProgramFragment.Tier
import java.io.Serializable

internal object LevelTypesFactory: Function0<ArrayList<Serializable>> {
    override fun invoke(): ArrayList<Serializable> {
        return arrayListOf(Tier.Insider, Tier.Star, Tier.VIP, Tier.Premium)
    }
}
