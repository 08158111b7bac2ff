/*
 * Builds a Gson adapter factory that picks which LocationHistoryData subclass to create from each
 * JSON object's "state" field.
 */
@file:JvmName("DeviceLocationHistoryKt")

package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device

import com.google.gson.typeadapters.RuntimeTypeAdapterFactory

/**
 * The factory only takes effect once it is registered on a Gson builder. A missing "state", or a
 * value not listed here, makes deserialization throw.
 */
val LOCATION_HISTORY_FACTORY = RuntimeTypeAdapterFactory.of(LocationHistoryData::class.java, "state")
    .registerSubtype(LocationHistoryDataInsideGeofence::class.java, "INSIDE_GEOFENCE")
    .registerSubtype(LocationHistoryDataStationary::class.java, "STATIONARY")
    .registerSubtype(LocationHistoryDataTrip::class.java, "TRIP")
    .registerSubtype(LocationHistoryDataOffline::class.java, "OFFLINE")
