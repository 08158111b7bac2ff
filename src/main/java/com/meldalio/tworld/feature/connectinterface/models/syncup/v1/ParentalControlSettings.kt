package com.meldalio.tworld.feature.connectinterface.models.syncup.v1

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parental control switches of one kids watch, read from and written back to the watch's thing.
 * A null switch counts as disabled. dialer is not offered on the parental control screen and is
 * always sent as false.
 */
@Parcelize
data class ParentalControlSettings(
    val thingId: String? = null,
    val camera: Boolean? = null,
    val airplaneMode: Boolean? = null,
    val sos: Boolean? = null,
    val entertainment: Boolean? = null,
    val flashlight: Boolean? = null,
    val calculator: Boolean? = null,
    val dialer: Boolean? = null,
    val shutdown: Boolean? = null,
    val bluetooth: Boolean? = null,
    val roaming: Boolean? = null
) : Parcelable
