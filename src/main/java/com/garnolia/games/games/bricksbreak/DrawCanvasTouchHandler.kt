/*
 * Handles touch events on the bricks canvas, and only ACTION_DOWN acts. The first down marks the
 * game revealed and calls sendGameAnalytics. Whenever the view model reports a win, each down is
 * passed to onGameTapped and counted in pendingCount, the same as the h key in
 * DrawCanvasKeyHandler.
 */
package com.garnolia.games.games.bricksbreak

import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.view.MotionEvent
import com.garnolia.games.games.viewmodels.GameDataState
import com.garnolia.games.games.viewmodels.GameViewModel
import kotlinx.coroutines.CoroutineScope

internal class DrawCanvasTouchHandler(
    private val gameViewModel: GameViewModel,
    private val gameDataState: GameDataState,
    private val coroutineScope: CoroutineScope,
    private val animationBlast: AnimationDrawable,
    private val hitPlayer: MediaPlayer
) : Function1<MotionEvent, Boolean> {

    override fun invoke(motionEvent: MotionEvent): Boolean {
        if (motionEvent.action == MotionEvent.ACTION_DOWN) {
            if (!gameViewModel.isRevealed.value) {
                gameViewModel.isRevealed.value = true
                sendGameAnalytics(gameViewModel, gameDataState)
            }
            if (gameViewModel.isWinner.value) {
                onGameTapped(
                    gameViewModel = gameViewModel,
                    motionEvent = motionEvent,
                    coroutineScope = coroutineScope,
                    animationBlast = animationBlast,
                    hitPlayer = hitPlayer
                )
                gameViewModel.pendingCount++
            }
        }
        // True is returned for every action, so moves and ups are reported as consumed even though
        // they do nothing.
        return true
    }
}
