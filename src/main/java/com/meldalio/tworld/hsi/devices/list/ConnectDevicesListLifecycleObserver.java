package com.meldalio.tworld.hsi.devices.list;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.meldalio.tworld.hsiinterface.reusables.IHSIDevices;

/**
 * Reloads the devices of the router whose key was fixed at construction each time the owner
 * resumes.
 */
public final class ConnectDevicesListLifecycleObserver implements LifecycleEventObserver {
    public final IHSIDevices devices;
    public final String deviceKey;

    public ConnectDevicesListLifecycleObserver(IHSIDevices devices, String deviceKey) {
        this.devices = devices;
        this.deviceKey = deviceKey;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner,
            Lifecycle.Event event) {
        // Only ON_RESUME reloads the devices.
        if (event == Lifecycle.Event.ON_RESUME) {
            this.devices.updateDevices(this.deviceKey, false, false);
        }
    }
}
