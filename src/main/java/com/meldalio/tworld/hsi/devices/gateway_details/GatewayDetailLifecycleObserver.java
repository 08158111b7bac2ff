package com.meldalio.tworld.hsi.devices.gateway_details;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.meldalio.tworld.hsiinterface.reusables.IHSIDevices;

/**
 * Passes every lifecycle event of the owner to the screen's handler, along with the devices and
 * key fixed at construction.
 */
public final class GatewayDetailLifecycleObserver implements LifecycleEventObserver {
    public final IHSIDevices devices;
    public final String deviceKey;

    public GatewayDetailLifecycleObserver(IHSIDevices devices, String deviceKey) {
        this.devices = devices;
        this.deviceKey = deviceKey;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner,
            Lifecycle.Event event) {
        // There is no filtering here; the handler decides which events matter.
        HSIGatewayDetailScreenKt$GatewayDetailContent$1.onLifecycleEvent(
                this.devices,
                this.deviceKey,
                lifecycleOwner,
                event
        );
    }
}
