/*
 * Links an AndroidX Lifecycle to Compose state: after registration with a Lifecycle, it forwards
 * each event, its owner and a shared MutableState to a static helper.
 */
package com.garnolia.games.games.roulettegame;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class RouletteGameLifecycleObserver implements LifecycleEventObserver {
    /**
     * The caller supplies this state and keeps a reference to it; the helper receives this same
     * object with each event.
     */
    public final MutableState<Lifecycle.Event> state;

    public RouletteGameLifecycleObserver(MutableState<Lifecycle.Event> state) {
        this.state = state;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        RouletteGameScreenKt$RouletteGameScreen$3.invokeSuspend$lambda$1$lambda$0(this.state, lifecycleOwner, event);
    }
}
