/*
 * Returns the roulette game to START status and restores the wheel scale to 1, so the next spin
 * begins from the unscaled wheel.
 */
package com.garnolia.games.games.roulettegame

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import com.valsaro.core.model.common.enums.GameEnums

internal class ResetWheelAction(
    private val wheeScale: MutableFloatState,
    private val gameStatus: MutableState<GameEnums>
) : () -> Unit {
    override fun invoke() {
        gameStatus.value = GameEnums.START
        wheeScale.floatValue = 1f

    }
}
