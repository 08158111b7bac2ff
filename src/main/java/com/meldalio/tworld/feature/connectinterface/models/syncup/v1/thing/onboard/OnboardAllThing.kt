/*
 * Carries the details gathered to onboard a thing as one immutable, Parcelable value. Only the
 * name is required, and every other property defaults to null, so callers fill in just what they
 * know.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.onboard

import android.os.Parcelable
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.request.DeviceLinkOperation
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.AllThing
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.Thing
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties, so a new property needs
 * a type Parcelize supports or the build fails.
 */
@Parcelize
data class OnboardAllThing(
    val name: String,
    val notes: String? = null,
    val deviceLinkOperation: DeviceLinkOperation? = null,
    val trackerType: AllThing.TrackerType? = null,
    val thingType: AllThing.Type? = null,
    val localAvatarImageName: String? = null,
    val thingTypeDisplayName: String? = null,
    val locationRateProfile: AllThing.LocationRateProfile? = null,
    val locationRateValueInSeconds: Long? = null,
    val locationRateType: AllThing.LocationRateType? = null,
    val timeZone: String? = null,
    val operatingSystem: String? = null,
    val osVersion: String? = null,
    val deviceType: Thing.Type? = null,

    ) : Parcelable
