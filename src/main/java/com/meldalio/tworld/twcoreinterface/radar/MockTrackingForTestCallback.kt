/*
 * A singleton four-argument function value that takes a Radar status, location, events and user,
 * writes them as one debug log line, and does nothing else.
 */
package com.meldalio.tworld.twcoreinterface.radar

import android.location.Location

import io.radar.sdk.Radar
import io.radar.sdk.model.RadarEvent
import io.radar.sdk.model.RadarUser

import timber.log.Timber

internal object MockTrackingForTestCallback : Function4<Radar.RadarStatus, Location?, Array<RadarEvent?>?, RadarUser?, Unit> {

    override fun invoke(radarStatus: Radar.RadarStatus, location: Location?, events: Array<RadarEvent?>?, user: RadarUser?) {
        Timber.d("/** mockTracking **/ %s", "$radarStatus\n+ $location\n+ $events\n+ $user")
    }

}
