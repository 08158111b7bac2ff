/*
 * Shows a shimmer loading placeholder as a lazy list item and always marks it as not the first
 * item, unlike the placeholder in the list content, which keeps the default flag.
 */
package com.meldalio.tworld.connect.tracker.locationhistory

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues

class TrackerLocationHistoryShimmerItem(
    private val values: TWValues,
    private val colours: TWColours,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        with(scope) {
            ShimmerScreen(
                values = values, colours = colours, isFirstItem = false
            )
        }
    }
}
