/*
 * Wraps an optional animation asset, read from the JSON field "animation", as a Parcelable.
 */
package com.valsaro.core.model.models.game.reveal_game_model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valsaro.core.model.common.asset.Asset
import kotlinx.parcelize.Parcelize

/**
 * Stays null when no animation is sent.
 */
@Parcelize
data class WinModel(
    @SerializedName("animation") val animationAsset: Asset? = null
) : Parcelable
