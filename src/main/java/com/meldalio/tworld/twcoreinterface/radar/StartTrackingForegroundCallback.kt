/*
 * Implements Radar's track callback by logging only the status at debug level, ignoring the
 * location, events and user it receives.
 */
package com.meldalio.tworld.twcoreinterface.radar

import android.location.Location

import io.radar.sdk.Radar
import io.radar.sdk.model.RadarEvent
import io.radar.sdk.model.RadarUser
import timber.log.Timber

/**
 * Result of the foreground tracking start; only logged.
 */
class StartTrackingForegroundCallback : Radar.RadarTrackCallback {

    override fun onComplete(status: Radar.RadarStatus, location: Location?, events: Array<RadarEvent>?, user: RadarUser?) {
        Timber.d("startTrackingForeground: $status")
    }

}
