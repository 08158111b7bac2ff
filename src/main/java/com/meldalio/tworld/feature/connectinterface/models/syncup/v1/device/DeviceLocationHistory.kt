/*
 * Bundles one device's location history entries with the page descriptor they belong to.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device

import android.os.Parcelable

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.content.LocationHistoryPage

import kotlinx.android.parcel.Parcelize

/**
 * Parcelize builds the Parcel code from the constructor properties, so each property type must
 * also be parcelable.
 */
@Parcelize
data class DeviceLocationHistory(
    val deviceId: String,
    val data: List<LocationHistoryData>,
    val page: LocationHistoryPage
): Parcelable
