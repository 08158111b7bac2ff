/*
 * Callable wrapper that renders TrackingModeCard with no arguments when invoked.
 */
package com.meldalio.tworld.connect.tracker.settings.location_refresh

import androidx.compose.runtime.Composable

internal class TrackingModeCardContent {
    @Composable
    operator fun invoke() {
        TrackingModeCard()
    }
}
