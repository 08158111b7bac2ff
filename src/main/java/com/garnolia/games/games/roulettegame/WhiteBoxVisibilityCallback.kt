/*
 * Spin callback that always shows the white box and sets the game-end flag to the spin-stop value,
 * so false clears it.
 */
package com.garnolia.games.games.roulettegame

import androidx.compose.runtime.MutableState

internal class WhiteBoxVisibilityCallback(
    private val isWhiteBoxVisible: MutableState<Boolean>,
    private val isGameEnd: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(isSpinStop: Boolean) {
        isWhiteBoxVisible.value = true
        isGameEnd.value = isSpinStop
    }
}
