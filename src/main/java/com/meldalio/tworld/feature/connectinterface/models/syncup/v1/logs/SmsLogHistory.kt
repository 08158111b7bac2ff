/*
 * Pairs a list of message records with a URL-encoded continuation token, made Parcelable by
 * @Parcelize.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.logs

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class SmsLogHistory(
    val continuationTokenUrlEncoded: String,
    val smsLogs: List<SmsLog>
) : Parcelable
