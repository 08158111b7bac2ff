/*
 * A win sets isTimerRunning to true, and a loss changes nothing, so this never stops the timer.
 */
package com.garnolia.games.games.bricksbreak

import com.garnolia.games.games.viewmodels.GameViewModel

internal class GameWinOrLooseHandler(
    private val gameViewModel: GameViewModel
) : Function1<Boolean, Unit> {

    override fun invoke(isWin: Boolean) {
        if (isWin) {
            gameViewModel.isTimerRunning.value = true
        }
    }
}
