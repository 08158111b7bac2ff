/*
 * One observer class serves two lifecycle handlers. The int selector fixed at construction decides
 * which static handler receives every event, together with the view model.
 */
package com.meldalio.tworld.connect.map;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class ConnectMapLifecycleObserver implements LifecycleEventObserver {

    // 0: main screen lifecycle owner handler, any other value: map UI handler
    public final int selector;
    public final ConnectMapViewModel viewModel;

    public ConnectMapLifecycleObserver(ConnectMapViewModel viewModel, int selector) {
        this.selector = selector;
        this.viewModel = viewModel;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Only 0 selects the main screen handler. For example, a selector of 1 or -1 falls to the
        // default branch and reaches the map UI handler. Because the selector is final, an
        // instance never changes which handler it calls.
        switch (this.selector) {
            case 0:
                ConnectMainScreenKt$RememberLifecycleOwner$1.onLifecycleEvent(this.viewModel, source, event);
                break;
            default:
                ConnectMapScreenKt$ConnectMapUI$2$7.handleLifecycleEvent(this.viewModel, source, event);
                break;
        }
    }
}
