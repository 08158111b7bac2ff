/*
 * Each invocation builds a new, independent MutableState starting at GameEnums.IDLE, so callers
 * never share a status instance through this object.
 */
package com.garnolia.games.games.roulettegame

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.valsaro.core.model.common.enums.GameEnums

internal object RouletteGameStatusInitializer : () -> MutableState<GameEnums> {
    override fun invoke(): MutableState<GameEnums> {
        return mutableStateOf(GameEnums.IDLE)
    }
}
