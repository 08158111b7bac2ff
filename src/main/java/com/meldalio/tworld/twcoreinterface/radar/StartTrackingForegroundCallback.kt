package com.meldalio.tworld.twcoreinterface.radar

import android.location.Location

import io.radar.sdk.Radar
import io.radar.sdk.model.RadarUser

/**
 * Implements Radar.RadarTrackCallback, and a is its only override.
 */
class StartTrackingForegroundCallback : Radar.RadarTrackCallback {

    override fun a(status: Radar.RadarStatus, location: Location?, user: RadarUser?) {
        throw NullPointerException()
    }

}
