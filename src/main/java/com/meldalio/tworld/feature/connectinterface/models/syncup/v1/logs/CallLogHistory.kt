/*
 * Pairs a list of call records with a URL-encoded continuation token, both carried as Parcelable
 * through @Parcelize.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.logs

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class CallLogHistory(
    val continuationTokenUrlEncoded: String,
    val callLogs: List<CallLog>
) : Parcelable
