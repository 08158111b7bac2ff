/*
 * When run, reports the captured RadarStatus to its RadarContextCallback; every kind value calls
 * onComplete with only that status.
 */
package app.callbacks

import android.location.Location

import io.radar.sdk.Radar
import io.radar.sdk.model.RadarContext

class RadarContextRunnable(val callback: Radar.RadarContextCallback, val status: Radar.RadarStatus,
                           val location: Location?, context: RadarContext?,
                           val kind : Int) :
    Runnable {

    override fun run() {
        when(kind){
            0 -> callback.onComplete(status)
            else -> callback.onComplete(status)
        }

    }


}
