/*
 * Describes a tracker being onboarded: a required name and tracker type, plus optional notes,
 * avatar image name, type display name, device-link operation and location-rate settings. It
 * fulfils the OnBoardThing contract through overridden properties and can be passed between
 * Android components as a Parcelable.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.onboard

import android.os.Parcelable
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.request.DeviceLinkOperation
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.Thing
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.Tracker
import kotlinx.android.parcel.Parcelize

/**
 * thingType defaults to TRACKER and its backing field is marked transient, so serializers that
 * skip transient fields leave it out.
 */
@Parcelize
data class OnboardTracker(
    override val name: String,
    override val notes: String? = null,
    @Transient
    override val thingType: Thing.Type = Thing.Type.TRACKER,
    override val deviceLinkOperation: DeviceLinkOperation? = null,
    val trackerType: Tracker.Type,
    val localAvatarImageName: String? = null,
    val thingTypeDisplayName: String? = null,
    val locationRateProfile: Tracker.LocationRateProfile? = null,
    val locationRateValueInSeconds: Long? = null,
    val locationRateType: Tracker.LocationRateType? = null
) : OnBoardThing(), Parcelable
