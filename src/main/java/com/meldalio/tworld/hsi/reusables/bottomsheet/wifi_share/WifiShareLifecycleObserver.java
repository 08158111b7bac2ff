/*
 * Implements LifecycleEventObserver by keeping a dismiss callback, the wifi share view model, a
 * Network and a session id, all fixed at construction. Each lifecycle event is handed, together
 * with those four values, to the static onLifecycleEvent of
 * HSIWifiShareBottomSheetImpl$WifiSharingBottomSheet$1.
 */
package com.meldalio.tworld.hsi.reusables.bottomsheet.wifi_share;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.meldalio.tworld.routersdkinterface.domain.model.Network;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Forwards lifecycle events to the wifi sharing bottom sheet.
 */
public final class WifiShareLifecycleObserver implements LifecycleEventObserver {

    public final Function0<Unit> onDismiss;
    public final ConnectWifiShareBottomSheetViewModel viewModel;
    public final Network network;
    public final long sessionId;

    public WifiShareLifecycleObserver(
            Function0<Unit> onDismiss,
            ConnectWifiShareBottomSheetViewModel viewModel,
            Network network,
            long sessionId
    ) {
        this.onDismiss = onDismiss;
        this.viewModel = viewModel;
        this.network = network;
        this.sessionId = sessionId;
    }

    @Override
    public final void onStateChanged(@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {
        // No event type is filtered here. The stored values go first, followed by the owner and
        // the event, in this fixed argument order.
        HSIWifiShareBottomSheetImpl$WifiSharingBottomSheet$1.onLifecycleEvent(
                onDismiss,
                viewModel,
                network,
                sessionId,
                lifecycleOwner,
                event
        );
    }
}
