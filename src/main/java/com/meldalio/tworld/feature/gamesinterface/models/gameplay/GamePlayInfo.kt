/*
 * Holds a decoded game-play payload: an incentive, a win flag, a spinner wheel's asset data and a
 * cataboom URL-and-token pair, with each nested type mirroring one JSON object. Every class here
 * is both Parcelable and Serializable.
 */
package com.meldalio.tworld.feature.gamesinterface.models.gameplay

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * All fields are nullable with defaults, so a payload missing any key still builds. isWinner
 * defaults to false rather than null.
 */
@Serializable
@Parcelize
data class GamePlayInfo(
    @SerializedName("incentive")
    val incentive: Incentive? = null,
    @SerializedName("is_winner")
    val isWinner: Boolean? = false,
    @SerializedName("spinner")
    val spinner: Spinner? = null,
    @SerializedName("cataboom")
    val cataboom: Cataboom? = null
) : Parcelable {
    /**
     * In this model, AssetData is reached only through spinner.wheel.assetData.
     */
    @Serializable
    @Parcelize
    data class AssetData(
        @SerializedName("accessibility_value")
        val accessibilityValue: String? = null,
        @SerializedName("size")
        val size: Size? = null,
        @SerializedName("url")
        val url: String? = null
    ) : Parcelable

    /**
     * Unlike the other strings here, url and token default to empty strings rather than null.
     */
    @Serializable
    @Parcelize
    data class Cataboom(
        @SerializedName("url")
        val url: String? = "",
        @SerializedName("token")
        val token: String? = ""
    ) : Parcelable

    @Serializable
    @Parcelize
    data class Incentive(
        @SerializedName("incentive_id")
        val incentiveId: String? = null,
        @SerializedName("incentive_name")
        val incentiveName: String? = null,
        @SerializedName("reward_key")
        val rewardKey: String? = null
    ) : Parcelable

    /**
     * Height and width default to 0, so a missing size reads as zero.
     */
    @Serializable
    @Parcelize
    data class Size(
        @SerializedName("height")
        val height: Int? = 0,
        @SerializedName("width")
        val width: Int? = 0
    ) : Parcelable

    /**
     * Spinner only wraps a wheel, matching the nested spinner → wheel JSON path.
     */
    @Serializable
    @Parcelize
    data class Spinner(
        @SerializedName("wheel")
        val wheel: Wheel? = null
    ) : Parcelable

    /**
     * The type field is a free-form string that this code does not constrain.
     */
    @Serializable
    @Parcelize
    data class Wheel(
        @SerializedName("asset_data")
        val assetData: AssetData? = null,
        @SerializedName("type")
        val type: String? = null
    ) : Parcelable
}
