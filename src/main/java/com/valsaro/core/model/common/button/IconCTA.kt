/*
 * Pairs an icon with an optional location, read from JSON by Gson and passed between Android
 * components as a Parcelable.
 */
package com.valsaro.core.model.common.button

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valsaro.core.model.common.asset.Icon
import com.valsaro.core.model.common.modifier.Location
import kotlinx.parcelize.Parcelize

@Parcelize
data class IconCTA (
    @SerializedName("icon")
    var icon: Icon = Icon(),
    @SerializedName("location")
    val location: Location? = null
): Parcelable
