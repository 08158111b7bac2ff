/*
 * Delivers a Radar result on whatever thread runs it. Kind 0 passes a status to an optional
 * track-token callback; any other kind logs an IOException and reports ERROR_NETWORK to an
 * optional API callback. A null callback or logger is skipped, so running with none attached does
 * nothing.
 */
package app.callbacks

import io.radar.sdk.Radar
import io.radar.sdk.RadarApiHelper
import io.radar.sdk.RadarLogger
import java.io.IOException
import java.io.Serializable

/**
 * Runs one of several deferred Radar callbacks, selected by [kind].
 */
class DispatchRunnable(
    @JvmField val first: Any?,
    @JvmField val second: Serializable?,
    @JvmField val third: Any?,
    @JvmField val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {

            0 -> {
                val radarTrackTokenCallback = first as Radar.RadarTrackTokenCallback?
                val radarStatus = second as Radar.RadarStatus
                if (radarTrackTokenCallback != null) {
                    radarTrackTokenCallback.a(radarStatus)
                }
            }

            else -> {
                val helper = first as RadarApiHelper
                val exception = second as IOException
                val radarApiCallback = third as RadarApiHelper.RadarApiCallback?
                val logger: RadarLogger? = helper.a
                if (logger != null) {
                    // Logs the exception's localized message, with both trailing arguments left
                    // null.
                    logger.a("Error calling API | e = ${exception.localizedMessage}", null, null)
                }
                if (radarApiCallback != null) {
                    // The callback is passed null as its second argument alongside the
                    // network-error status.
                    radarApiCallback.a(Radar.RadarStatus.ERROR_NETWORK, null)
                }
            }
        }
    }
}
