/*
 * Models a flat, immutable record of string fields and optional boolean flags that is read from or
 * written to JSON.
 */
package com.valsaro.tmtcore.models.appconfig

import kotlinx.serialization.Serializable
import com.google.gson.annotations.SerializedName

@Serializable
data class LocationParameters(
    @field:SerializedName("incentive_id") val incentiveId: String = "",
    @field:SerializedName("incentive_name") val incentiveName: String = "",
    @field:SerializedName("rule_name") val ruleName: String = "",
    @field:SerializedName("game_key") val gameKey: String = "",
    @field:SerializedName("reveal_id") val gameId: String = "",
    @field:SerializedName("game_name") val gameName: String = "",
    @field:SerializedName("url") val url: String = "",
    @field:SerializedName("number") val number: String = "",
    @field:SerializedName("id") val id: String = "",
    @field:SerializedName("type") val type: String = "",
    @field:SerializedName("reward_key") val rewardKey: String = "",
    @field:SerializedName("is_choice") val isChoice: Boolean? = null,
    @field:SerializedName("requires_auth") val requiresAuth: Boolean? = null,
    @field:SerializedName("group_id") val groupId: String = "",
    @field:SerializedName("group_name") val groupName: String = "",
    @field:SerializedName("landing_feature") val landingFeature: String = "",
    @field:SerializedName("action_name") val actionName: String = "",
)
