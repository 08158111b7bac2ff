/*
 * Syncs the roulette MediaPlayer with the mute setting. The player is read through a shared Ref
 * each time, so a null element is skipped in both branches.
 */
package com.garnolia.games.games.roulettegame

import android.media.MediaPlayer
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

internal class RouletteGameScreenLambda25(
    private val mRoulettePlayer: Ref.ObjectRef<MediaPlayer>,
    private val isSoundMuted: MutableState<Boolean>,
    private val isMusicInit: MutableState<Boolean>,
    private val isOnPauseLifecycleState: MutableState<Boolean>
) {
    suspend fun invoke() {
        if (isSoundMuted.value) {
            // When muted, isMusicInit is left unchanged.
            val mediaPlayer: MediaPlayer? = mRoulettePlayer.element
            mediaPlayer?.pause()
        } else {
            // Set even when the player is null or the screen is paused, in which case nothing
            // starts.
            isMusicInit.value = true
            val isPaused = isOnPauseLifecycleState.value
            val mediaPlayer: MediaPlayer? = mRoulettePlayer.element
            // Only play while the screen is not paused.
            if (!isPaused && mediaPlayer != null) {
                mediaPlayer.start()
            }
        }
    }
}
