/*
 * Passes the game result state, view model and game model to gameWinOrLoose each time Content is
 * composed. It passes the MutableState itself, not its current value.
 */
package com.garnolia.games.games.bricksbreak

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.meldalio.tworld.feature.gamesinterface.models.reveal.RevealInfo
import com.valsaro.core.model.common.enums.GameEnums
import com.garnolia.games.games.viewmodels.GameViewModel

internal class GameWinOrLooseContent(
    private val gameResults: MutableState<GameEnums>,
    private val gameViewModel: GameViewModel,
    private val gameModel: RevealInfo.Game
) {

    @Composable
    fun Content() {

        gameWinOrLoose(
            gameResults = gameResults,
            gameViewModel = gameViewModel,
            gameModel = gameModel
        )
    }
}
