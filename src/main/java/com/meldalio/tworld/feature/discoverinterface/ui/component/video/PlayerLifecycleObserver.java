/*
 * Forwards Android lifecycle events to a video player: registered as a LifecycleEventObserver, it
 * hands each event, together with its ExoPlayer and the Compose long state holding the playback
 * position, to a static handler in TWFullScreenVideoActivity$ShowFullScreenVideo$2.
 */
package com.meldalio.tworld.feature.discoverinterface.ui.component.video;

import androidx.compose.runtime.MutableLongState;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.media3.exoplayer.ExoPlayer;

public final class PlayerLifecycleObserver implements LifecycleEventObserver {
    public final ExoPlayer player;
    public final MutableLongState playbackPosition;

    public PlayerLifecycleObserver(ExoPlayer player, MutableLongState playbackPosition) {
        this.player = player;
        this.playbackPosition = playbackPosition;
    }

    /**
     * Passes the owner and event through unchanged, so the handler alone decides how the player
     * and the stored position react to each event.
     */
    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        TWFullScreenVideoActivity$ShowFullScreenVideo$2.handleLifecycleEvent(player, playbackPosition, source, event);
    }
}
