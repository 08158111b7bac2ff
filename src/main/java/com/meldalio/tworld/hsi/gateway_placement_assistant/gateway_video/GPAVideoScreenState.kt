/*
 * Holds the player the video screen binds to; null leaves the view without a player.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.gateway_video

import androidx.compose.runtime.Stable
import com.google.android.exoplayer2.ExoPlayer

@Stable
data class GPAVideoScreenState(
    val exoPlayer: ExoPlayer?
)
