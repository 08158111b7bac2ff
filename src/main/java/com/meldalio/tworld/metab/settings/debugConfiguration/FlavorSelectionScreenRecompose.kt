/*
 * Holds a state and event callback and passes both unchanged to FlavorSelectionScreen when invoked
 * in composition.
 */
package com.meldalio.tworld.metab.settings.debugConfiguration

import androidx.compose.runtime.Composable

private class FlavorSelectionScreenRecompose(
    private val state: DebugConfigurationState,
    private val onEvent: (DebugConfigurationEvent) -> Unit,
) {

    @Composable
    fun invoke() {
        FlavorSelectionScreen(state, onEvent)
    }
}
