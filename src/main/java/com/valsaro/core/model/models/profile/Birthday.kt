/*
 * Carries a birthday as month and day only, with no year; both are nullable, mutable, and
 * Parcelable.
 */
package com.valsaro.core.model.models.profile

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Birthday(
    @SerializedName("month")
    var month: Int? = null,
    @SerializedName("day")
    var day: Int? = null
): Parcelable
