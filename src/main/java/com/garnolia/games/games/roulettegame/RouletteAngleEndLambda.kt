/*
 * Whatever angle it receives, invoking it sets the shared game status to GameEnums.STOP; the angle
 * value itself is never read.
 */
package com.garnolia.games.games.roulettegame

import androidx.compose.runtime.MutableState
import com.valsaro.core.model.common.enums.GameEnums

internal class RouletteAngleEndLambda(
    private val gameStatus: MutableState<GameEnums>,
) : (Float) -> Unit {
    override fun invoke(angle: Float) {
        gameStatus.value = GameEnums.STOP
    }
}
