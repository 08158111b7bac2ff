/*
 * Links a device id to a start date and an end date; the start is required, while the end may be
 * null.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device

import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.meldalio.tworld.feature.connectinterface.adapter.ISO8601DateAdapter

import java.util.Date

import kotlinx.android.parcel.Parcelize

/**
 * Gson parses both dates with ISO8601DateAdapter, and Parcelize generates the Parcelable code.
 */
@Parcelize
data class DeviceAssociation(
    val deviceId: String,
    @JsonAdapter(ISO8601DateAdapter::class) val startDateTime: Date,
    @JsonAdapter(ISO8601DateAdapter::class) val endDateTime: Date?
) : Parcelable
