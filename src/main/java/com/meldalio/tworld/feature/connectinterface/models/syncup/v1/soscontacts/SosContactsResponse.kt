/*
 * Parcelable response holding a single flag, isSosContact, which @Parcelize writes to and reads
 * from a Parcel.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.soscontacts

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SosContactsResponse(
    val isSosContact: Boolean
) : Parcelable
