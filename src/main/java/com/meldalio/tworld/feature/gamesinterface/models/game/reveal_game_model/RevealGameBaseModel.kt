/*
 * Top-level reveal game response: contest key and title, the optional reveal, and nullable code
 * and message strings.
 */
package com.meldalio.tworld.feature.gamesinterface.models.game.reveal_game_model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Gson ignores Kotlin nullability, so contestKey and contestTitle can still be null when those
 * keys are absent.
 */
@Parcelize
data class RevealGameBaseModel(
    @SerializedName("contest_key") val contestKey: String,
    @SerializedName("contest_title") val contestTitle: String,
    @SerializedName("reveal") val reveal: Reveal?,
    @SerializedName("code") val code: String?,
    @SerializedName("user_message") val userMessage: String?,
    @SerializedName("system_message") val systemMessage: String?,
): Parcelable
