package com.meldalio.tworld.feature.connectinterface.models.syncup.v1

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * SMS log highlights model.
 */
@Parcelize
data class SmsLogHighlights(
    val incomingSmsCount: Int?,
    val outgoingSmsCount: Int?
) : Parcelable
