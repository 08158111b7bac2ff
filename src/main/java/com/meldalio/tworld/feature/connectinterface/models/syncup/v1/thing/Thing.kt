package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.Device
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.DeviceAssociation
import java.util.Date

/**
 * This class contain info and details of a "Thing".
 *
 * @property id the unique id of a thing.
 * @property name the thing name as human friendly identifier of the thing
 * @property notes the note may contain the full text note model object or, if the notes inclusion is not requested, the note field will not be listed.
 * @property safezone the safezone parameter decides whether the tracking limitation is further limited by any defined safezones. true means, that the tracking may be applied if inside one of the defined safezones. False means, that the tracking is paused if inside one of the defined safezones. If no safezones are present, this parameter will not be evaluated.
 * @property currentDevice the current device.
 * @property status the status of the thing.
 * @property deviceHistory the deviceHistory may contain a list of all devices assigned to the thing and their respective times.
 * @property thingType the type of a thing. The thingType may have different non overlapping values depending on the user's market. The tracking is always created with one of the type.
 * @property createdDateTime the date and time at which the thing was created.
 * @property modifiedDateTime the date and time at which the thing was last modified.
 */
abstract class Thing internal constructor() {
    /**
     * The constructor is internal, so only this module can subclass Thing. Each subclass must
     * supply a non-null id, name, status, type and both dates.
     */
    abstract val id: String
    abstract val name: String
    abstract val notes: String?
    abstract val safezone: Boolean
    abstract val avatarUrl: String?
    abstract val currentDevice: Device?
    abstract val status: Status
    /**
     * This is nullable, so callers must handle a missing history separately from an empty list.
     */
    abstract val deviceHistory: List<DeviceAssociation>?
    abstract val thingType: Type
    abstract val createdDateTime: Date
    abstract val modifiedDateTime: Date

    /**
     * ARCHIVED and DELETED are separate from INACTIVE, so code that checks only for ACTIVE treats
     * all three alike.
     */
    enum class Status {
        ACTIVE,
        INACTIVE,
        ARCHIVED,
        DELETED
    }

    /**
     * Per the class docs, which values appear depends on the user's market. An exhaustive `when`
     * must still cover all six.
     */
    enum class Type {
        PET,
        TRACKER,
        WATCH,
        PHONE,
        PHONE_LOCATION,
        DRIVE
    }
}
