/*
 * Puts one custom accessibility action on a node, labelled with the given spinWheel text, which
 * runs SpinWheelAction with the same view model and status holder.
 */
package com.garnolia.games.games.roulettegame

import androidx.compose.runtime.MutableState
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.customActions

import com.valsaro.core.model.common.enums.GameEnums
import com.garnolia.games.games.viewmodels.GameViewModel

internal class SpinWheelSemantics(
    private val spinWheel: String,
    private val gameViewModel: GameViewModel,
    private val gameStatus: MutableState<GameEnums>
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // A new SpinWheelAction is built each time this semantics block runs, and it captures the
        // current view model and the game status state passed in here.
        semantics.customActions = listOf(
            CustomAccessibilityAction(
                label = spinWheel,
                action = SpinWheelAction(
                    gameViewModel = gameViewModel,
                    gameStatus = gameStatus
                )
            )
        )
    }
}
