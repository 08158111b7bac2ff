/*
 * Icon data read from JSON by Gson and passed between components as a Parcelable.
 */
package com.valsaro.core.model.models.profile

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so a no-argument constructor exists and JSON keys that are absent
 * keep these defaults.
 */
@Parcelize
data class Icon(
    @SerializedName("url")
    val url: String = "",
    @SerializedName("accessibility_value")
    val accessibilityValue: String = "",
    @SerializedName("size")
    val size: Size? = null
) : Parcelable
