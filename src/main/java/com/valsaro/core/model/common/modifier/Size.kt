/*
 * Holds a parcelable height and width read from JSON, both defaulting to zero.
 */
package com.valsaro.core.model.common.modifier

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class Size(
    @SerializedName("height")
    val height: Int = 0,
    @SerializedName("width")
    val width: Int = 0
) : Parcelable {
    /**
     * Square shorthand: Size(24) gives height 24 and width 24.
     */
    constructor(size: Int) : this(
        height = size,
        width = size
    )
}
