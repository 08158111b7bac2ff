/*
 * Holds the fields for updating one watch thing. Only thingId must be given; every other property
 * starts null or takes a preset default, so a caller sets just what changes.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.update

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.AcceptedTerms
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.Kid
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.Thing
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.activity.ActivityGoals
import java.util.Date

/**
 * thingType defaults to WATCH and watchType to Kid.Type.CHILD instead of null, so both carry
 * values unless a caller overrides them. locationRateValueInSeconds is the only var and can be
 * reassigned after construction; the other fields change only through the data-class copy().
 */
data class UpdateKid(override val thingId: String,
                     override val thingType: Thing.Type = Thing.Type.WATCH,
                     override val notes: String? = null,
                     override val name: String? = null,
                     val birthdate: Date? = null,
                     val gender: String? = null,
                     val relation: String? = null,
                     val locationRateProfile: Kid.LocationRateProfile? = null,
                     var locationRateValueInSeconds: Long? = null,
                     val locationRateType: Kid.LocationRateType? = null,
                     val watchType: Kid.Type? = Kid.Type.CHILD,
                     val enableTrackMode: Boolean? = null,
                     val liveLocationRateValue: Long? = null,
                     val goals: ActivityGoals? = null,
                     val enableCamera: Boolean? = null,
                     val coppa: AcceptedTerms? = null): UpdateThing()
