/*
 * Parcelable group of extra attributes carried by a scheduled task request; any of these fields
 * may be null.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.scheduledschoolmode

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class Attributes(
        val thingId: String?,
        val primaryAccountHolderId: String?,
        val product: String?
) : Parcelable
