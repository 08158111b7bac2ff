/*
 * Gives the motion alert screen its starting state, not loading and with no tracker, through the
 * base view model, which also receives the analytics helper. The navigation manager is exposed as
 * a public property, and this class overrides no event handling of its own.
 */
package com.meldalio.tworld.connect.tracker.settings.tracker_notification

import android.app.Application

import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.navigation.NavigationManager

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class TrackerMotionAlertViewModel @Inject constructor(
    application: Application,
    mAnalyticsHelper: IAnalyticsHelper,
    val navigationManager: NavigationManager,
) : BaseViewModel<TrackerMotionAlertEvent, TrackerMotionAlertState>(mAnalyticsHelper) {

    /**
     * These values match the data class defaults, so TrackerMotionAlertState() would give an equal
     * state.
     */
    override fun createInitialState(): TrackerMotionAlertState {
        return TrackerMotionAlertState(
            loading = false,
            trackerDetails = null
        )
    }
}
