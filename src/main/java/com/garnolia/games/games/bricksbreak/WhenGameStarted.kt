/*
 * Starts the game animation by passing the view model and the receiver scope to animateGame.
 */
package com.garnolia.games.games.bricksbreak

import com.garnolia.games.games.viewmodels.GameViewModel
import kotlinx.coroutines.CoroutineScope

fun CoroutineScope.whenGameStarted(gameViewModel: GameViewModel) {
    animateGame(gameViewModel, this)
}
