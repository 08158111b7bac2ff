/*
 * Pairs a line status with the date it was last modified, which may be null.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device

import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.meldalio.tworld.feature.connectinterface.adapter.ISO8601DateAdapter

import java.util.Date

import kotlinx.android.parcel.Parcelize

/**
 * Gson parses lastModifiedDate with ISO8601DateAdapter, and Parcelize generates the Parcelable
 * support.
 */
@Parcelize
data class DeviceLineStatus(
    val status: LineStatus,
    @JsonAdapter(ISO8601DateAdapter::class) val lastModifiedDate: Date?
) : Parcelable
