/*
 * Bundles a set of string parameters, a nested view state and two flags into one value that
 * Android can parcel, kotlinx.serialization can encode, and Gson renders as JSON through toString.
 */
package com.valsaro.core.model.common.properties

import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a no-argument call yields a value; the SerializedName keys apply
 * only to Gson, while kotlinx.serialization uses the property names, so gameId is written as
 * reveal_id by Gson but as gameId by kotlinx.
 */
@Serializable
@Parcelize
data class LocationParameters(
    @SerializedName("incentive_id") val incentiveId: String = "",
    @SerializedName("incentive_name") var incentiveName: String = "",
    @SerializedName("rule_name") val ruleName: String = "",
    @SerializedName("source") val source: String = "",
    @SerializedName("campaign_id") val campaignId: String = "",
    @SerializedName("campaign_name") val campaignName: String = "",
    @SerializedName("game_key") val gameKey: String = "",
    @SerializedName("reveal_id") val gameId: String = "",
    @SerializedName("game_name") val gameName: String = "",
    @SerializedName("url") val url: String = "",
    @SerializedName("number") val number: String = "",
    @SerializedName("id") val id: String = "",
    @SerializedName("custom_message_id") val customMessageId: String = "",
    @SerializedName("reward_key") val rewardKey: String = "",
    @SerializedName("group_id") val groupId : String = "",
    @SerializedName("group_name") val groupName : String = "",
    @SerializedName("landing_feature") val landingFeature : String = "",
    @SerializedName("action_name")  val actionName: String = "",
    val contentData: String? = null,
    val landingPageViewState: LandingPageViewState = LandingPageViewState(),
    val isAutoSave: Boolean = false,
    val autoSelect: Boolean = false,
) : Parcelable {
    /**
     * Replaces the data-class toString, so printed values are JSON keyed by the Gson names; a null
     * contentData is left out because Gson skips nulls by default.
     */
    override fun toString(): String {
        // A new Gson instance is built on every call.
        return Gson().toJson(this)
    }
}
