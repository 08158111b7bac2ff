/*
 * Composable that passes all seven of its arguments, in the same order, to SpinGameFooterElements
 * and adds nothing of its own.
 */
package com.garnolia.games.games.roulettegame

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valsaro.core.model.common.enums.GameEnums
import com.garnolia.games.games.viewmodels.GameDataState
import com.garnolia.games.games.viewmodels.GameViewModel

/**
 * Renders footer elements specific to the Spin (Roulette) game.
 */
@Composable
internal fun spinGameFooterElementsContent(
    gameViewModel: GameViewModel,
    gameData: GameDataState,
    context: Context,
    modifier: Modifier,
    gameStatus: GameEnums,
    isWheelImageLoaded: Boolean,
    onGameSTart: () -> Unit,
) {
    // The call is positional, so these arguments must stay in the order of SpinGameFooterElements'
    // parameters.
    SpinGameFooterElements(gameViewModel, gameData, context, modifier, gameStatus, isWheelImageLoaded, onGameSTart)
}
