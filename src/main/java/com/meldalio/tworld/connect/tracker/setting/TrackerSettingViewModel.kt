/*
 * Reads the settings screen's navigation arguments from SavedStateHandle once, at construction,
 * and turns the JSON device detail into screen state. createInitialState starts both fields as
 * null, and init then replaces only trackerDetails.
 */
package com.meldalio.tworld.connect.tracker.setting

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.google.gson.Gson
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.TrackerDeviceDetail
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import timber.log.Timber

@HiltViewModel
class TrackerSettingViewModel @Inject constructor(
    val application: Application,
    savedStateHandle: SavedStateHandle,
    mAnalyticsHelper: IAnalyticsHelper,
    val navigationManager: NavigationManager
) : BaseViewModel<TrackerSettingEvents, TrackerSettingState>(mAnalyticsHelper) {

    /**
     * SavedStateHandle.get returns null for an absent key, so each of these three values can be
     * null.
     */
    val selectedThingId =
        savedStateHandle.get<String>("SELECTED_THING_ID")
    val trackerName =
        savedStateHandle.get<String?>("tracker_name")

    val trackerDetails =
        savedStateHandle.get<String?>("TRACKER_DETAILS")

    init {
        val gson = Gson()
        // A null or empty string skips Gson and gives null. Any other string is parsed as
        // TrackerDeviceDetail JSON, and Gson throws on malformed text.
        val trackerDetail =
            if (trackerDetails.isNullOrEmpty()) null else gson.fromJson(
                trackerDetails,
                TrackerDeviceDetail::class.java
            )
        // Copies the current state, so trackerName keeps whatever value it already held.
        updateState { it.copy( trackerDetails = trackerDetail) }

        Timber.d("***** VM trackerDetails-> ${state.value.trackerDetails}")

    }

    override fun createInitialState(): TrackerSettingState {
        return TrackerSettingState(null, null)
    }

}
