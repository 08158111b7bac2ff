package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.sensor

import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.meldalio.tworld.feature.connectinterface.adapter.ISO8601DateAdapter

import java.util.Date

import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize

/**
 * Captures Activity Data.
 * @property activityAttributes: List of [Attributes] type that hold activity data.
 */
@Parcelize
data class ActivitySensor(
    override val id: String,
    override val deviceId: String,
    override val hardwareId: String,
    @JsonAdapter(ISO8601DateAdapter::class) override val timestamp: Date,
    @JsonAdapter(ISO8601DateAdapter::class) override val updateDate: Date,
    override val dataSource: DataSource,
    val activityAttributes: List<Attributes>
) : Sensor(), Parcelable {

    /**
     * Parcelize writes only constructor properties, so this body property is excluded from the
     * parcel. Creating the object from a parcel calls the constructor, which runs this
     * initializer, so the type is always ACTIVITY.
     */
    @IgnoredOnParcel
    override val type = Type.ACTIVITY

    /**
     * Holds information for step count of a device.
     * @property steps: Total number of steps.
     * @property startTimestamp: Start timestamp of the sample.
     * @property duration: Duration of the sample.
     */
    @Parcelize
    data class Attributes(
        val steps: Int,
        @JsonAdapter(ISO8601DateAdapter::class) val startTimestamp: Date,
        val duration: Long
    ) : Parcelable
}
