/*
 * Holds one set of location parameters as a flat record of strings and nullable flags, filled from
 * JSON by Gson through the SerializedName keys or by kotlinx.serialization, which ignores those
 * keys and matches property names instead.
 */
package com.valsaro.core.model.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Under Gson, gameId reads the "reveal_id" key. Every field has a default, so absent string keys
 * give "" and absent flags stay null, telling "not sent" apart from false.
 */
@Serializable
data class LocationParameters(
    @SerializedName("incentive_id") val incentiveId: String = "",
    @SerializedName("incentive_name") val incentiveName: String = "",
    @SerializedName("rule_name") val ruleName: String = "",
    @SerializedName("game_key") val gameKey: String = "",
    @SerializedName("reveal_id") val gameId: String = "",
    @SerializedName("game_name") val gameName: String = "",
    @SerializedName("url") val url: String = "",
    @SerializedName("number") val number: String = "",
    @SerializedName("id") val id: String = "",
    @SerializedName("type") val type: String = "",
    @SerializedName("reward_key") val rewardKey: String = "",
    @SerializedName("is_choice") val isChoice: Boolean? = null,
    @SerializedName("requires_auth") val requiresAuth: Boolean? = null,
    @SerializedName("group_id") val groupId: String = "",
    @SerializedName("group_name") val groupName: String = "",
    @SerializedName("landing_feature") val landingFeature: String = "",
    @SerializedName("action_name") val actionName: String = "",
    @SerializedName("custom_message_id") val customMessageId: String = ""
)
