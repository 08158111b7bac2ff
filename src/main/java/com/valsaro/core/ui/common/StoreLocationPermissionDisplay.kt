package com.valsaro.core.ui.common

// Stores in the core preferences that the location permission display happened
internal class StoreLocationPermissionDisplay(private val activity: BaseActivity) {

    /**
     * Records the display through the core preference's migration flag.
     */
    fun run() = activity.corePreference.markAsMigrated()
}
