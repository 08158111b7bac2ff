/*
 * View model for the bypass screen that keeps no data of its own. It exposes the injected
 * navigation manager so the route composable can navigate when a card is clicked.
 */
package com.valsaro.debug.presentation.screens.networkpass.bypass

import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class BypassNPViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    val navigationManager: NavigationManager
) : BaseViewModel<BypassNPEvent, BypassNPState>(analyticsHelper) {
    /**
     * Supplies BaseViewModel with a fresh empty state.
     */
    override fun createInitialState(): BypassNPState {
        return BypassNPState()
    }

}
