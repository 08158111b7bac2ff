/*
 * Draws the first history item as a lazy list item, passing on the held device detail, theme
 * values, language service and view model.
 */
package com.meldalio.tworld.connect.tracker.locationhistory

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.TrackerDeviceDetail
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * The detail may be null; it is passed on as is, so any handling of null is left to
 * TrackerLocationHistoryFirstItem.
 */
internal class TrackerLocationHistoryFirstItemRow(
    private val detail: TrackerDeviceDetail?,
    private val colours: TWColours,
    private val values: TWValues,
    private val service: LanguageService,
    private val viewModel: TrackerLocationHistoryViewModel
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        with(scope) {
            TrackerLocationHistoryFirstItem(
                trackerDeviceDetail = detail, colours = colours,
                values = values, languageService = service,
                viewModel = viewModel
            )
        }
    }
}
