/*
 * Holds one reading of the LOSTMODE sensor type, made of an OnOff value and a mode string, as a
 * parcelable data class. Like LocationSensor, its two dates go through ISO8601DateAdapter when
 * Gson handles them.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.sensor

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.meldalio.tworld.feature.connectinterface.adapter.ISO8601DateAdapter
import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize
import java.util.Date

@Parcelize
data class LostModeSensor(
        override val id: String,
        override val deviceId: String,
        override val hardwareId: String,
        @JsonAdapter(ISO8601DateAdapter::class)
        override val timestamp: Date,
        @JsonAdapter(ISO8601DateAdapter::class)
        override val updateDate: Date,
        override val dataSource: DataSource,
        val onOff: OnOff,
        val mode: String
) : Sensor(), Parcelable {
    /**
     * This is left out of the parcel. The body sets it back to LOSTMODE whenever the constructor
     * runs.
     */
    @IgnoredOnParcel
    override val type = Sensor.Type.LOSTMODE
}
