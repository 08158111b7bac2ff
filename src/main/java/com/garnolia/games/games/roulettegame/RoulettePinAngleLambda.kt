/*
 * Ignores the received angle and calls gameViewModel.advanceRoulette(false) on every invocation.
 */
package com.garnolia.games.games.roulettegame

import com.garnolia.games.games.viewmodels.GameViewModel

internal class RoulettePinAngleLambda(
    private val gameViewModel: GameViewModel,
) : (Float) -> Unit {
    override fun invoke(angle: Float) {
        gameViewModel.advanceRoulette(false)
    }
}
