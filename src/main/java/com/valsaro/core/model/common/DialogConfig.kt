/*
 * Holds the four texts for a dialog (title, description and two button labels), each defaulting to
 * empty, and can be passed in a Parcel.
 */
package com.valsaro.core.model.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DialogConfig(
    val title: String = "",
    val description: String = "",
    val primaryButtonTitle: String = "",
    val secondaryButtonTitle: String = ""
) : Parcelable
