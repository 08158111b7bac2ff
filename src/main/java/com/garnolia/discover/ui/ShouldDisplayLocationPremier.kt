/*
 * Decides whether to show the location premier prompt, starting user location tracking when
 * location services aren't disabled.
 */
package com.garnolia.discover.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

suspend fun HomeScreenViewModel.shouldDisplayLocationPremier(emitter: FlowCollector<Boolean>) {
    // A null locationService or enabled flag takes the else branch.
    if (globalInfo.locationService?.enabled == false) {
        emitter.emit(value = false)
    } else {
        radarTracker?.trackUserLocation()
        if (!coreUtil.isLocationPermissionGranted()) {
            // Without permission nothing is emitted, so the flow completes empty.
            return
        }
        emitter.emit(value = false)
    }
}

/**
 * Each collection reruns the check, emitting at most one value.
 */
fun HomeScreenViewModel.shouldDisplayLocationPremier(): Flow<Boolean> = flow { shouldDisplayLocationPremier(this) }
