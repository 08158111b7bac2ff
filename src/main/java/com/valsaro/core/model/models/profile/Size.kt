/*
 * Holds an optional height and width, mapped from JSON by Gson and passable as a Parcelable.
 */
package com.valsaro.core.model.models.profile

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Size(
    @SerializedName("height")
    var height: Int? = null,
    @SerializedName("width")
    var width: Int? = null
) : Parcelable
