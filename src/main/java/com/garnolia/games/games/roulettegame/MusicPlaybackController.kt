/*
 * Pauses or starts the roulette MediaPlayer held in a shared ObjectRef according to the mute
 * state, and marks the music as initialized whenever sound is not muted.
 */
package com.garnolia.games.games.roulettegame

import android.media.MediaPlayer
import androidx.compose.runtime.MutableState

import kotlin.jvm.internal.Ref

internal class MusicPlaybackController(
    private val mRoulettePlayer: Ref.ObjectRef<MediaPlayer>,
    private val isSoundMuted: MutableState<Boolean>,
    private val isMusicInit: MutableState<Boolean>,
    private val isOnPauseLifecycleState: MutableState<Boolean>
) {
    operator fun invoke() {
        if (readBooleanState(isSoundMuted)) {
            // The safe call makes this a no-op while the ref holds no player yet.
            mRoulettePlayer.element?.pause()
        } else {
            isMusicInit.value = true
            // Music is marked initialized even while paused, but playback starts only when the
            // paused-lifecycle flag is false.
            if (!isOnPauseLifecycleState.value)
                mRoulettePlayer.element?.start()
        }
    }
}
