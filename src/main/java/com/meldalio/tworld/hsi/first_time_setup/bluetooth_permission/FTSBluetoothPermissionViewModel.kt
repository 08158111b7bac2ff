/*
 * Hilt-injected view model for the Bluetooth permission step, typed to FTSBluetoothPermissionEvent
 * and the shared FTSBaseScreenState, passing fixed screen and flow labels to its base class.
 */
package com.meldalio.tworld.hsi.first_time_setup.bluetooth_permission

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.first_time_setup.base.FTSBaseScreenState
import com.valsaro.core.navigation.NavigationManager

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class FTSBluetoothPermissionViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    val navigationManager: NavigationManager
) : HSIBaseViewModel<FTSBluetoothPermissionEvent, FTSBaseScreenState>(
    hsiAnalyticsHelper,
    "Bluetooth Permission",
    "Classic FTS",
) {
    init {
        // Runs once per view model instance, during construction, so this analytics event fires
        // before any screen event reaches the model.
        trackEvent("GW Bluetooth Check Passed", "Screen", "Bluetooth Permission")
    }
    override fun createInitialState(): FTSBaseScreenState = FTSBaseScreenState()
}
