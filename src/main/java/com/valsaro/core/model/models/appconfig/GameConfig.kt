package com.valsaro.core.model.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class GameConfig(
    @SerializedName("already_played") val alreadyPlayed: AlreadyPlayed? = null,
    @SerializedName("brick_break") val brickBreak: BrickBreak? = null,
    @SerializedName("spin_wheel") val spinWheel: SpinWheel? = null
)
