/*
 * Holds a typed string value with optional attributes, read from JSON keys by Gson and passed
 * between Android components as a Parcelable.
 */
package com.valsaro.core.model.models.profile

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Description(
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("value")
    var value: String? = null,
    @SerializedName("attributes")
    var attributes: Attributes? = null
) : Parcelable
