/*
 * Runnable that reports a status to a Radar place-search callback through onComplete(status);
 * every kind value makes that same call, passing only the status.
 */
package app.callbacks

import android.location.Location
import io.radar.sdk.Radar
import io.radar.sdk.model.RadarPlace

class RadarSearchCallbackRunnable(
    val callback: Radar.RadarSearchPlacesCallback,
    val status: Radar.RadarStatus,
    val location: Location?,
    places: Array<RadarPlace?>?,
    val kind: Int
) : Runnable {

    override fun run() {
        when (this.kind) {
            0 -> {
                this.callback.onComplete(this.status)
            }
            else -> {
                this.callback.onComplete(this.status)
            }
        }
    }

}
