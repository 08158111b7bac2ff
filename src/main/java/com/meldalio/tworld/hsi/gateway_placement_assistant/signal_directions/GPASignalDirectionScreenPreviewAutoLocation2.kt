/*
 * Renders GPASignalDirectionScreen with fixed texts, a no-op event handler and a state built from
 * nine positional values, so reordering the state constructor's parameters would silently change
 * what this preview shows.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.signal_directions

import androidx.compose.runtime.Composable

@Composable
fun GPASignalDirectionScreenPreviewAutoLocation() {
    GPASignalDirectionScreen(state = (GPASignalDirectionScreenState(
        null,
        null,
        false,
        false,
        false,
        false,
        true,
        "SE",
        false
    )), screenTitle = "Signal direction results", screenDesc = "Great news, we found your signal! Ideal placement will be nearest the signal, by a window, and preferably on a top floor.", onEvent = GPASignalDirectionScreenPreviewAutoLocation1, buttonText = "Next")
}
