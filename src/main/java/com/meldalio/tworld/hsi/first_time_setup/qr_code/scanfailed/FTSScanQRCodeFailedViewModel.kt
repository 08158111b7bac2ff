/*
 * Backs the failed-scan step of setup. It logs one analytics event when it is created and starts
 * from a default FTSScanQRCodeFailedState.
 */
package com.meldalio.tworld.hsi.first_time_setup.qr_code.scanfailed

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class FTSScanQRCodeFailedViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    val navigationManager: NavigationManager
) : HSIBaseViewModel<FTSScanQRCodeFailedEvent, FTSScanQRCodeFailedState>(
    hsiAnalyticsHelper, "Scan Failed",
    "Network Management"
) {

    /**
     * Runs once per view model instance, so the event is not logged again on recomposition.
     */
    init {
        trackEvent(
            "Gateway Assistant-Scan Failed",
            "Screen",
            "Scan Failed"
        )
    }

    /**
     * Uses only the defaults, and nothing here changes the state afterwards.
     */
    override fun createInitialState(): FTSScanQRCodeFailedState {
        return FTSScanQRCodeFailedState()
    }
}
