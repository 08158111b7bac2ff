/*
 * Adapts a Kotlin two-argument function to the AndroidX LifecycleEventObserver interface, so a
 * plain function can be added to a Lifecycle and receive each state-change event together with its
 * owner.
 */
package com.meldalio.tworld.twcore.extensions;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LifecycleEventForwarder implements LifecycleEventObserver {
    /**
     * Invoked once per lifecycle event; its Unit result is ignored.
     */
    public final Function2<LifecycleOwner, Lifecycle.Event, Unit> callback;

    public LifecycleEventForwarder(Function2<LifecycleOwner, Lifecycle.Event, Unit> callback) {
        this.callback = callback;
    }

    @Override   // androidx.lifecycle.LifecycleEventObserver
    public void onStateChanged(@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {
        callback.invoke(lifecycleOwner, event);
    }
}
