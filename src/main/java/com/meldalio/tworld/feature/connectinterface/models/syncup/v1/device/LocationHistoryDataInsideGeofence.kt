/*
 * Location-history entry for a stay inside a geofence, with its name, id and position. Parcelize
 * generates the parceling, and Gson converts both times through MillisecondDateAdapter.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device

import com.google.gson.annotations.JsonAdapter
import com.meldalio.tworld.feature.connectinterface.adapter.MillisecondDateAdapter
import java.util.Date
import kotlinx.android.parcel.Parcelize

@Parcelize
data class LocationHistoryDataInsideGeofence(
    override val id: String?,

    @JsonAdapter(MillisecondDateAdapter::class)
    override val startDateTime: Date?,

    @JsonAdapter(MillisecondDateAdapter::class)
    override val endDateTime: Date?,

    val geofenceName: String?,

    val geofenceId: String,

    val latitude: Double?,

    val longitude: Double?,

    val accuracy: Int?,

    val altitude: Int
) : LocationHistoryData()
{
    /**
     * State is a computed getter rather than a constructor property, so it stays out of the parcel
     * and the data-class equality.
     */
    override val state: State
        get() = State.INSIDE_GEOFENCE

}
