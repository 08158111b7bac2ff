/*
 * Holds one message record as a Parcelable; displayNames maps each String key to a list of names,
 * and type and direction are the Gson-mapped enums.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.logs

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class SmsLog(
    val from: String,
    val to: List<String>,
    val displayNames: Map<String, List<String>>,
    val type: SmsType,
    val direction: MessageDirection,
    val timestamp: Long
) : Parcelable
