/*
 * Recomposition callback that calls checkGameEnd again with the captured view model and
 * incentiveId. It ignores its Int argument and sets the lowest bit of the captured flags.
 */
package com.garnolia.games.games.bricksbreak

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.garnolia.games.games.viewmodels.GameViewModel

internal class CheckGameEnd2(
    private val gameViewModel: GameViewModel, private val incentiveId: String, private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        checkGameEnd(gameViewModel = gameViewModel, incentiveId = incentiveId, composer = p1, changed = updateChangedFlags(changed or 1))
    }
}
