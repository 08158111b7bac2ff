/*
 * Holds the base stage of a reveal game, as Gson maps it from the JSON keys wheel, campaign_id and
 * animation; any of them may be null.
 */
package com.meldalio.tworld.feature.gamesinterface.models.game.reveal_game_model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valsaro.core.model.common.asset.Asset
import kotlinx.parcelize.Parcelize

@Parcelize
data class BaseModel(
    @SerializedName("wheel") val wheel: Asset?,
    @SerializedName("campaign_id") val campaignId: String?,
    @SerializedName("animation") val animation: Asset?
) : Parcelable
