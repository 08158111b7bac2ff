/*
 * Handles key events for the bricks canvas and acts only on the h key. The first press of h marks
 * the game revealed and calls sendGameAnalytics. Whenever the view model reports a win, each press
 * runs onGameTapped with no motion event and counts the tap in pendingCount. Other keys are left
 * unconsumed.
 */
package com.garnolia.games.games.bricksbreak

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.widget.Toast
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.garnolia.games.games.viewmodels.GameDataState
import com.garnolia.games.games.viewmodels.GameViewModel
import kotlinx.coroutines.CoroutineScope

internal class DrawCanvasKeyHandler(
    private val constraintLayoutScope: ConstraintLayoutScope,
    private val gameViewModel: GameViewModel,
    private val context: Context,
    private val gameDataState: GameDataState,
    private val coroutineScope: CoroutineScope,
    private val animationBlast: AnimationDrawable,
    private val hitPlayer: MediaPlayer
) : Function1<KeyEvent, Boolean> {

    override fun invoke(keyEvent: KeyEvent): Boolean {
        if (keyEvent.key == Key.h) {
            // Key-up and other events for h are consumed but ignored, so one press and release
            // acts only once.
            if (keyEvent.type != KeyEventType.KeyDown) return true
            if (!gameViewModel.isRevealed.value) {
                gameViewModel.isRevealed.value = true
                sendGameAnalytics(gameViewModel, gameDataState)
            }
            if (gameViewModel.isWinner.value) {
                onGameTapped(
                    gameViewModel = gameViewModel,
                    motionEvent = null,
                    coroutineScope = coroutineScope,
                    animationBlast = animationBlast,
                    hitPlayer = hitPlayer
                )
                gameViewModel.pendingCount++
            }
            return true
        }
        // The toast appears only until the first tap is counted; after that, unsupported keys stay
        // silent.
        if (gameViewModel.pendingCount == 0) {
            Toast.makeText(context, context.getString(R.string.key_not_supported), Toast.LENGTH_LONG).show()
        }
        return false
    }
}
