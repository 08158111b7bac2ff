/*
 * Parcelable data holder describing a watch's hardware identity and maker, where every field may
 * be null.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the parcel code from the four constructor properties, so adding or
 * reordering them changes what is parcelled.
 */
@Parcelize
data class WatchInformation(val hardwareId: String?, val hardwareVersion: String?, val manufacturer: String?,
                            val model: String?) : Parcelable
