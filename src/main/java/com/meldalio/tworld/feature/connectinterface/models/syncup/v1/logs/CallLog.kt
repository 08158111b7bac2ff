/*
 * Holds one call record; @Parcelize generates the Parcelable code, so an instance can be put into
 * an Android Bundle or Intent.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.logs

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class CallLog(
    val contactId: String,
    val displayName: String,
    val type: CallType,
    val duration: Int,
    val msisdn: String,
    val timestamp: Long
) : Parcelable
