/*
 * Wraps the end-of-history screen as a callable that takes the lazy list's item scope, so it can
 * be placed as a list item using the held language service, values and colours.
 */
package com.meldalio.tworld.connect.tracker.locationhistory

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService

internal class TrackerLocationHistoryEndItem(
    private val service: LanguageService,
    private val values: TWValues,
    private val colours: TWColours
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        with(scope) {
            EndTrackerLocationHistoryScreen(
                colours = colours, values = values, service = service
            )
        }
    }
}
