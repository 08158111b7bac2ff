/*
 * Parcelable holder of one preset message: a fixed id and mutable text.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.presetmessage

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PresetMessage(
    val id: String,
    var text: String
) : Parcelable
