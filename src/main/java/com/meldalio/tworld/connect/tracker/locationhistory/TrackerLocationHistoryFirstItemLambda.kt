/*
 * Holds the device detail, theme values, language service and view model, and draws the first
 * history item from them when invoked with no arguments. Unlike the row variant, which takes a
 * LazyItemScope, this form needs no item scope and fits a plain composable slot.
 */
package com.meldalio.tworld.connect.tracker.locationhistory

import androidx.compose.runtime.Composable
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.TrackerDeviceDetail
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService

internal class TrackerLocationHistoryFirstItemLambda(
    private val detail: TrackerDeviceDetail?,
    private val colours: TWColours,
    private val values: TWValues,
    private val service: LanguageService,
    private val viewModel: TrackerLocationHistoryViewModel
) {
    @Composable
    operator fun invoke() {
        TrackerLocationHistoryFirstItem(
            trackerDeviceDetail = detail, colours = colours,
            values = values, languageService = service,
            viewModel = viewModel
        )
    }
}
