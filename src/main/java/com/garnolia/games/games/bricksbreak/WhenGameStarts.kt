/*
 * Starts the background music only when no prize is loading, the game is not paused and no dialog
 * is shown.
 */
package com.garnolia.games.games.bricksbreak

import android.media.MediaPlayer
import com.garnolia.games.games.viewmodels.GameViewModel
import kotlinx.coroutines.CoroutineScope

fun CoroutineScope.whenGameStarts(
    gameViewModel: GameViewModel,
    brickBreakMusic: MediaPlayer,
) {
    if (!gameViewModel.isLoadingPrize.value && !gameViewModel.isPaused.value && !gameViewModel.isDialogShown.value) {
        brickBreakMusic.start()
    }
}
