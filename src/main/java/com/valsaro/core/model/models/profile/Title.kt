/*
 * Holds a type, a value and nested Attributes, each nullable, read from same-named JSON keys and
 * parcelable through Parcelize.
 */
package com.valsaro.core.model.models.profile

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Title(
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("value")
    var value: String? = null,
    @SerializedName("attributes")
    var attributes: Attributes? = null
) : Parcelable
