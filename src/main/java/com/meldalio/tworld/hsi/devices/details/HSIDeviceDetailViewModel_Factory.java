/*
 * Registers HSIDeviceDetailViewModel with Dagger as a Factory, the entry point the graph uses
 * through get() when the device detail view model is requested.
 */
package com.meldalio.tworld.hsi.devices.details;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HSIDeviceDetailViewModel_Factory implements Factory<HSIDeviceDetailViewModel> {

    @Override
    public HSIDeviceDetailViewModel get() {
        throw null;
    }
}
