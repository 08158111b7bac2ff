/*
 * Pairs two ID strings with a nested UserACSToken, which @Parcelize writes as a nested Parcelable.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.videocalling

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class VideoCallInitiationResponse(
    val deviceAcsId: String,
    val userAcsToken: UserACSToken,
    val contactId: String
) : Parcelable
