/*
 * Parcelable font read by Gson from the keys family and size, where size defaults to 0 and family
 * to null.
 */
package com.valsaro.core.model.models.home.group

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Font(
    @SerializedName("family")
    @Expose
    var family: String? = null,

    @SerializedName("size")
    @Expose
    var size: Long = 0
) : Parcelable
