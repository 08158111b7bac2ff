/*
 * Runs a spin from an accessibility action by setting the roulette speed on the view model and
 * then marking the game status as spin start.
 */
package com.garnolia.games.games.roulettegame

import androidx.compose.runtime.MutableState

import com.valsaro.core.model.common.enums.GameEnums
import com.garnolia.games.games.viewmodels.GameViewModel

internal class SpinWheelAction(
    private val gameViewModel: GameViewModel,
    private val gameStatus: MutableState<GameEnums>
) : () -> Boolean {
    override fun invoke(): Boolean {
        gameViewModel.setRouletteSpeed(2000f)
        gameStatus.value = GameEnums.SPIN_START
        // Returning true reports the action as handled.
        return true
    }
}
