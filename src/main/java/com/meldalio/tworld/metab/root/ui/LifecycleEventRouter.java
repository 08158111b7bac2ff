/*
 * Lifecycle observer that holds two Kotlin functions and forwards every lifecycle transition,
 * along with both functions, to
 * MeTabAuthenticatedScreenKt$HandleSelfCareSideEffects$1.onLifecycleEvent. The observer keeps no
 * other state, so how each event is handled is decided entirely by that static method.
 */
package com.meldalio.tworld.metab.root.ui;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function1;

public final class LifecycleEventRouter implements LifecycleEventObserver {
    /**
     * Both callbacks are set once in the constructor without checks and are never reassigned.
     */
    public final Function1 eventCallback;
    public final Function1 stateCallback;

    public LifecycleEventRouter(Function1 eventCallback, Function1 stateCallback) {
        this.eventCallback = eventCallback;
        this.stateCallback = stateCallback;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // The argument order is eventCallback, stateCallback, source, event, so swapping the two
        // fields would send each function to the other's parameter.
        MeTabAuthenticatedScreenKt$HandleSelfCareSideEffects$1.onLifecycleEvent(this.eventCallback, this.stateCallback, source, event);
    }
}
