/*
 * Handles a location delivered by a Play services task: it first writes "Received current
 * location" through radarGoogleLocationClient.a, then passes the location, which may be null, to
 * block.
 */
package app.callbacks

import android.location.Location
import com.google.android.gms.tasks.OnSuccessListener
import io.radar.sdk.RadarGoogleLocationClient

/** [OnSuccessListener] implementation for [RadarGoogleLocationClient]. */
class LocationSuccessListener(
    @JvmField val radarGoogleLocationClient: RadarGoogleLocationClient,
    @JvmField val block: (Location?) -> Unit
) : OnSuccessListener<Location> {
    override fun onSuccess(location: Location?) {
        radarGoogleLocationClient.a.a("Received current location", null, null)
        block.invoke(location)
    }
}
