/*
 * Picks a campaign from a nullable list and builds a wallet_pass Location for it. Lookup takes the
 * first campaign whose id or name matches; walletLocation still builds a Location when nothing is
 * found, with empty parameter values.
 */
package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.google.gson.annotations.SerializedName
import com.valsaro.core.model.common.modifier.Location
import com.valsaro.core.model.common.modifier.Scope
import com.valsaro.core.model.common.properties.LocationParameters
import kotlinx.serialization.Serializable

@Serializable
public data class WalletPassConfig(
    @SerializedName("campaigns")
    public val campaigns: List<Campaign>? = null
){
    public fun findCampaignByIdOrName(
        locationParameters: LocationParameters?
    ): Campaign? {
        // Null parameters pass two nulls, so no campaign is found.
        return findCampaignByIdOrName(locationParameters?.campaignId, locationParameters?.campaignName)
    }
    public fun findCampaignByIdOrName(
        campaignId: String? = null,
        campaignName: String? = null
    ): Campaign? {
        // A null id or name never matches, so with both null the result is null; list order
        // decides ties, e.g. a name match at index 0 beats an id match at index 2.
        return campaigns?.firstOrNull { campaign ->
            (campaignId != null && campaign.id == campaignId) ||
                (campaignName != null && campaign.name == campaignName)
        }
    }

    public fun walletLocation(
        campaignName: String? = null,
        campaignId: String? = null
    ): Location {
        // Falls back to the "club_magenta_pass" campaign when no campaign matches
        val selectedCampaign = findCampaignByIdOrName(campaignId, campaignName)
            ?: campaigns?.firstOrNull { it.name == "club_magenta_pass" }
        val parameters = LocationParameters(
            campaignId = selectedCampaign?.id.orEmpty(),
            incentiveId = selectedCampaign?.landingPage?.incentiveId.orEmpty(),
            incentiveName = selectedCampaign?.landingPage?.incentiveName.orEmpty(),
            source = "TMT"
        )
        return Location(
            _feature = "wallet_pass",
            parameters = parameters,
            scope = Scope()
        )
    }
}
