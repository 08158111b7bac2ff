package com.meldalio.tworld.connect.history

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import java.util.Calendar

/**
 * Parcelable, so every property must be a type Parcelize can write.
 */
@Parcelize
data class CommunicationLogs(
    val communicationType: CommunicationType, //indicates the Call or SMS or VideoCall
    val date: Calendar, // date of the call or SMS or VideoCall
    val contactName: String,
    val formattedTime: String,
    val communicationDirection: String,
    val additionalInfo: String?,
    val missedCall: Boolean = false,
    val callType: Int,
    val duration:Int
) : Parcelable
