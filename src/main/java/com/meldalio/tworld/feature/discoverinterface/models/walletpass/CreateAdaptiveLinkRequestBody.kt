/*
 * Builds the Gson request body for creating an adaptive link from a campaign's template ids,
 * identity and pass validity.
 */
package com.meldalio.tworld.feature.discoverinterface.models.walletpass

import com.google.gson.annotations.SerializedName
import com.meldalio.tworld.feature.discoverinterface.model.appconfig.Campaign

data class CreateAdaptiveLinkRequestBody(
    @SerializedName("ios_template_id") val iosTemplateId : String? = null,
    @SerializedName("android_template_id") val androidTemplateId :String? = null,
    @SerializedName("campaign_id") val campaignId :String? = null,
    @SerializedName("campaign_name") val campaignName :String? = null,
    @SerializedName("pass_validity") val passValidity :String? = null

) {
    /**
     * Takes each field straight from the campaign, so a null campaign gives an all-null body, and
     * Gson leaves null fields out by default.
     */
    constructor(campaign: Campaign?, source: String?) : this(
        iosTemplateId = campaign?.iosTemplateId,
        androidTemplateId = campaign?.androidTemplateId,
        campaignId = campaign?.id,
        campaignName = campaign?.name,
        passValidity = campaign?.passValidity

    )
}
