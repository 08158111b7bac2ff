package com.meldalio.tworld.connect.tracker.settings.tracker_notification

import android.app.Application

import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.navigation.NavigationManager

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Starts the tracker notification screen not loading and with no tracker, passing the analytics
 * helper to the base view model. It exposes the navigation manager and a thing id that other code
 * can set.
 */
@HiltViewModel
class TrackerNotificationViewModel @Inject constructor(
    application: Application,
    mAnalyticsHelper: IAnalyticsHelper,
    val navigationManager: NavigationManager,
) : BaseViewModel<TrackerNotificationEvent, TrackerNotificationState>(mAnalyticsHelper) {

    /**
     * Starts empty, and nothing in this class assigns it, so it changes only when it is set from
     * outside.
     */
    var thingId: String = ""
    override fun createInitialState(): TrackerNotificationState {
        return TrackerNotificationState(
            loading = false,
            trackerDetails = null
        )
    }
}
