/*
 * Carries an update for a tracker thing, adding tracker settings to the shared update base:
 * avatar, display name, tracker type, location rate, light sensor, track mode and preferences.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.update

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.Preferences
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.Thing
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.Tracker

data class UpdateTracker(
    override val thingId: String,

    @Transient
    override val thingType: Thing.Type = Thing.Type.TRACKER,

    override val notes: String? = null,
    override val name: String? = null,

    val localAvatarImageName: String? = null,
    val thingTypeDisplayName: String? = null,
    val trackerType: Tracker.Type? = null,
    val locationRateProfile: Tracker.LocationRateProfile? = null,
    val locationRateValueInSeconds: Long? = null,
    val locationRateType: Tracker.LocationRateType? = null,
    val enableLightSensor: Boolean? = null,
    val enableTrackMode: Boolean? = null,
    val liveLocationRateValue: Long? = null,
    val preferences: Preferences? = null,
) : UpdateThing()
