/*
 * Wraps a list of Kid values as one Parcelable object.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class KidList(
        val things: List<Kid>
) : Parcelable
