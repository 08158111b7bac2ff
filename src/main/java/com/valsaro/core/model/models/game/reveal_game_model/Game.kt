/*
 * Groups a reveal game's three states, base, win and lose, each read from its own JSON key and
 * null when absent.
 */
package com.valsaro.core.model.models.game.reveal_game_model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Game(
    @SerializedName("base")
    val base: BaseModel? = null,

    @SerializedName("win")
    val winModel: WinModel? = null,

    @SerializedName("lose")
    val lose: Lose? = null
): Parcelable
