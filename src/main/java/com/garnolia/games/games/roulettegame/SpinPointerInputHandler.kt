package com.garnolia.games.games.roulettegame

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

import com.valsaro.core.model.common.enums.GameEnums
import com.garnolia.games.games.viewmodels.GameDataState
import com.garnolia.games.games.viewmodels.GameViewModel

internal class SpinPointerInputHandler(
    private val gameViewModel: GameViewModel,
    private val gameData: GameDataState,
    private val gameStatus: MutableState<GameEnums>,
) {
    /**
     * Handles exactly one drag gesture; the call completes once awaitSpinGesture returns.
     */
    suspend operator fun invoke(scope: PointerInputScope) {
        scope.awaitPointerEventScope {
            // A new handler per call, so no drag state carries over.
            with(SpinGestureHandler(gameViewModel, gameData, gameStatus)) {
                awaitSpinGesture()
            }
        }
    }
}
