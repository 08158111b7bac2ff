/*
 * Holds one temperature reading as a Parcelable Sensor subtype; Gson reads both dates through
 * ISO8601DateAdapter.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.sensor

import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.meldalio.tworld.feature.connectinterface.adapter.ISO8601DateAdapter

import java.util.Date

import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TemperatureSensor(
    override val id: String,
    override val deviceId: String,
    override val hardwareId: String,
    @JsonAdapter(ISO8601DateAdapter::class) override val timestamp: Date,
    @JsonAdapter(ISO8601DateAdapter::class) override val updateDate: Date,
    override val dataSource: DataSource,
    val sensorValue: Double,
    val sensorUnits: TemperatureUnit
) : Sensor(), Parcelable {

    /**
     * Fixed for this class, so it is left out of the Parcel and set again by this initializer when
     * the object is rebuilt.
     */
    @IgnoredOnParcel
    override val type: Sensor.Type = Sensor.Type.TEMPERATURE

    /**
     * Scale of sensorValue; nothing here converts between units.
     */
    enum class TemperatureUnit {
        CELSIUS,
        FAHRENHEIT,
        KELVIN
    }
}
