/*
 * Groups the three stages of one reveal game under the JSON keys base, win and lose; a stage
 * missing from the JSON stays null.
 */
package com.meldalio.tworld.feature.gamesinterface.models.game.reveal_game_model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Game(
    @SerializedName("base") val base: BaseModel?,
    @SerializedName("win") val winModel: WinModel?,
    @SerializedName("lose") val lose: Lose?
) : Parcelable
