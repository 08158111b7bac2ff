/*
 * Top-level reveal entry: an id and type string plus the nested Game tree, which is parceled along
 * with it.
 */
package com.valsaro.core.model.models.game.reveal_game_model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Reveal(
    @SerializedName("id")
    val id: String = "",

    @SerializedName("type")
    val type: String = "",

    @SerializedName("game")
    val game: Game? = null
): Parcelable
