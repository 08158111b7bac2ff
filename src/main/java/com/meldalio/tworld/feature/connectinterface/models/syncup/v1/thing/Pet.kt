/*
 * Describes a pet from the sync API as an immutable data class that extends Thing and can be
 * passed as a Parcelable. Gson reads both timestamps with ISO8601DateAdapter and the birthdate
 * with SimpleDateAdapter. The pet's own fields follow the inherited overrides.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing

import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.meldalio.tworld.feature.connectinterface.adapter.ISO8601DateAdapter
import com.meldalio.tworld.feature.connectinterface.adapter.SimpleDateAdapter
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.Gender
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.Device
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.DeviceAssociation
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.GeofenceResponse
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.activity.ActivityGoals

import java.util.Date

import kotlin.jvm.Transient

import kotlinx.android.parcel.Parcelize

/**
 * Parcelize builds the parcel code from the constructor properties only, so thingType below is not
 * written to the parcel. geofences has no default and must always be passed, even as null.
 */
@Parcelize
data class Pet(
        override val id: String,
        override val name: String,
        override val currentDevice: Device?,
        override val status: Status,
        override val deviceHistory: List<DeviceAssociation>? = emptyList(),
        override val avatarUrl: String? = null,
        @JsonAdapter(ISO8601DateAdapter::class)
        override val createdDateTime: Date,
        @JsonAdapter(ISO8601DateAdapter::class)
        override val modifiedDateTime: Date,
        override val notes: String? = null,
        override val safezone: Boolean,
        val breed: String? = null,
        val petType: Type,
        @JsonAdapter(SimpleDateAdapter::class)
        val birthdate: Date? = null,
        val gender: Gender,
        val identifyingMarks: String? = null,
        val weight: Float? = null,
        val goals: ActivityGoals? = null,
        val geofences: List<GeofenceResponse>?
) : Thing(), Parcelable {

    /**
     * Gson matches these constant names exactly against the JSON value of petType.
     */
    enum class Type {
        DOG,
        CAT,
        OTHER
    }

    /**
     * Gson skips JVM-transient fields, so this is never serialized; it is declared in the body, so
     * equals and toString ignore it.
     */
    @Transient
    override val thingType = Thing.Type.PET
}
