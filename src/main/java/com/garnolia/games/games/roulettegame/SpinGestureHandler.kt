package com.garnolia.games.games.roulettegame

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.drag
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.util.VelocityTracker

import com.meldalio.tworld.twcoreanalyticsinterface.common.BaseImpressionInfo
import com.valsaro.core.model.common.enums.GameEnums
import com.garnolia.games.analytics.logGamePlayClick
import com.garnolia.games.games.viewmodels.GameDataState
import com.garnolia.games.games.viewmodels.GameViewModel

internal class SpinGestureHandler(
    private val gameViewModel: GameViewModel,
    private val gameData: GameDataState,
    private val gameStatus: MutableState<GameEnums>
) {
    // Tracks a single drag and starts the spin when it is fast enough.
    suspend fun AwaitPointerEventScope.awaitSpinGesture() {
        val down = awaitFirstDown()
        val velocityTracker = VelocityTracker()

        // drag returns once the pointer lifts or is cancelled, so velocity is read from the
        // complete set of samples.
        drag(
            pointerId = down.id,
            onDrag = VelocityDragHandler(velocityTracker)
        )

        val velocity = velocityTracker.calculateVelocity()
        // Only a fling toward positive x faster than 100 px/s spins; slower or reverse drags end
        // without a spin.
        if (velocity.x > 100f) {
            // The measured speed drives the wheel, e.g. a 1500 px/s fling sets 1500.
            gameViewModel.setRouletteSpeed(velocity.x)
            gameStatus.value = GameEnums.SPIN_START
            val resultKey = getGameResultKey(gameData)
            logGamePlayClick(
                gameViewModel, gameViewModel.revealCode, gameViewModel.incentiveName,
                gameViewModel.revealType,
                resultKey,
                BaseImpressionInfo(
                    pageName = "spin_the_wheel",
                    clickName = "start_spin",
                    clickType = "gesture"
                )
            )
        }
    }
}
