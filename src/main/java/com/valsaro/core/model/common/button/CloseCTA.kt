/*
 * Close button settings read from JSON and parcelable: a tint color that may be null despite its
 * empty default, plus a location.
 */
package com.valsaro.core.model.common.button

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valsaro.core.model.common.modifier.Location
import kotlinx.parcelize.Parcelize

@Parcelize
data class CloseCTA(
    @SerializedName("tint_color")
    var tintColor: String? = "",
    @SerializedName("location")
    var location: Location = Location()
) : Parcelable
