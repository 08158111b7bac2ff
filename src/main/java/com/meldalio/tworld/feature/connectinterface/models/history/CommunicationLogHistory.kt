/*
 * Bundles a list of communication log entries with a token string into one parcelable value.
 */
package com.meldalio.tworld.feature.connectinterface.models.history

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class CommunicationLogHistory(
        val continuationTokenUrlEncoded: String,
        val communicationLogs: List<CommunicationLog>
): Parcelable
