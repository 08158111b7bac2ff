package com.valsaro.tmtcore.models.action

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Envelope for the "reactions" JSON object, parcelable so it can travel between Android
 * components.
 */
@Parcelize
data class ReactionResponse(
    @SerializedName("reactions")
    val reactions: Reactions
) : Parcelable
