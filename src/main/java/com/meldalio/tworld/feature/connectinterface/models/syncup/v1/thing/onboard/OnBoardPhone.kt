/*
 * Phone-specific onboarding data that implements OnBoardThing's abstract members and adds line,
 * display-name and notification fields; only name has no default.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.onboard

import android.os.Parcelable

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.request.DeviceLinkOperation
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.Thing

import kotlinx.android.parcel.Parcelize

@Parcelize
data class OnBoardPhone(
    override val name: String,
    override val notes: String? = null,
    @Transient override val thingType: Thing.Type = Thing.Type.PHONE,
    override val deviceLinkOperation: DeviceLinkOperation? = null,
    val lineId: String? = null,
    val displayName: String? = null,
    val realtimeNotifications: Boolean? = null
) : OnBoardThing(), Parcelable
