/*
 * Supplies the Hilt-injected view model for this screen. It hands the analytics helper and two
 * fixed labels to HSIBaseViewModel, typed with this screen's event and state classes.
 */
package com.meldalio.tworld.hsi.first_time_setup.qr_code.permissiondenied

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.valsaro.core.navigation.NavigationManager

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class FTSScanQRCodePermissionDeniedViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    val navigationManager: NavigationManager
) : HSIBaseViewModel<
        FTSScanQrCodePermissionDeniedEvent,
        FTSScanQRCodePermissionDeniedState
        >(
    hsiAnalyticsHelper,
    "Scan Failed",
    "Network Management"
) {
    // Because the state has no fields, every initial state is simply a new empty instance.
    override fun createInitialState(): FTSScanQRCodePermissionDeniedState {
        return FTSScanQRCodePermissionDeniedState()
    }
}
