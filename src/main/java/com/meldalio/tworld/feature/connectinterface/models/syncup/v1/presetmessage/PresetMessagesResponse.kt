/*
 * Parcelable grouping of an id, thingId, userId and a mutable list of PresetMessage entries.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.presetmessage

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PresetMessagesResponse(
    val id: String,
    val thingId: String,
    val userId: String,
    val presetMessages: MutableList<PresetMessage>
) : Parcelable
