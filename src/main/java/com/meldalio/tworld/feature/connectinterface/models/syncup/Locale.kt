package com.meldalio.tworld.feature.connectinterface.models.syncup

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Model that holds the user's locale, unit preference and time zone.
 */
@Parcelize
data class Locale(
    val language: String?,
    val country: String?,
    val unitPreference: UnitPreference = UnitPreference.US,
    var timeZone: String?
) : Parcelable
