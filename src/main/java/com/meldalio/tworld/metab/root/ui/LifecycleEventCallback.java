/*
 * Lifecycle observer that keeps a single Kotlin function and, on each lifecycle transition it
 * receives, passes that function together with the owner and event to
 * MeTabRootScreenKt$MeTabRootScreen$2$2.onLifecycleEvent.
 */
package com.meldalio.tworld.metab.root.ui;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function1;

public final class LifecycleEventCallback implements LifecycleEventObserver {
    /**
     * The constructor sets this once without checks, and it is handed on unchanged with every
     * event.
     */
    public final Function1 callback;

    public LifecycleEventCallback(Function1 callback) {
        this.callback = callback;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // When the observer is added to a Lifecycle, each event arrives here and is forwarded in
        // the order callback, source, event.
        MeTabRootScreenKt$MeTabRootScreen$2$2.onLifecycleEvent(this.callback, source, event);
    }
}
