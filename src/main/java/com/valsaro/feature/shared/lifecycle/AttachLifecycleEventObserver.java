/*
 * Bridges an AndroidX lifecycle to a coroutine scope and two Compose State values: the constructor
 * captures all three, and onStateChanged forwards each event it receives, with its LifecycleOwner,
 * to AttachLifeCycleEventKt$AttachLifeCycleEvent$1.onLifecycleEvent.
 */
package com.valsaro.feature.shared.lifecycle;

import androidx.compose.runtime.State;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlinx.coroutines.CoroutineScope;

public final class AttachLifecycleEventObserver implements LifecycleEventObserver {

    public final CoroutineScope scope;
    public final State firstState;
    public final State secondState;

    public AttachLifecycleEventObserver(CoroutineScope coroutineScope, State state, State secondState) {
        this.scope = coroutineScope;
        this.firstState = state;
        this.secondState = secondState;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        // Arguments keep constructor order, so the first State given is passed before the second.
        AttachLifeCycleEventKt$AttachLifeCycleEvent$1.onLifecycleEvent(this.scope, this.firstState, this.secondState, lifecycleOwner, event);
    }
}
