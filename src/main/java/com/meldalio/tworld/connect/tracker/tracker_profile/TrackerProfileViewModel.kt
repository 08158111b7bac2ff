/*
 * Keeps the tracker profile screen's state and turns its events into navigation. On creation it
 * parses the TRACKER_DETAILS JSON argument and seeds the name from it. After that, name edits
 * enable saving, and the other events navigate away, passing the details on as JSON.
 */
package com.meldalio.tworld.connect.tracker.tracker_profile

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
class TrackerProfileViewModel @Inject constructor(
    application: Application,
    savedStateHandle: SavedStateHandle,
    mAnalyticsHelper: IAnalyticsHelper,
    private val navigationManager: NavigationManager
) : BaseViewModel<TrackerProfileEvent, TrackerProfileUIState>(mAnalyticsHelper) {

    val selectedThingId: String? = savedStateHandle["SELECTED_THING_ID"]

    init {
        val trackerName: String? = savedStateHandle["tracker_name"]
        // An absent argument skips parsing and leaves the details null.
        val trackerDetails: String = savedStateHandle["TRACKER_DETAILS"] ?: ""
        val trackerDeviceDetails =
            if (trackerDetails.isNotEmpty()) Gson().fromJson(
                trackerDetails,
                TrackerDeviceDetail::class.java
            ) else null
        updateState {
            it.copy(
                thingMemberName = trackerDeviceDetails?.name.toString(),
                trackerDeviceDetails = trackerDeviceDetails
            )
        }
        Timber.d("***** trackerDetails-> ${state.value.trackerDeviceDetails}")
    }

    override fun onEvent(event: TrackerProfileEvent) {
        when (event) {
            is TrackerProfileEvent.NavigateBack -> {
                // Returns to the navigation root rather than closing only this screen.
                navigationManager.navigateToRoot()
            }

            is TrackerProfileEvent.OpenWhatAreYouTrackingScreen -> {
                val trackerDetails = Gson().toJson(
                    event.trackerDeviceDetails
                )
                // For trackerId "t1" the route becomes
                // tracker_what_are_you_tracking_route/t1?TRACKER_DETAILS= followed by the JSON; a
                // null id is written as "null".
                navigationManager.navigateToRoute("tracker_what_are_you_tracking_route/${event.trackerId}?TRACKER_DETAILS=${trackerDetails ?: ""}")
            }

            is TrackerProfileEvent.OnProfileNameChanged -> {
                updateState {
                    it.copy(
                        saveButtonEnableState = true,
                        thingMemberName = event.updatedName
                    )
                }
            }

            is TrackerProfileEvent.OnSaveButtonEnable -> {
                updateState {
                    it.copy(
                        saveButtonEnableState = event.saveButtonEnabled
                    )
                }
            }
        }
    }

    /**
     * Defaults: save disabled, no details and no name.
     */
    override fun createInitialState() = TrackerProfileUIState(
        saveButtonEnableState = false,
        trackerDeviceDetails = null,
        thingMemberName = null
    )
}
