/*
 * Gson-mapped holder whose private geofences list is filled from the JSON key "geofences".
 */
package unnamed

import com.google.gson.annotations.SerializedName
import com.meldalio.tworld.feature.connectinterface.models.tracker.geofence.Geofences

data class Data (
    @SerializedName("geofences")
    private var geofences: List<Geofences>
)
