/*
 * Holds a url and token read from JSON by Gson and passed between components as a Parcelable.
 */
package com.valsaro.core.model.models.game.prizeplay

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Cataboom(
    @SerializedName("url") val url: String? = "",
    @SerializedName("token") val token: String? = ""
) : Parcelable
