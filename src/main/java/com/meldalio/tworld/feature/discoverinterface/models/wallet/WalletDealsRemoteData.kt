/*
 * Gson model of one deal inside a wallet group, nesting its asset as AssetRemoteData. Every field
 * is nullable and defaults to null, so a key absent from the JSON leaves its property null.
 */
package com.meldalio.tworld.feature.discoverinterface.models.wallet

import com.google.gson.annotations.SerializedName

data class WalletDealsRemoteData(
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("show_clock")
    val showClock: Boolean? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("reward_key")
    val rewardKey: String? = null,
    @SerializedName("reward_name")
    val rewardName: String? = null,
    @SerializedName("incentive_id")
    val incentiveId: String? = null,
    @SerializedName("incentive_name")
    val incentiveName: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("asset_data")
    val assetData: AssetRemoteData? = null,
    @SerializedName("message_color")
    val messageColor: String? = null
)
