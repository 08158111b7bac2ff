package com.meldalio.tworld.hsi.devices.gateway_details;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.meldalio.tworld.hsiinterface.reusables.IHSIDevices;

/**
 * Refreshes the devices of the router whose key was fixed at construction each time the owner
 * resumes.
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
        // Only ON_RESUME refreshes the devices, without a hard refresh or a global loader.
        if (event == Lifecycle.Event.ON_RESUME) {
            this.devices.updateDevices(this.deviceKey, false, false);
        }
    }
}
