/*
 * Supplies the body of a lazy list as a function object: invoking it on a LazyListScope adds
 * exactly two items, a loading shimmer followed by the end-of-history screen.
 */
package com.meldalio.tworld.connect.tracker.locationhistory

import androidx.compose.foundation.lazy.LazyListScope
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService

internal class TrackerLocationHistoryLazyListContent(
    private val values: TWValues,
    private val colours: TWColours,
    private val service: LanguageService
): (LazyListScope)-> Unit {

    /**
     * Implementing (LazyListScope) -> Unit lets an instance be passed wherever a lazy list's
     * content lambda is expected.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        with(lazyColumn) {
            item {
                // Shimmer placeholder with its default first-item flag
                ShimmerScreen(
                    values = values, colours = colours
                )
            }
            item {
                EndTrackerLocationHistoryScreen(
                    colours = colours, values = values, service = service
                )
            }
        }
    }
}
