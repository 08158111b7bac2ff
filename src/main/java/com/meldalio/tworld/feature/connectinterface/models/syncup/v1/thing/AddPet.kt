/*
 * Holds one pet record as a mutable data class, with its current device, device association
 * history, activity goals and geofences. Every property except petId carries @Expose, so a Gson
 * instance set to handle only exposed fields reads and writes all of them but skips petId.
 * thingType is "PET" unless the caller passes another value.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing

import com.google.gson.annotations.Expose
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.Device
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.DeviceAssociation
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.GeofenceResponse
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.activity.ActivityGoals

/**
 * The deprecation message is empty, so callers get a warning with no replacement named.
 */
@Deprecated("")
data class AddPet(
    var petId: String?,
    @Expose
    var id: String?,
    @Expose
    var name: String?,
    @Expose
    var thingType: String = "PET",
    @Expose
    var currentDeviceId: String?,
    @Expose
    var currentDevice: Device?,
    @Expose
    var breed: String?,
    @Expose
    var petType: String?,
    @Expose
    var birthdate: String?,
    @Expose
    var gender: String?,
    @Expose
    var identifyingMarks: String?,
    @Expose
    var status: String?,
    @Expose
    var deviceHistory: List<DeviceAssociation>?,
    @Expose
    var avatarUrl: String?,
    @Expose
    var createdDateTime: String?,
    @Expose
    var modifiedDateTime: String?,
    @Expose
    var notes: String?,
    @Expose
    var weight: Float?,
    @Expose
    var safezone: Boolean?,
    @Expose
    var goals: ActivityGoals?,
    @Expose
    var geofences: List<GeofenceResponse>?
)
