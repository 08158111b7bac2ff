/*
 * Builds the rows of a lazy column for a tracker's location history: a device header first, then
 * one row per day group, then a single footer row. It is a function object, so an instance can be
 * handed directly to a lazy list as its content. When locationHistoryDataList is null or empty,
 * only the header row is added. Otherwise each entry of locationHistoryMap becomes one row in the
 * map's iteration order, followed by either a partial-loading row or an end-of-list row.
 */
package com.meldalio.tworld.connect.tracker.locationhistory

import androidx.compose.foundation.lazy.LazyListScope
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.TrackerDeviceDetail
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.TrackerLocationHistoryData
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService

class TrackerLocationHistoryLazyContent(
    private val state: TrackerLocationHistoryUIState,
    private val trackerDeviceDetail: TrackerDeviceDetail,
    private val colours: TWColours,
    private val values: TWValues,
    private val languageService: LanguageService,
    private val viewModel: TrackerLocationHistoryViewModel
) : (LazyListScope) -> Unit {

    override fun invoke(lazyColumn: LazyListScope) {

        // The header is added before any check, so it is always index 0 even when there is no
        // history.
        lazyColumn.item {
            TrackerDeviceDetailHeader(
                trackerDeviceDetail = trackerDeviceDetail,
                colours = colours,
                values = values,
                languageService = languageService,
                viewModel = viewModel
            )
        }

        // The emptiness check uses the flat list, but the day rows are taken from
        // locationHistoryMap, so a non-empty list with a null map gives the header plus the
        // footer.
        if(!state.locationHistoryDataList.isNullOrEmpty()) {

            // The map is read once into a local so that the null check and the iteration see the
            // same value.
            val local = state.locationHistoryMap
            if (local != null) {

                val historyMap: Map<String, List<TrackerLocationHistoryData>> = local

                // For example, a map with 3 days gives header 0, day rows 1 to 3, and footer 4, so
                // 5 items in all.
                historyMap.forEach { (dayDate, entriesList) ->

                    lazyColumn.item {
                        HistoryGroupContent(
                            values = values,
                            dayDate = dayDate,
                            colours = colours,
                            entriesList = entriesList,
                            languageService = languageService,
                            viewModel = viewModel
                        )
                    }
                }
            }

            // Exactly one footer row is added: a loading row while more data is being fetched,
            // otherwise the end marker.
            if (state.isPartialLoading) {
                lazyColumn.item {
                    PartialLoadingItem(values, colours)
                }
            } else {
                lazyColumn.item {
                    EndOfListItem(languageService = languageService, values, colours)
                }
            }

        }

    }

}
