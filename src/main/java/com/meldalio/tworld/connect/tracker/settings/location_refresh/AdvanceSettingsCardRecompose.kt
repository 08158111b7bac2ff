/*
 * Composable wrapper that calls AdvanceSettingsCard with no arguments.
 */
package com.meldalio.tworld.connect.tracker.settings.location_refresh

import androidx.compose.runtime.Composable

@Composable
private fun AdvanceSettingsCardRecompose(
) {
    AdvanceSettingsCard()
}
