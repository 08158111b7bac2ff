/*
 * Backs the Bluetooth-failed setup screen by extending HSIBaseViewModel, passing it the analytics
 * helper and two fixed label strings. It records one analytics event each time an instance is
 * created.
 */
package com.meldalio.tworld.hsi.first_time_setup.bluetooth_failed

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.first_time_setup.base.FTSBaseScreenState
import com.valsaro.core.navigation.NavigationManager

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class FTSBluetoothConnectionFailedViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    val navigationManager: NavigationManager
) : HSIBaseViewModel<FTSBluetoothConnectionFailedEvent, FTSBaseScreenState>(
    hsiAnalyticsHelper,
    "Bluetooth Failed",
    "Classic FTS"
) {

    /**
     * Runs once per ViewModel instance, so recomposing the screen does not record the event again.
     */
    init {
        trackEvent("GW Bluetooth Connection Failed", "Screen", "Bluetooth Failed")
    }

    /**
     * Starts from a default FTSBaseScreenState with no values specific to this screen.
     */
    override fun createInitialState(): FTSBaseScreenState = FTSBaseScreenState()
}
