/*
 * Holds a game play response whose JSON "data" field maps to a nullable GamePlayInfo, extends
 * BFFBaseResponseData and is parcelable.
 */
package com.meldalio.tworld.feature.gamesinterface.models.gameplay

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.meldalio.tworld.feature.discoverinterface.models.bff.BFFBaseResponseData
import kotlinx.parcelize.Parcelize

@Parcelize
data class GamePlayResponse(
    @SerializedName("data")
    val data: GamePlayInfo?,
) : BFFBaseResponseData(), Parcelable
