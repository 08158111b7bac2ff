/*
 * Holds one buzzer reading: the shared Sensor fields plus an OnOff state and an integer dimmer. It
 * is Parcelable through @Parcelize.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.sensor

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.meldalio.tworld.feature.connectinterface.adapter.ISO8601DateAdapter
import java.util.Date
import kotlinx.android.parcel.Parcelize

@Parcelize
data class BuzzerSensor(
        override val id: String,
        override val deviceId: String,
        override val hardwareId: String,
        @JsonAdapter(ISO8601DateAdapter::class) override val timestamp: Date,
        @JsonAdapter(ISO8601DateAdapter::class) override val updateDate: Date,
        override val dataSource: DataSource,

        val onOff: OnOff,
        val dimmer: Int
) : Sensor(), Parcelable {
    /**
     * Declared in the body, not the constructor, so it is fixed to BUZZER and left out of equals,
     * copy and the parcel.
     */
    override val type = Type.BUZZER
}
