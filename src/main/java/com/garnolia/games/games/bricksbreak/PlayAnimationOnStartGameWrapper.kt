/*
 * Lets playAnimationOnStartGame be called as a composable with no arguments by holding its
 * animation reference and view model and passing both on unchanged on every call.
 */
package com.garnolia.games.games.bricksbreak

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.garnolia.games.games.viewmodels.GameViewModel

// Re-runs playAnimationOnStartGame with the captured arguments on recomposition.
internal class PlayAnimationOnStartGameWrapper(
    private val gameStartAnimation: ConstrainedLayoutReference,
    private val gameViewModel: GameViewModel,
) {
    @Composable
    operator fun invoke() {
        playAnimationOnStartGame(gameStartAnimation, gameViewModel)
    }
}
