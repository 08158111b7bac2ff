/*
 * Links an AndroidX Lifecycle to Compose state: once added to a Lifecycle as an observer, it
 * passes each event, with its owner and a shared MutableState, to a static helper.
 */
package com.garnolia.games.games.bricksbreak;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class BrickBreakLifecycleObserver implements LifecycleEventObserver {
    /**
     * The caller creates this state and shares it; the helper gets this same object on every
     * event.
     */
    public final MutableState<Lifecycle.Event> state;

    public BrickBreakLifecycleObserver(MutableState<Lifecycle.Event> state) {
        this.state = state;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        BrickBreakGraphicsKt$disposableEffect$1.invoke$lambda$1$lambda$0(this.state, lifecycleOwner, event);
    }
}
