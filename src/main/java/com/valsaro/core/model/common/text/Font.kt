/*
 * Describes a font as a size, defaulting to 12, and a style string, defaulting to the regular
 * weight's value, under Gson keys size and style.
 */
package com.valsaro.core.model.common.text

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valsaro.core.model.common.enums.FontWeight
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class Font(
    @SerializedName("size") val size: Int = 12,
    @SerializedName("style") val style: String = FontWeight.REGULAR.value
) : Parcelable
