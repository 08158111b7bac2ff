package com.meldalio.tworld.twcoreinterface.radar

import android.content.Context
import android.location.Location

import io.radar.sdk.Radar
import io.radar.sdk.RadarReceiver
import io.radar.sdk.model.RadarEvent
import io.radar.sdk.model.RadarUser

import timber.log.Timber

/**
 * Every override here only writes a debug log. None of them changes state or calls back into
 * Radar.
 */
class TRadarReceiver : RadarReceiver() {
    override fun a(context: Context?, location: Location, source: Radar.RadarLocationSource) {
        Timber.d("onClientLocationUpdated", location.toString())
    }

    override fun b(context: Context?, status: Radar.RadarStatus) {
        Timber.d("onError", status.toString())
    }

    override fun c(context: Context?, events: Array<RadarEvent>?, user: RadarUser?) {
        Timber.d("onEventsReceived", events.toString())
    }

    /**
     * A null location or user is still printed, as the text null, without throwing.
     */
    override fun d(context: Context?, location: Location?, user: RadarUser?) {
        Timber.d("onLocationUpdated", location.toString() + user.toString())
    }

    override fun e(context: Context?, message: String) {
        Timber.d("onLog", message)
    }
}
