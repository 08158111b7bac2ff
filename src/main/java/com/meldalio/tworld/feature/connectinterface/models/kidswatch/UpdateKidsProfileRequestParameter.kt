/*
 * Groups the values of a kid profile update request into one immutable data class, whose equality,
 * copy and toString come from its constructor fields.
 */
package com.meldalio.tworld.feature.connectinterface.models.kidswatch

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.Kid
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.Thing
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.activity.ActivityGoals

/**
 * Only birthdate and thingId must be given; thingType falls back to WATCH, watchType to CHILD, and
 * every other field to null when omitted.
 */
data class UpdateKidsProfileRequestParameter(
    val birthdate: String,
    val goal: ActivityGoals? = null,
    val locationRateProfile: Kid.LocationRateProfile? = null,
    val locationRateValueInSeconds: Long? = null,
    val name: String? = null,
    val relation: String? = null,
    val thingId: String,
    val thingType: Thing.Type = Thing.Type.WATCH,
    val watchType: Kid.Type? = Kid.Type.CHILD,
    val goals: ActivityGoals? = null,
)
