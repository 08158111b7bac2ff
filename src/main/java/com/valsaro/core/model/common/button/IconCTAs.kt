/*
 * Wraps a nullable list of IconCTA entries, read from the JSON key "list".
 */
package com.valsaro.core.model.common.button

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class IconCTAs (
    @SerializedName("list")
    val list: List<IconCTA>? = null
): Parcelable
