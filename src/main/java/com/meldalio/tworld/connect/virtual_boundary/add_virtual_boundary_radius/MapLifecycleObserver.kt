/*
 * Passes each host lifecycle event to the MapView callback of the same name. Once registered as an
 * observer, this keeps the map view created, started, resumed, paused, stopped and destroyed in
 * step with its owner.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.maps.MapView

// Forwards lifecycle events to the MapView
internal class MapLifecycleObserver(
    private val mapView: MapView,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // An empty Bundle is passed, so no saved map state is restored on creation.
            Lifecycle.Event.ON_CREATE -> mapView.onCreate(Bundle())
            Lifecycle.Event.ON_START -> mapView.onStart()
            Lifecycle.Event.ON_RESUME -> mapView.onResume()
            Lifecycle.Event.ON_PAUSE -> mapView.onPause()
            Lifecycle.Event.ON_STOP -> mapView.onStop()
            Lifecycle.Event.ON_DESTROY -> mapView.onDestroy()
            else -> throw IllegalStateException()
        }
    }
}
