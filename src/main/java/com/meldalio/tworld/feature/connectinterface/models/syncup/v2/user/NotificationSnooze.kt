/*
 * Holds optional snooze times for wifi setup and firmware notifications; either may be null.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v2.user

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class NotificationSnooze(
        val wifiSetup: SnoozeDateTime?,
        val firmware: SnoozeDateTime?

) : Parcelable {

}
