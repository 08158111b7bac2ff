/*
 * Top-level reveal-game response: contest key and title, the nested reveal, and optional code plus
 * user and system message strings, mapped from JSON keys.
 */
package com.valsaro.tmtcore.models.game.reveal_game_model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Contest fields default to empty strings, and the rest default to null.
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
