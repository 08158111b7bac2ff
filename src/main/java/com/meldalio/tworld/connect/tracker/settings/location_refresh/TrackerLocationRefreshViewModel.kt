/*
 * Hilt-injected view model for the location refresh screen, built on BaseViewModel with its own
 * event and state types; the analytics helper is handed to the base class.
 */
package com.meldalio.tworld.connect.tracker.settings.location_refresh

import android.app.Application

import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.navigation.NavigationManager

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class TrackerLocationRefreshViewModel @Inject constructor(
    application: Application,
    mAnalyticsHelper: IAnalyticsHelper,
    val navigationManager: NavigationManager
) : BaseViewModel<TrackerLocationRefreshEvent, TrackerLocationRefreshState>(mAnalyticsHelper) {

    /**
     * Starts with loading false and no tracker details.
     */
    override fun createInitialState(): TrackerLocationRefreshState {
        return TrackerLocationRefreshState()
    }

}
