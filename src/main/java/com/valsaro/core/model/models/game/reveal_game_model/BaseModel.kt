/*
 * Describes a reveal game's base state, wheel and animation assets plus a campaign id, parsed from
 * JSON by Gson.
 */
package com.valsaro.core.model.models.game.reveal_game_model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valsaro.core.model.common.asset.Asset
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so instances can be put in a Bundle.
 */
@Parcelize
data class BaseModel(

    @SerializedName("wheel")
    val wheel: Asset? = null,

    @SerializedName("campaign_id")
    val campaignId: String? = null,

    @SerializedName("animation")
    val animation: Asset? = null
): Parcelable
