/*
 * Describes a font by family name and size, both optional and read from JSON by Gson.
 */
package com.valsaro.core.model.models.profile

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Font(
    @SerializedName("family")
    var family: String? = null,
    @SerializedName("size")
    var size: Int? = null
) : Parcelable
