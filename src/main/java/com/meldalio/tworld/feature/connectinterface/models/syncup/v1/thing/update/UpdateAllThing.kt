/*
 * Describes changes to one thing, keyed by thingId, with every other field nullable and defaulting
 * to null, so callers can build it by naming only the properties they fill in.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.update

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.AllThing
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.Preferences

/**
 * Only thingId is required and non-null, and nothing here checks the range of
 * locationRateValueInSeconds or liveLocationRateValue.
 */
data class UpdateAllThing(
    val thingId: String,
    val notes: String? = null,
    val name: String? = null,
    val localAvatarImageName: String? = null,
    val thingTypeDisplayName: String? = null,
    val trackerType:  AllThing.TrackerType? = null,
    val thingType:  AllThing.Type? = null,
    val locationRateProfile: AllThing.LocationRateProfile? = null,
    val locationRateValueInSeconds: Long? = null,
    val locationRateType: AllThing.LocationRateType? = null,
    val enableLightSensor: Boolean? = null,
    val enableTrackMode: Boolean? = null,
    val liveLocationRateValue: Long? = null,
    val preferences: Preferences? = null
)
