/*
 * Describes an asset's source and display: JSON-named url, size, location and accessibility text,
 * plus mutable local resource, looping, playback position and test tag fields.
 */
package com.valsaro.core.model.common.asset

import android.os.Parcelable

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes

import com.google.gson.annotations.SerializedName
import com.valsaro.core.model.common.modifier.Location
import com.valsaro.core.model.common.modifier.Size

import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes every constructor property, so the mutable playback position also survives a
 * parcel round trip.
 */
@Parcelize
data class AssetData(
    @SerializedName("accessibility_value")
    val accessibilityValue: String = "",
    @SerializedName("location")
    val location: Location? = null,
    @SerializedName("size")
    val size: Size = Size(),
    @SerializedName("url")
    val url: String = "",
    @RawRes
    @DrawableRes
    var localResource: Int? = null,
    var isLoopAnimation: Boolean = false,
    var lastPlayedPosition: Long = 0,
    var testTag: String = ""
) : Parcelable
