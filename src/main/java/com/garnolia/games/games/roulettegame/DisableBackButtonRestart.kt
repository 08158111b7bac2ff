/*
 * Composable wrapper that forwards the back-button flag unchanged to disableBackButton.
 */
package com.garnolia.games.games.roulettegame

import androidx.compose.runtime.Composable

@Composable
internal fun DisableBackButtonRestart(isDisableBackButton: Boolean) {
    disableBackButton(isDisableBackButton)
}
