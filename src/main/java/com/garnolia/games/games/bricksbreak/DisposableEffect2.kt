/*
 * Recomposition callback that runs disposableEffect again with the lifecycle, the event state, the
 * view model and both MediaPlayer instances it captured.
 */
package com.garnolia.games.games.bricksbreak

import android.media.MediaPlayer
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.lifecycle.Lifecycle
import com.garnolia.games.games.viewmodels.GameViewModel

internal class DisposableEffect2(
    private val lifecycle: Lifecycle,
    private val latestLifecycleEvent: MutableState<Lifecycle.Event?>,
    private val gameViewModel: GameViewModel,
    private val mBrickBreakMusic: MediaPlayer,
    private val mBoom: MediaPlayer,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // The Int parameter is unused; the stored changed flags get bit 0 set by the or and then
        // pass through updateChangedFlags.
        disposableEffect(
            lifecycle = lifecycle, latestLifecycleEvent = latestLifecycleEvent, gameViewModel = gameViewModel, mBrickBreakMusic = mBrickBreakMusic, mBoom = mBoom, composer = p1, changed = updateChangedFlags(changed or 1)
        )
    }
}
