/*
 * Subclasses Radar's broadcast receiver and answers each of its five overridden callbacks (client
 * location update, error, events received, location update and log message) with one debug log
 * line and nothing else. No state is kept between calls.
 */
package com.meldalio.tworld.twcoreinterface.radar

import android.content.Context
import android.location.Location

import io.radar.sdk.Radar
import io.radar.sdk.RadarReceiver
import io.radar.sdk.model.RadarEvent
import io.radar.sdk.model.RadarUser

import timber.log.Timber

class TRadarReceiver : RadarReceiver() {
    /**
     * Only the location is logged; stopped and source are ignored.
     */
    override fun onClientLocationUpdated(context: Context, location: Location, stopped: Boolean, source: Radar.RadarLocationSource) {
        Timber.d("onClientLocationUpdated %s", location.toString())
    }

    override fun onError(context: Context, status: Radar.RadarStatus) {
        Timber.d("onError %s", status.toString())
    }

    override fun onEventsReceived(context: Context, events: Array<RadarEvent>, user: RadarUser?) {
        Timber.d("onEventsReceived %s", events.toString())
    }

    override fun onLocationUpdated(context: Context, location: Location, user: RadarUser) {
        Timber.d("onLocationUpdated %s", location.toString() + user.toString())
    }

    override fun onLog(context: Context, message: String) {
        Timber.d("onLog %s", message)
    }
}
