/*
 * Holds one deal parsed from JSON by Gson. Each @field:SerializedName maps a snake_case key onto
 * the backing field. Instances sit in WalletItem.deals and, as Parcelables, can be passed between
 * Android components.
 */
package com.valsaro.core.model.models.wallet

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valsaro.core.model.common.asset.AssetData
import com.valsaro.core.model.common.modifier.Location
import kotlinx.parcelize.Parcelize

/**
 * Every property is nullable and defaults to null, so Kotlin emits a no-argument constructor that
 * Gson can use. Any key missing from the JSON stays null, and the colors, status and type are kept
 * as unchecked raw strings.
 */
@Parcelize
data class DealsItem(

    @field:SerializedName("message_color")
    val messageColor: String? = null,

    @field:SerializedName("asset_data")
    val assetData: AssetData? = null,

    @field:SerializedName("reward_name")
    val rewardName: String? = null,

    @field:SerializedName("incentive_id")
    val incentiveId: String? = null,

    @field:SerializedName("show_clock")
    val showClock: Boolean? = null,

    @field:SerializedName("incentive_name")
    val incentiveName: String? = null,

    @field:SerializedName("message")
    val message: String? = null,

    @field:SerializedName("title")
    val title: String? = null,

    @field:SerializedName("type")
    val type: String? = null,

    @field:SerializedName("reward_key")
    val rewardKey: String? = null,

    @field:SerializedName("status")
    val status: String? = null,

    @field:SerializedName("location")
    val location: Location? = null,

    @field:SerializedName("icon_background_color")
    val iconBackgroundColor: String? = null
) : Parcelable
