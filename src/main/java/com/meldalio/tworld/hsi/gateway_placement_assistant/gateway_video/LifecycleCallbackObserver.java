/*
 * Adapts a Kotlin one-argument function into an AndroidX LifecycleEventObserver. The callback
 * given at construction is stored, and on each lifecycle event it is handed, along with the source
 * owner and the event, to a static handler belonging to the video screen content.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.gateway_video;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function1;

public final class LifecycleCallbackObserver implements LifecycleEventObserver {
    /**
     * Set once in the constructor and passed on unchanged with every event; this class never
     * invokes it itself.
     */
    public final Function1 callback;

    public LifecycleCallbackObserver(Function1 callback) {
        this.callback = callback;
    }

    // Forwards each lifecycle event to the video screen's observer body.
    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        GPAVideoScreenKt$GPAVideoScreenContent$1.onLifecycleEvent(callback, source, event);
    }
}
