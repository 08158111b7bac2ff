/*
 * Tells whether a given tab route matches the selectedTab recorded in the held uiState.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.runtime.Composable

internal class TopBarGlobalTopBarConfig3(
    private val uiState: ConnectMapUIState
) {
    @Composable
    operator fun invoke(selectedTab: String): Boolean {
        return uiState.selectedTab == selectedTab
    }

}
