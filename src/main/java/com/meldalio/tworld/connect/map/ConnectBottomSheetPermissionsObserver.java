/*
 * Bridges an androidx Lifecycle to a static handler. Once it is registered as an observer, each
 * lifecycle event is passed on together with the view model and context captured at construction.
 */
package com.meldalio.tworld.connect.map;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Forwards lifecycle events to the permissions bottom sheet handler.
 */
public final class ConnectBottomSheetPermissionsObserver implements LifecycleEventObserver {

    public final ConnectMapViewModel viewModel;
    public final Context context;

    public ConnectBottomSheetPermissionsObserver(ConnectMapViewModel viewModel, Context context) {
        this.viewModel = viewModel;
        this.context = context;
    }

    /**
     * Adds no logic of its own: the source owner and event reach the handler unchanged, alongside
     * the stored view model and context.
     */
    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        ConnectBottomSheetPLPermissionsKt$ConnectBottomSheetPLPermissions$1.handleLifecycleEvent(this.viewModel, this.context, source, event);
    }
}
