/*
 * Runnable that reports the stored RadarStatus to a Radar track callback through onComplete, with
 * null for the other two arguments. Every index value, including ones other than 0 and 2, does the
 * same thing, and a null callback makes the run a no-op.
 */
package app.callbacks

import io.radar.sdk.Radar

class RadarStatusNotifier(
    val deviceType: Radar.RadarTrackCallback?,
    val layoutResId: Radar.RadarStatus, val index: Int
) : Runnable {
    override fun run() {
        when (index) {
            0 -> {
                val radarCallback = deviceType
                if (radarCallback != null) {
                    radarCallback.onComplete(layoutResId, null, null)
                }
            }
            2 -> {
                val radarCallback = deviceType
                if (radarCallback != null) {
                    radarCallback.onComplete(layoutResId, null, null)
                }
            }
            else -> {
                val radarCallback = deviceType
                if (radarCallback != null) {
                    radarCallback.onComplete(layoutResId, null, null)
                }
            }
        }
    }

}
