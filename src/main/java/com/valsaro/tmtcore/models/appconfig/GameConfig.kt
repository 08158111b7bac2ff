/*
 * Holds the per-game settings from the app configuration JSON, with one optional block for each
 * game.
 */
package com.valsaro.tmtcore.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class GameConfig(
    @SerializedName("already_played") val alreadyPlayed: AlreadyPlayed? = null,
    @SerializedName("brick_break") val brickBreak: BrickBreak? = null,
    @SerializedName("spin_wheel") val spinWheel: SpinWheel? = null
)
