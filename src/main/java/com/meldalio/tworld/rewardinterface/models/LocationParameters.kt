/*
 * Holds the string parameters of one location along with a content payload, a landing-page view
 * state and an auto-save flag. It can be passed between Android components as a Parcelable and
 * converted to or from JSON. Gson uses the snake_case keys from SerializedName, but
 * kotlinx.serialization ignores those annotations and uses the Kotlin property names.
 */
package com.meldalio.tworld.rewardinterface.models

import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every string field defaults to empty, so a partly filled instance never holds null strings; only
 * contentData can be null.
 */
@Serializable
@Parcelize
data class LocationParameters(
    @SerializedName("incentive_id")
    val incentiveId: String = "",
    @SerializedName("incentive_name")
    var incentiveName: String = "",
    @SerializedName("rule_name")
    val ruleName: String = "",
    @SerializedName("source")
    val source: String = "",
    @SerializedName("campaign_id")
    val campaignId: String = "",
    @SerializedName("campaign_name")
    val campaignName: String = "",
    @SerializedName("game_key")
    val gameKey: String = "",
    @SerializedName("reveal_id")
    val gameId: String = "",
    @SerializedName("game_name")
    val gameName: String = "",
    @SerializedName("url")
    val url: String = "",
    @SerializedName("number")
    val number: String = "",
    @SerializedName("id")
    val id: String = "",
    @SerializedName("custom_message_id")
    val customMessageId: String = "",
    @SerializedName("reward_key")
    val rewardKey: String = "",
    @SerializedName("group_id")
    val groupId: String = "",
    @SerializedName("group_name")
    val groupName: String = "",
    @SerializedName("landing_feature")
    val landingFeature: String = "",
    @SerializedName("action_name")
    val actionName: String = "",
    val contentData: String? = null,
    val landingPageViewState: LandingPageViewState = LandingPageViewState(),
    val isAutoSave: Boolean = false
) : Parcelable {
    /**
     * Renders the object as Gson JSON instead of the data-class format, so gameId appears under
     * "reveal_id". By Gson's default, a null contentData is left out.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
