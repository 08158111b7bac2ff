/*
 * Connects an Android lifecycle to MeshDetailContentEffect. It keeps the device interface and mesh
 * id given at construction and passes them, with each lifecycle event and its source, to
 * Companion.onResumeEvent.
 */
package com.meldalio.tworld.hsi.devices.mesh_details;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.meldalio.tworld.hsiinterface.reusables.IHSIDevices;

public final class MeshDetailLifecycleObserver implements LifecycleEventObserver {
    public final IHSIDevices devices;
    public final String meshId;

    public MeshDetailLifecycleObserver(IHSIDevices devices, String meshId) {
        this.devices = devices;
        this.meshId = meshId;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // This class does no event filtering of its own, so every event is forwarded.
        MeshDetailContentEffect.Companion.onResumeEvent(this.devices, this.meshId, source, event);
    }
}
