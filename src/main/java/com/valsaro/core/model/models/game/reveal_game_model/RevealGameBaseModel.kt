/*
 * Maps a reveal-game JSON response through Gson field names and makes it Parcelable for passing
 * between Android components.
 */
package com.valsaro.core.model.models.game.reveal_game_model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Key and title default to empty strings; the other fields stay null when the JSON omits them.
 */
@Parcelize
data class RevealGameBaseModel(
    @SerializedName(value = "contest_key") val contestKey: String = "",
    @SerializedName(value = "contest_title") val contestTitle: String = "",
    @SerializedName(value = "reveal") val reveal: Reveal? = null,
    @SerializedName(value = "code") val code: String? = null,
    @SerializedName(value = "user_message") val userMessage: String? = null,
    @SerializedName(value = "system_message") val systemMessage: String? = null
) : Parcelable
