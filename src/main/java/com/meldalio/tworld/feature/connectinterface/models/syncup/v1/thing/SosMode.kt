package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * indicates the sosMode state is ACTIVE or INACTIVE and modifiedDateTime tells when the sos mode
 * state has changed
 */
@Parcelize
data class SosMode(
    val mode: State? = State.INACTIVE,
    val modifiedDateTime: String? = null
) : Parcelable
