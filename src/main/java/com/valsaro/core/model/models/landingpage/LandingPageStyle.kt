/*
 * Holds two optional colour strings, mapped from snake_case JSON keys by Gson and passable between
 * Android components as a Parcelable.
 */
package com.valsaro.core.model.models.landingpage

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
data class LandingPageStyle(
    @SerializedName("background_color")
    val backgroundColor: String? = null,
    @SerializedName("tint_color")
    val tintColor: String? = null,
) : Parcelable
