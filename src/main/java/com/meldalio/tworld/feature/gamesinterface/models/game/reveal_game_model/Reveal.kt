/*
 * Pairs a reveal's id and type with its optional game; Gson can still leave id or type null when
 * the JSON lacks them.
 */
package com.meldalio.tworld.feature.gamesinterface.models.game.reveal_game_model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Reveal(
    @SerializedName("id") val id: String,
    @SerializedName("type") val type: String,
    @SerializedName("game") val game: Game?
) :Parcelable
