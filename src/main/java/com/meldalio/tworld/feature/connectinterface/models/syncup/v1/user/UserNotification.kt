/*
 * Parcelable that pairs a list of notifications with a continuation token string.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.user

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class UserNotification(
        val continuationTokenUrlEncoded: String,
        val notifications: List<Notification>
) : Parcelable
