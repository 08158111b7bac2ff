/*
 * Holds the JSON body of a request to create an adaptive link, with each property sent under the
 * snake_case key named in its SerializedName annotation. Callers either name fields directly or
 * use the secondary constructor, which copies them from a Campaign and adds a source string.
 */
package com.valsaro.tmtcore.models.walletpass

import com.google.gson.annotations.SerializedName
import com.valsaro.tmtcore.models.appconfig.Campaign

/**
 * Every property is nullable and defaults to null, so the primary constructor accepts any subset
 * of named fields.
 */
data class CreateAdaptiveLinkRequestBody(
    @SerializedName("project_id") val projectId: String? = null,
    @SerializedName("ios_template_id") val iosTemplateId: String? = null,
    @SerializedName("android_template_id") val androidTemplateId: String? = null,
    @SerializedName("campaign_id") val campaignId: String? = null,
    @SerializedName("campaign_name") val campaignName: String? = null,
    @SerializedName("pass_type") val passType: String? = null,
    @SerializedName("member_name") val memberName: String? = null,
    @SerializedName("pass_validity") val passValidity: String? = null,
    @SerializedName("source") val source: String? = null
) {
    /**
     * A null campaign leaves every campaign-derived field null through the safe calls, so only
     * source carries a value.
     */
    constructor(campaign: Campaign?, source: String?): this(
        projectId = campaign?.projectId,
        iosTemplateId = campaign?.iosTemplateId,
        androidTemplateId = campaign?.androidTemplateId,
        campaignId = campaign?.id,
        campaignName = campaign?.name,
        passType = campaign?.passType,
        memberName = campaign?.memberName,
        passValidity = campaign?.passValidity,
        source = source
    )
}
