/*
 * Builds and updates the state of the tracker history top app bar from navigation arguments. On
 * creation it reads several values from the SavedStateHandle: the tracker name, a preselected tab,
 * the device id and a JSON copy of the device details. It builds one tab per
 * TrackerHistoryScreenFilters entry and writes all of these into state in a single update. After
 * that, onEvent handles just two inputs: going back closes the screen, and choosing a tab replaces
 * the selected route.
 */
package com.meldalio.tworld.connect.tracker.topbar

import androidx.lifecycle.SavedStateHandle
import com.google.gson.Gson
import com.meldalio.tworld.connect.tracker.TrackerHistoryScreenFilters
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.TrackerDeviceDetail
import com.meldalio.tworld.reusables.appbars.TWAppBarTabDestination
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class TrackerHistoryTopAppBarViewModel
@Inject
constructor(
    savedStateHandle: SavedStateHandle,
    private val languageService: LanguageService,
    private val analyticsIAnalyticsHelper: IAnalyticsHelper,
    private val navigationManager: NavigationManager
) : BaseViewModel<TrackerHistoryTopAppBarEvents, TrackerHistoryTopAppBarUIState>(
    analyticsIAnalyticsHelper
) {
    // Missing arguments stay null here and become empty strings when they are copied into state.
    private val trackerName: String? = savedStateHandle["tracker_name"]
    private val selectedTab: String? = savedStateHandle["selected_tab"]
    private val selectedThingId: String? = savedStateHandle["tracker_device_id"]

    init {
        // An absent argument becomes an empty string, so the parse below is skipped and the
        // details stay null.
        val trackerDetails: String = savedStateHandle["TRACKER_DETAILS"] ?: ""

        val trackerDeviceDetails: TrackerDeviceDetail? =
            if (trackerDetails.isNotEmpty())
                // Gson throws on malformed JSON, and that exception propagates out of this init
                // block.
                Gson().fromJson(trackerDetails, TrackerDeviceDetail::class.java)
            else
                null

        updateState {
            // Tab titles are looked up by their string resource ids
            val tabList = TrackerHistoryScreenFilters.entries.map { screenFilters ->
                when (screenFilters) {
                    TrackerHistoryScreenFilters.LOCATION_HISTORY -> TWAppBarTabDestination(
                        route = screenFilters.key,
                        title = languageService.getTranslationWithArgs(2132020975)
                            .toString(),
                        tabLayoutId = "tracker_top_tab_item_6"
                    )

                    TrackerHistoryScreenFilters.TRACKER_SHARING -> TWAppBarTabDestination(
                        route = screenFilters.key,
                        title = languageService.getTranslationWithArgs(2132021176)
                            .toString(),

                        tabLayoutId = "kids_watch_top_tab_item_6"
                    )
                }
            }
            it.copy(
                selectedTrackerName = trackerName ?: "",
                tabList = tabList,
                selectedTab = this@TrackerHistoryTopAppBarViewModel.selectedTab.takeUnless { it.isNullOrBlank() } ?: tabList[0].route,
                deviceId = selectedThingId ?: "",
                trackerDeviceDetails = trackerDeviceDetails
            )
        }
    }

    // Empty defaults; the init block overwrites all five fields.
    override fun createInitialState() = TrackerHistoryTopAppBarUIState(
        selectedTrackerName = "",
        tabList = emptyList(),
        selectedTab = "",
        deviceId = "",
        trackerDeviceDetails = null
    )

    override fun onEvent(event: TrackerHistoryTopAppBarEvents) {
        when (event) {
            TrackerHistoryTopAppBarEvents.NavigateBack ->
                navigationManager.dispatchCommand(NavigationBase.closeScreen)

            is TrackerHistoryTopAppBarEvents.OnTabSelected -> {
                // The route is stored as given, without checking that it matches any tab in
                // tabList.
                updateState {
                    it.copy(
                        selectedTab = event.route
                    )
                }
            }
        }
    }
}
