package app.callbacks

import android.location.Location
import io.radar.sdk.Radar

/**
 * The location and flag are accepted but never stored or used.
 */
class RadarStatusRunnable(private val status: Radar.RadarStatus, location: Location?, flag: Boolean, private val kind: Int) : Runnable {

    // Both variants only hold the status; running them has no further effect.
    override fun run() {
        when (kind) {
            0 -> Unit
            else -> Unit
        }
    }
}
