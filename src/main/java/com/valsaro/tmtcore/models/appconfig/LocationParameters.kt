package com.valsaro.tmtcore.models.appconfig

import kotlinx.serialization.Serializable
import qh.b

/**
 * Every field has a default, so a payload with keys missing still builds an instance. Strings fall
 * back to empty, while isChoice and requiresAuth stay null so that "absent" is distinguishable
 * from false.
 */
@Serializable
data class LocationParameters(
    @field:b("incentive_id") val incentiveId: String = "",
    @field:b("incentive_name") val incentiveName: String = "",
    @field:b("rule_name") val ruleName: String = "",
    @field:b("game_key") val gameKey: String = "",
    @field:b("reveal_id") val gameId: String = "",
    @field:b("game_name") val gameName: String = "",
    @field:b("url") val url: String = "",
    @field:b("number") val number: String = "",
    @field:b("id") val id: String = "",
    @field:b("type") val type: String = "",
    @field:b("reward_key") val rewardKey: String = "",
    @field:b("is_choice") val isChoice: Boolean? = null,
    @field:b("requires_auth") val requiresAuth: Boolean? = null,
    @field:b("group_id") val groupId: String = "",
    @field:b("group_name") val groupName: String = "",
    @field:b("landing_feature") val landingFeature: String = "",
    @field:b("action_name") val actionName: String = "",
)
