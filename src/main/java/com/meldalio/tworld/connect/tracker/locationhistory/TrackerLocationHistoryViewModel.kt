/*
 * Loads a tracker's location history page by page through the repository, keeps every page in
 * memory and regroups the whole set by day label after each successful response. Screen events
 * arrive at onEvent. The history request runs in viewModelScope on the IO dispatcher and ends with
 * a single updateState that publishes the raw page, the accumulated list, the grouped map and the
 * paging numbers. historyList and groupedHistory persist between requests, so the order in which
 * pages are requested shapes the grouped result. A separate blocking helper turns a coordinate
 * into a short address.
 */
package com.meldalio.tworld.connect.tracker.locationhistory

import android.app.Application
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.connect.data.remote.repository.TrackerLocationHistoryRepository
import com.meldalio.tworld.connect.utils.DateUtils
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.TrackerDeviceLocationHistory
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.TrackerLocationHistoryData
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.utils.GeocoderUtil
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject

/**
 * Holds the history screen's UI state through BaseViewModel, starting from createInitialState with
 * no grouped map.
 */
@HiltViewModel
class TrackerLocationHistoryViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    private val application: Application,
    private val coroutineDispatcher: StandardDispatchers,
    navigationManager: NavigationManager,
    private val trackerLocationHistoryRepository: TrackerLocationHistoryRepository
) : BaseViewModel<
        TrackerLocationHistoryEvents,
        TrackerLocationHistoryUIState
        >
    (analyticsHelper = analyticsHelper) {

    // Returns the short form of the address for a coordinate, since completeAddress is false. The
    // caller's thread waits until the geocoder lookup finishes.
    fun getLocationAddress(latLng: LatLng): String {
        var address = ""
        // runBlocking lets non-suspending code call the suspend geocoder function by blocking the
        // current thread until it completes. The empty starting value is always replaced by the
        // lookup's result.
        runBlocking {
            address = GeocoderUtil.getLocationAddress(
                context = application,
                latitude = latLng.latitude,
                longitude = latLng.longitude,
                completeAddress = false,
                dispatchers = coroutineDispatcher
            )

        }

        return address
    }


    // Bottom-sheet events only flip shouldShowBottomSheet. GetLocationHistory sets its paging
    // flags at once and then fetches in a coroutine.
    override fun onEvent(event: TrackerLocationHistoryEvents) {
        when (event) {

            TrackerLocationHistoryEvents.OpenMoreInfoBottomSheet -> {
                updateState {
                    it.copy(
                        shouldShowBottomSheet = true,
                    )
                }
            }

            // The Got it button and the sheet's closure both hide the sheet in the same way.
            TrackerLocationHistoryEvents.OnMoreInfoBottomSheetGotItButtonClick -> {
                updateState {
                    it.copy(
                        shouldShowBottomSheet = false,
                    )
                }
            }

            TrackerLocationHistoryEvents.OnMoreInfoBottomSheetClosure -> {
                updateState {
                    it.copy(
                        shouldShowBottomSheet = false,
                    )
                }
            }

            is TrackerLocationHistoryEvents.GetLocationHistory -> {
                val deviceId = event.deviceId
                val pageIndex = event.pageIndex

                // Marks the loading position before the request. For pageIndex 1, showFirstItem is
                // true and endReached is false; for pageIndex 3 it is the reverse. Both are reset
                // to false once a response carrying history arrives or the request fails.
                updateState {
                    it.copy(
                        showFirstItem = pageIndex == 1,
                        endReached = pageIndex != 1,
                    )
                }

                Timber.tag("TRACKER_TAG").d(
                    "getTrackerLocationHistory request - $deviceId"
                )

                viewModelScope.launch {
                    // With a null deviceId nothing is requested, and the flags set above are left
                    // as they are.
                    deviceId?.let {
                        withContext(coroutineDispatcher.ioDispatcher) {
                            // Locale.US keeps the digits ASCII on any device locale. The trailing
                            // Z is a quoted literal, so the time itself is formatted in UTC.
                            val latestDate =
                                SimpleDateFormat(
                                    "yyyy-MM-dd'T'HH:mm:ss'Z'",
                                    Locale.US)
                                    .apply { timeZone = TimeZone.getTimeZone("UTC") }
                                    .format(
                                        DateTime().toDate()
                                    )
                            // The start time is always the current moment, and each call asks for
                            // five entries of the given page.
                            val result =
                                trackerLocationHistoryRepository.getTrackerLocationHistoryData(
                                    deviceId = deviceId,
                                    startDateTime = latestDate,
                                    pageIndex = pageIndex,
                                    pageSize = 5,
                                )

                            Timber.tag("TRACKER_TAG").d(
                                "getTrackerLocationHistory Request - deviceId -  $deviceId startDateTime - $latestDate pageIndex - $pageIndex pageSize- 5"
                            )
                            // Any result other than Success goes to the failure branch.
                            if (result is NetworkResult.Success) {
                                // The response is treated as a history response. Its data may be
                                // null, and in that case nothing below updates state.
                                val response = result.response as BaseResponse<TrackerDeviceLocationHistory>
                                val locationData = response.data
                                Timber.tag("TRACKER_TAG").d(
                                    "locationHistoryData - ${locationData?.locationHistoryData}"
                                )

                                // A null history list on success skips both the grouping and the
                                // state update, so the flags set before the request stay in place.
                                locationData?.locationHistoryData?.let {
                                    // Pages are appended without clearing, so historyList grows
                                    // with each successful call. If the same page is fetched
                                    // twice, its entries are added again, and the set below drops
                                    // them only when they are equal.
                                    historyList.addAll(it)

                                    // toSet keeps the first of any equal items and preserves list
                                    // order, so the grouping follows the order in which items were
                                    // received.
                                    val uniqueSet: Set<TrackerLocationHistoryData> =
                                        historyList.toSet()

                                    if (uniqueSet.isNotEmpty()) {
                                        val mapOfData =
                                            LinkedHashMap<String, ArrayList<TrackerLocationHistoryData>>()
                                        // Each item goes under a label. The label is the localized
                                        // Today or Yesterday string when the item's
                                        // short-formatted end date matches that day, and otherwise
                                        // the short date text itself.
                                        for (item in uniqueSet) {
                                            val recentItem = item.endDateTime
                                            val itemDate = recentItem?.let {
                                                DateUtils.formatShortDate(it)
                                            }
                                            // Today and yesterday are recomputed from the current
                                            // clock for every item.
                                            val todayDate = DateUtils.formatShortDate(
                                                Date()
                                            )
                                            val yesterdayDate = DateUtils.formatShortDate(
                                                DateTime.now()
                                                    .minusDays(1)
                                                    .toDate()
                                            )
                                            val sortDate =
                                                when {
                                                    itemDate.equals(
                                                        todayDate,
                                                        ignoreCase = false
                                                    ) -> application
                                                        .applicationContext
                                                        .getString(
                                                            R.string.common_today
                                                        )

                                                    itemDate.equals(
                                                        yesterdayDate,
                                                        ignoreCase = false
                                                    ) -> application
                                                        .applicationContext
                                                        .getString(
                                                            R.string.common_yesterday
                                                        )

                                                    else -> itemDate.toString()
                                                }

                                            // Labels are inserted in first-seen order, so the
                                            // LinkedHashMap lists days in the order their first
                                            // item arrived.
                                            val group = mapOfData.getOrPut(sortDate) { ArrayList() }
                                            group.add(item)

                                            // Keep only the first entry per end time within a day group
                                            val seenEndTimes = HashSet<Date?>()
                                            // This runs after every add, so an item whose end time
                                            // already appears in its day group is dropped.
                                            // Example: A and B both end today at 10:00 and C ends
                                            // yesterday; the map becomes Today: [A], Yesterday:
                                            // [C].
                                            val distinctGroup = ArrayList<TrackerLocationHistoryData>()
                                            for (entry in group) {
                                                if (seenEndTimes.add(entry.endDateTime)) {
                                                    distinctGroup.add(entry)
                                                }
                                            }
                                            mapOfData[sortDate] = distinctGroup
                                        }
                                        // groupedHistory is replaced only when the set has items.
                                        // Otherwise it keeps its earlier value, which starts as
                                        // null.
                                        groupedHistory = mapOfData
                                    }

                                    // The map is copied into a new LinkedHashMap before it is
                                    // published, while the accumulated historyList itself is
                                    // passed as locationHistoryDataList. isMoreInfoBottomSheetOpen
                                    // becomes true when the page just loaded is the last one, for
                                    // example page 4 of 4.
                                    updateState {
                                        it.copy(
                                            deviceLocationHistory = locationData,
                                            locationHistoryData = locationData.locationHistoryData,
                                            locationHistoryMap = groupedHistory?.let { LinkedHashMap(it) },
                                            isMoreInfoBottomSheetOpen = (locationData.page.currentPage == locationData.page.totalPages),
                                            showEndItem = true,
                                            pageIndex = locationData.page.currentPage,
                                            totalPages = locationData.page.totalPages,
                                            locationHistoryDataList = historyList,
                                            showFirstItem = false,
                                            endReached = false,
                                        )
                                    }
                                }



                                locationData?.let { response ->
                                    Timber.tag("TRACKER_TAG").d(
                                        "getTrackerLocationHistory Response - $response"
                                    )
                                }

                                Timber.tag("TRACKER_TAG").d(
                                    "getTrackerLocationHistory Success Response - $result"
                                )


                            } else {
                                Timber.tag("TRACKER_TAG").d(
                                    "getTrackerLocationHistory failure Response - $result"
                                )

                                // A failed request sets the API error flag and clears both paging
                                // flags. The data already loaded is left in place.
                                updateState {
                                    // showEndItem is set to true here, as it is in the success
                                    // path.
                                    it.copy(
                                        isAPIError = true,
                                        showFirstItem = false,
                                        endReached = false,
                                        showEndItem = true,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        } //when
    }//onEvent

    // Holds the latest grouping of all received history by day label. It is rebuilt from
    // historyList on each successful response that yields a non-empty set.
    private var groupedHistory: LinkedHashMap<String, ArrayList<TrackerLocationHistoryData>>? =
        null
    // Holds every entry received across pages, in arrival order. Nothing shown here clears it.
    private val historyList: ArrayList<TrackerLocationHistoryData> = ArrayList()

    val observableHistory =
        mutableStateListOf<TrackerLocationHistoryData>()

    // The initial state has no grouped map until the first successful load.
    override fun createInitialState(): TrackerLocationHistoryUIState {

        return TrackerLocationHistoryUIState(
            locationHistoryMap = null
        )
    }
}
