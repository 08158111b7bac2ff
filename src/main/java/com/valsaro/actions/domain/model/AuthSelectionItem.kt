/*
 * Holds a value and its type; Parcelize generates the Parcelable code.
 */
package com.valsaro.actions.domain.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AuthSelectionItem(
    val value: String,
    val type: String,
) : Parcelable
