/*
 * Models one NBIOT-type sensor record as a parcelable Sensor subtype. Gson reads its two dates and
 * each result time through ISO8601DateAdapter. Results carries a list of position fixes.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.sensor

import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.meldalio.tworld.feature.connectinterface.adapter.ISO8601DateAdapter

import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize

import java.util.Date

@Parcelize
data class NbiotSensor(
        override val id: String,
        override val deviceId: String,
        override val hardwareId: String,
        @JsonAdapter(ISO8601DateAdapter::class)
        override val timestamp: Date,
        @JsonAdapter(ISO8601DateAdapter::class)
        override val updateDate: Date,
        override val dataSource: DataSource,
        val results: List<Result>
) : Sensor(), Parcelable {

    /**
     * Left out of the parcel. The initializer sets it to Type.NBIOT whenever an instance is
     * constructed.
     */
    @IgnoredOnParcel
    override val type: Type = Type.NBIOT

    /**
     * One position fix, holding a latitude and longitude, a radius around that point, and a time
     * read through the ISO 8601 adapter.
     */
    @Parcelize
    data class Result(
            val latitude: Double,
            val longitude: Double,
            val radius: Float,
            @JsonAdapter(ISO8601DateAdapter::class)
            val time: Date
    ) : Parcelable
}
