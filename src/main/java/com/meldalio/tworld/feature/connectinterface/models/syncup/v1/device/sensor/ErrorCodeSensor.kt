package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.sensor

import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.meldalio.tworld.feature.connectinterface.adapter.ISO8601DateAdapter

import java.util.Date

import kotlinx.android.parcel.Parcelize

/**
 * The device's spontaneous error output for one or multiple errors at a time.
 */
@Parcelize
data class ErrorCodeSensor(
    override val id: String,
    override val deviceId: String,
    override val hardwareId: String,
    @JsonAdapter(ISO8601DateAdapter::class) override val timestamp: Date,
    @JsonAdapter(ISO8601DateAdapter::class) override val updateDate: Date,
    override val dataSource: DataSource,

    /**
     *  Exact time output when this error occurred.
     */
    @JsonAdapter(ISO8601DateAdapter::class) val time: Date,
    /**
     * List of (possible multiple) error codes.
     */
    val errorCodes: List<Result>
) : Sensor(), Parcelable {
    /**
     * Result for error code
     */
    @Parcelize
    data class Result(
        val errorCode: ErrorCode,
        /**
         *  Exact time output when this error occurred.
         */
        @JsonAdapter(ISO8601DateAdapter::class) val time: Date,
        /**
         * Raw error code.
         */
        val rawErrorCode: Int
    ) : Parcelable

    /**
     * Declared in the body rather than the constructor, so it is left out of the parcel and out of
     * the data class equals, hashCode and copy. Every instance, including one rebuilt from a
     * parcel, gets ERRORCODE from this initializer.
     */
    override val type: Type = Type.ERRORCODE
}
