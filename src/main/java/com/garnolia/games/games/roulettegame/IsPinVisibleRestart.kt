/*
 * Composable wrapper that passes the pin flag and the view model to isPinVisible as named
 * arguments.
 */
package com.garnolia.games.games.roulettegame

import androidx.compose.runtime.Composable
import com.garnolia.games.games.viewmodels.GameViewModel

@Composable
internal fun IsPinVisibleRestart(showPin: Boolean, gameViewModel: GameViewModel) {
    isPinVisible(showPin = showPin, gameViewModel = gameViewModel)
}
