/*
 * Stores the screen state and event handler at construction, then renders BuildScreen with exactly
 * those values when invoked from a composable.
 */
package com.meldalio.tworld.scamshield.ui.category_manager

import androidx.compose.runtime.Composable

@Suppress("ktlint")
internal class ScamShieldCategoryManagerBasicScreenBuildScreenContent(
    private val uiState: ScamShieldCategoryManagerBasicState,
    private val handleAction: (ScamShieldCategoryManagerBasicEvent) -> Unit,
    private val changed: Int,
) {
    @Composable
    operator fun invoke() {
        BuildScreen(uiState, handleAction)
    }
}
