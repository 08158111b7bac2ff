/*
 * Lifecycle observer that passes each lifecycle event on to a static handler, along with the owner
 * and the player, compose state, view model, message and index it captured at construction. It
 * holds no state of its own beyond those five final references, so every event reaches the handler
 * with the same captured objects.
 */
package com.meldalio.tworld.inappmessages;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.media3.exoplayer.ExoPlayer;

import com.valsaro.core.model.models.messages.Message;

public final class RenderVideoLifecycleObserver implements LifecycleEventObserver {
    public final ExoPlayer player;
    public final MutableState state;
    public final MessageScreenViewModel viewModel;
    public final Message message;
    /**
     * Boxed Integer, so it can be null; it is passed to the handler as is.
     */
    public final Integer index;

    public RenderVideoLifecycleObserver(ExoPlayer player, MutableState state, MessageScreenViewModel viewModel, Message message, Integer index) {
        this.player = player;
        this.state = state;
        this.viewModel = viewModel;
        this.message = message;
        this.index = index;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        MessageImageVideoViewKt$RenderVideo$2.handleLifecycleEvent(this.player, this.state, this.viewModel, this.message, this.index, lifecycleOwner, event);
    }
}
