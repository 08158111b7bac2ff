/*
 * Holds one cell-network report with its list of Scan entries. Unlike BuzzerSensor, its dates,
 * type and data source stay plain strings rather than Date or enum values.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.sensor

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Cell(
    val dataSource: String,
    val deviceId: String,
    val hardwareId: String,
    val id: String,
    val network: String,
    val scan: List<Scan>,
    val timestamp: String,
    val type: String,
    val updateDate: String
) : Parcelable
