/*
 * Receives Radar SDK callbacks, hands location results and errors to a GTOListener, and only logs
 * the rest. Work is launched on the shared GlobalInfo coroutine scope, so each callback returns at
 * once while the listener call runs later, and several launches may run at the same time.
 */
package com.garnolia.discover.radar

import android.content.Context
import android.location.Location
import com.meldalio.tworld.feature.discoverinterface.util.GlobalInfo
import io.radar.sdk.Radar
import io.radar.sdk.RadarReceiver
import io.radar.sdk.model.RadarEvent
import io.radar.sdk.model.RadarUser
import kotlinx.coroutines.launch
import timber.log.Timber

class DiscoverRadarReceiver(
    private val gtoListener: GTOListener,
    private val globalInfo: GlobalInfo
) : RadarReceiver() {
    override fun onClientLocationUpdated(
        context: Context, location: Location, stopped: Boolean,
        source: Radar.RadarLocationSource
    ) {
        Timber.d("onClientLocationUpdated: " + source.name)
    }

    override fun onError(context: Context, status: Radar.RadarStatus) {
        Timber.d("[RadarReceiver] OnError:  " + status.name +
        ",It might be due to Radar accept maximum of 16 properties. Check this properties, if app throws \"ERROR_BAD_REQUEST\"")

        globalInfo.coroutineScope.launch {
            gtoListener.onRadarError(status)
        }
    }

    override fun onEventsReceived(context: Context, events: Array<RadarEvent>, user: RadarUser?) {
        Timber.d("onEventsReceived: " + user?.toJson())
        // With a null user nothing is saved; unlike onLocationUpdated, a non-null user is saved
        // even when a geo location id is already stored.
        user?.let {
            globalInfo.coroutineScope.launch {
                Timber.d("New location has been found")
                gtoListener.saveUserLocationData(it)
            }
        }
    }

    override fun onLocationUpdated(
        context: Context, location: Location,
        user: RadarUser
    ) {
        Timber.d("onLocationUpdated: " + user.toJson())
        // Only save the location while no geo location id is stored yet
        val currentGeoLocationId = globalInfo.appState.value.geoLocationId
        // Null and empty ids both count as missing; the state is read only once, so two updates
        // that arrive before the id is stored can both launch a save.
        if (currentGeoLocationId.isNullOrEmpty()) {
            globalInfo.coroutineScope.launch {
                Timber.d("New location has been found")
                gtoListener.saveUserLocationData(user)
            }
        }
    }

    override fun onLog(context: Context, message: String) {
        Timber.d("onLog: $message")
    }
}
