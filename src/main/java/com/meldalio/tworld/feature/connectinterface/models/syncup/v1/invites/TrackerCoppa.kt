/*
 * Parcelable record of a mob string and three version numbers; every field is nullable, so absent
 * values parcel as null.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.invites

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class TrackerCoppa(
        val mob: String?,
        val icnVersion: Int?,
        val coppaVersion: Int?,
        val termsVersion: Int?
) : Parcelable
