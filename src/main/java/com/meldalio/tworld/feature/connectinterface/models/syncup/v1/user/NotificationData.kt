/*
 * Parcelable that pairs notification content with its list of targets; as a plain class rather
 * than a data class, it compares by reference.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.user

import android.os.Parcelable

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.operation.AppCenterNotificationContent

import kotlinx.android.parcel.Parcelize

@Parcelize
class NotificationData(
        val notificationContent : AppCenterNotificationContent,
        val notificationTargets: List<AppCenterNotificationTarget>
) : Parcelable
