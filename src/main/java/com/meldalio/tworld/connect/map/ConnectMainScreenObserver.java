/*
 * Relays each lifecycle event from an observed owner to
 * ConnectMainScreen2.Companion.onLifecycleEvent, along with the view model, activity and Compose
 * State given to the constructor.
 */
package com.meldalio.tworld.connect.map;

import android.app.Activity;

import androidx.compose.runtime.State;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class ConnectMainScreenObserver implements LifecycleEventObserver {

    public final ConnectMapViewModel viewModel;
    public final Activity activity;
    /**
     * The State holder is stored rather than its value, so the handler can read whatever value it
     * holds when an event arrives.
     */
    public final State state;

    public ConnectMainScreenObserver(ConnectMapViewModel viewModel, Activity activity, State state) {
        this.viewModel = viewModel;
        this.activity = activity;
        this.state = state;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        ConnectMainScreen2.Companion.onLifecycleEvent(this.viewModel, this.activity, this.state, source, event);
    }
}
