/*
 * Parcelable notification content: the text fields default to empty strings, while customData has
 * no default and must always be supplied.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.operation

import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

@Parcelize
data class AppCenterNotificationContent(
        val name: String = "",
        val title: String = "",
        val body: String = "",
        val customData: Map<String, String>
) : Parcelable
