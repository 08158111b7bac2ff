/*
 * Starts the boom player only when sound is not muted; exceptions thrown by start are logged with
 * Timber and not rethrown.
 */
package com.garnolia.games.games.roulettegame

import android.media.MediaPlayer
import androidx.compose.runtime.MutableState
import timber.log.Timber

internal suspend fun playBoomSound(
    mBoom: MediaPlayer,
    isSoundMuted: MutableState<Boolean>,
) {
    if (!isSoundMuted.value) {
        try {
            mBoom.start()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
