/*
 * Parcelable record of one notification with its payload and flags, plus a getter that renders the
 * creation time as UTC text.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.user

import android.os.Parcelable

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlinx.android.parcel.Parcelize

@Parcelize
data class Notification(
         val id: String,
         val createdDateTime: Date,
         val notificationType: String,
         val notificationData: NotificationData,
         val remindAt: String? = null,
         val deleted: Boolean? = false,
         var read: Boolean? = false
): Parcelable {
    val createdDateTimeInString : String
    get() {
        // A fresh formatter is built on each read, and Locale.US keeps the digits ASCII whatever
        // the device locale.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",  Locale.US)
        // Setting UTC makes the literal Z suffix true: for example, 12:00 at UTC+2 prints as
        // 10:00:00.000Z.
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        return dateFormat.format(createdDateTime.time)
    }
}
