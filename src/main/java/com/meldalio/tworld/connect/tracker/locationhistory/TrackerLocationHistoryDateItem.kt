/*
 * Renders one date's block as a lazy list item: a header showing the date, then the rows for that
 * date's location history entries. Each constructor argument is held and passed unchanged to those
 * two composables when the item is invoked.
 */
package com.meldalio.tworld.connect.tracker.locationhistory

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.TrackerLocationHistoryData
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService

internal class TrackerLocationHistoryDateItem(
    private val values: TWValues,
    private val date: String,
    private val colours: TWColours,
    private val locationHistory: ArrayList<TrackerLocationHistoryData>,
    private val service: LanguageService,
    private val viewModel: TrackerLocationHistoryViewModel
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The item scope is made the receiver so its extensions stay in reach; the header is
        // emitted before the rows.
        with(scope) {
                DateHeaderScreen(
                    values = values, date, colours
                )

                LocationHistoryItemRowScreen(
                    values = values, locationHistory = locationHistory, service = service,
                    colours = colours, viewModel = viewModel
                )
        }
    }
}
