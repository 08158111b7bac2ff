/*
 * Immutable record of one communication log entry: its parties, display names, type, duration,
 * contact and timestamp.
 */
package com.meldalio.tworld.feature.connectinterface.models.history

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable code, letting entries travel in Bundles and Intents.
 */
@Parcelize
data class CommunicationLog (
        val communicationType: String,
        val communicationDirection: String,
        val msisdn: String,
        val from: String,
        val to: List<String>,
        val displayName: String,
        val displayNames: Map<String,List<String>>,
        val type: Int,
        val duration: Int,
        val contactId: String,
        val timestamp: Long
): Parcelable
