/*
 * Forwards every lifecycle event of the owner it observes, with the owner itself and the
 * ConnectMapViewModel given at construction, to
 * KidsFindMyWatchScreenKt$KidsFindMyWatchScreen$2.onLifecycleEvent. It keeps no other state.
 */
package com.meldalio.tworld.connect.kids_watch.setting.find_my_watch;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.meldalio.tworld.connect.map.ConnectMapViewModel;

public final class FindMyWatchLifecycleObserver implements LifecycleEventObserver {
    /**
     * Set once in the constructor and passed unchanged with every event.
     */
    public final ConnectMapViewModel viewModel;
    public FindMyWatchLifecycleObserver(ConnectMapViewModel viewModel) {
        this.viewModel = viewModel;
    }
    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        KidsFindMyWatchScreenKt$KidsFindMyWatchScreen$2
                .onLifecycleEvent(viewModel, lifecycleOwner, event);
    }
}
