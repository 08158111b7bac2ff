/*
 * Icon image URL plus its accessibility text, mapped from JSON keys and parcelable; both default
 * to empty.
 */
package com.valsaro.core.model.common.asset

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Icon(
    @SerializedName("url")
    var url: String = "",
    @SerializedName("accessibility_value")
    var accessibilityValue: String = ""
) : Parcelable
