/*
 * Holds the one optional animation asset of the win outcome, read by Gson from the JSON key
 * animation.
 */
package com.meldalio.tworld.feature.gamesinterface.models.game.reveal_game_model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valsaro.core.model.common.asset.Asset
import kotlinx.parcelize.Parcelize

@Parcelize
data class WinModel(
    @SerializedName("animation") val animationAsset: Asset?
) : Parcelable
