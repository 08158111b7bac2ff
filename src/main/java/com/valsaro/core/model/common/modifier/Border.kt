/*
 * Holds a border's color, style and width, which Gson or kotlinx serialization can read from JSON
 * and which can be passed as a Parcelable.
 */
package com.valsaro.core.model.common.modifier

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * When kotlinx serialization finds no key, it uses an empty string or zero as the value.
 */
@Parcelize
@Serializable
data class Border(
    @SerializedName("color")
    val color: String? = "",
    @SerializedName("style")
    val style: String? = "",
    @SerializedName("width")
    val width: Int? = 0
) : Parcelable
