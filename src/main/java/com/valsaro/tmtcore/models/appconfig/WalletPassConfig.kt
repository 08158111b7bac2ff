package com.valsaro.tmtcore.models.appconfig

import com.google.gson.annotations.SerializedName
import com.valsaro.tmtcore.common.properties.LocationParameters
import kotlinx.serialization.Serializable

@Serializable
data class WalletPassConfig(
	@SerializedName("campaigns") val campaigns: List<Campaign>? = null // List of campaigns available in the wallet pass configuration
) {
	/**
	 * Finds a campaign by either its ID or name using the provided LocationParameters.
	 *
	 * @param parameters The location parameters containing the campaign ID and/or name to search for.
	 * @return The matching campaign, or null if no match is found.
	 */
	fun findCampaignByIdOrName(parameters: LocationParameters?): Campaign? {
		// Null parameters pass two nulls, so no campaign can match.
		return findCampaignByIdOrName(parameters?.campaignId, parameters?.campaignName)
	}

	/**
	 * Finds a campaign by either its ID or name.
	 *
	 * @param campaignId The ID of the campaign to search for, or null if not searching by ID.
	 * @param campaignName The name of the campaign to search for, or null if not searching by name.
	 * @return The matching campaign, or null if no match is found.
	 */
	fun findCampaignByIdOrName(campaignId: String? = null, campaignName: String? = null): Campaign? {
		// The first match in list order wins, whether it matched by id or by name. For id "2" and
		// name "x" with campaigns [(1,"x"), (2,"y")], the first is returned.
		return campaigns?.find { campaign ->
			(campaignId != null && campaign.id == campaignId) || (campaignName != null && campaign.name == campaignName)
		}
	}
}
