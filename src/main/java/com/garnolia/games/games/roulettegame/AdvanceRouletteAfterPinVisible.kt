/*
 * Lambda that calls advanceRoulette(true) on the given game view model.
 */
package com.garnolia.games.games.roulettegame

import com.garnolia.games.games.viewmodels.GameViewModel

internal val AdvanceRouletteAfterPinVisible: (GameViewModel) -> Unit = { gameViewModel: GameViewModel ->
    gameViewModel.advanceRoulette(true)
}
