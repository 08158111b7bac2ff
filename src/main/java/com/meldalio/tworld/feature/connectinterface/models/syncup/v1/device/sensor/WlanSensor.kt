/*
 * Holds a device's WLAN scan as a Sensor subtype, serialized by Gson with ISO 8601 dates and
 * passed between Android components as a Parcelable.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.sensor

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.meldalio.tworld.feature.connectinterface.adapter.ISO8601DateAdapter
import java.util.Date
import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize

@Parcelize
data class WlanSensor(
    override val id: String,
    override val deviceId: String,
    override val hardwareId: String,
    @JsonAdapter(ISO8601DateAdapter::class) override val timestamp: Date,
    @JsonAdapter(ISO8601DateAdapter::class) override val updateDate: Date,
    override val dataSource: DataSource,
    val results: List<Result>) : Sensor(), Parcelable {

    /**
     * Only constructor properties are parcelled, so type is not written and is set to WLAN again
     * when an instance is rebuilt.
     */
    @IgnoredOnParcel
    override val type = Type.WLAN

    @Parcelize
    data class Result(
        val rssi: Int,
        val bssid: String,
        val channel: Int) : Parcelable
}
