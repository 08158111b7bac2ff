/*
 * Key handler that sets the view model's roulette speed and switches the shared game status to
 * SPIN_START on any key-down event.
 */
package com.garnolia.games.games.roulettegame

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type
import com.valsaro.core.model.common.enums.GameEnums
import com.garnolia.games.games.viewmodels.GameViewModel

// Starts the spin when a key is pressed down.
internal class RouletteGameScreenLambda22(
    private val gameViewModel: GameViewModel,
    private val gameStatus: MutableState<GameEnums>
) : (KeyEvent) -> Boolean {
    override fun invoke(keyEvent: KeyEvent): Boolean {
        if (keyEvent.type == KeyEventType.KeyDown) {
            // The speed is stored before the status changes, and each further key-down sets both
            // again.
            gameViewModel.setRouletteSpeed(2000.0f)
            gameStatus.value = GameEnums.SPIN_START
            // Returning true consumes the event; key-up and other event types return false and
            // pass on.
            return true
        }
        return false
    }
}
