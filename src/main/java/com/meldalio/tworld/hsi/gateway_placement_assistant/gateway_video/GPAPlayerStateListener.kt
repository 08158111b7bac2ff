/*
 * Maps ExoPlayer callbacks onto three callbacks: playing, paused and ended.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.gateway_video

import com.google.android.exoplayer2.Player

class GPAPlayerStateListener(
    private val onPlaying: () -> Unit,
    private val onPaused: () -> Unit,
    private val onEnded: () -> Unit,
) : Player.Listener {
    override fun onEvents(player: Player, events: Player.Events) {
        super.onEvents(player, events)
        // Play/pause changes batched with a position jump, such as a seek, are dropped, so seeking
        // fires neither callback.
        if (events.contains(Player.EVENT_IS_PLAYING_CHANGED) && !events.contains(
                Player.EVENT_POSITION_DISCONTINUITY
            )
        ) {
            if (player.isPlaying) {
                onPlaying()
            } else {
                onPaused()
            }
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        // Only the ended state reports; idle, buffering and ready are ignored.
        if (playbackState == Player.STATE_ENDED) {
            onEnded()
        }
    }
}
