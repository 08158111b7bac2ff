/*
 * Holds one light's reported state (onOff, dimmer, onTime) with the shared sensor fields; Gson
 * parses both dates through ISO8601DateAdapter, and @Parcelize makes the record Parcelable.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.sensor

import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.meldalio.tworld.feature.connectinterface.adapter.ISO8601DateAdapter

import java.util.Date

import kotlinx.android.parcel.Parcelize

/**
 * Information about a connected light.
 */
@Parcelize
data class LightSensor(
        override val id: String,
        override val deviceId: String,
        override val hardwareId: String,
        @JsonAdapter(ISO8601DateAdapter::class) override val timestamp: Date,
        @JsonAdapter(ISO8601DateAdapter::class) override val updateDate: Date,
        override val dataSource: DataSource,
        val onOff: OnOff,
        val dimmer: Int,
        val onTime: Long
) : Sensor(), Parcelable {

    override val type: Type = Type.LIGHT
}
