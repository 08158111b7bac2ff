/*
 * Pairs a reveal's id and type with its optional game; missing strings default to empty and a
 * missing game to null.
 */
package com.valsaro.tmtcore.models.game.reveal_game_model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Reveal(
        @SerializedName(value = "id") val id: String = "",
        @SerializedName(value = "type") val type: String = "",
        @SerializedName(value = "game") val game: Game? = null
) : Parcelable
