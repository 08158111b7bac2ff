/*
 * Logs a stats event when a composable first appears, through a one-shot effect guarded by
 * remembered state.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.widgets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf

import com.valsaro.prospectexperience.presentation.screens.networkpass.stats.NetworkPassStatsEvent

// Sends the given event once while this composable stays in the composition.
@Composable
fun OnComposeLoadAnalytics(event: NetworkPassStatsEvent, onEvent: (NetworkPassStatsEvent) -> Unit) {

    // Because the flag is remembered, it resets if this composable leaves and re-enters
    // composition, so the event can be sent again.
    val hasLoggedEvent = remember { mutableStateOf(false) }
    // Keyed on Unit, so an event or onEvent passed in a later recomposition is ignored.
    LaunchedEffect(Unit) {
        if (!hasLoggedEvent.value) {
            onEvent(event)
            hasLoggedEvent.value = true
        }
    }
}
