/*
 * Wraps a view model and a MediaPlayer so that invoking the instance during composition calls
 * whenGameStarts with them.
 */
package com.garnolia.games.games.bricksbreak

import android.media.MediaPlayer
import androidx.compose.runtime.Composable
import com.garnolia.games.games.viewmodels.GameViewModel

internal class WhenGameStartsContent(private val gameViewModel: GameViewModel, private val brickBreakMusic: MediaPlayer) {
    @Composable
    operator fun invoke() = whenGameStarts(gameViewModel, brickBreakMusic)
}
