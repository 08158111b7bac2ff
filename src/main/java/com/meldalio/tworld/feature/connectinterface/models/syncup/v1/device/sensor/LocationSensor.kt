/*
 * Holds one location reading for a device as a parcelable data class. When Gson handles it, its
 * two dates are read and written through ISO8601DateAdapter. latLng turns the latitude and
 * longitude into a map LatLng.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.sensor

import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.JsonAdapter
import com.meldalio.tworld.feature.connectinterface.adapter.ISO8601DateAdapter
import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize
import java.util.Date

/**
 * Parcelize writes only the constructor properties. So locationName, the one var, travels in the
 * parcel, and it counts in equals, hashCode and copy like every other field.
 */
@Parcelize
data class LocationSensor(
        override val id: String,
        override val deviceId: String,
        override val hardwareId: String,
        @JsonAdapter(ISO8601DateAdapter::class)
        override val timestamp: Date,
        @JsonAdapter(ISO8601DateAdapter::class)
        override val updateDate: Date,
        override val dataSource: DataSource,
        val latitude: Double,
        val longitude: Double,
        val altitude: Double,
        val radius: Double,
        val speed: Double,
        val source: LocationSource,
        val squashedById: String?,
        var locationName: String?
) : Sensor(), Parcelable {
    /**
     * This fixed body value is left out of the parcel. The body sets it back to LOCATION when a
     * parcel is read back through the constructor.
     */
    @IgnoredOnParcel
    override val type = Sensor.Type.LOCATION

    /** Wrapper to convert latitude/longitude values to [LatLng] */
    val latLng: LatLng
        get() = LatLng(latitude, longitude)
}
