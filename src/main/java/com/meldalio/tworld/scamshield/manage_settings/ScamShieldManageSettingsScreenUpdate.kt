/*
 * Holds a state snapshot and event handler and, when invoked as a composable, renders
 * ScamShieldManageSettingsScreen with them.
 */
package com.meldalio.tworld.scamshield.manage_settings

import androidx.compose.runtime.Composable

internal class ScamShieldManageSettingsScreenUpdate(
    private val uiState: ScamShieldManageSettingsState,
    private val handleAction: (ScamShieldManageSettingsEvent) -> Unit,
    private val changed: Int
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        ScamShieldManageSettingsScreen(uiState, handleAction)
    }
}
