/*
 * Groups CTAButton entries along an axis string; when constructed, the axis defaults to "H" and
 * the list defaults to empty.
 */
package com.valsaro.core.model.common.button

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class StackedCTA (
    @SerializedName("axis")
    val axis: String? = "H",
    @SerializedName("list")
    val list: List<CTAButton>? = listOf()
): Parcelable
