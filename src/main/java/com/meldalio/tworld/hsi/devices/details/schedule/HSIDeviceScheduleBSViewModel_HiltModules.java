package com.meldalio.tworld.hsi.devices.details.schedule;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Groups the binding module and the key module that Hilt installs for the schedule view model.
 */
@OriginatingElement
public final class HSIDeviceScheduleBSViewModel_HiltModules {

    @dagger.Module
    @InstallIn
    public abstract static class BindsModule {
    }

    @dagger.Module
    @InstallIn
    public static final class KeyModule {
    }
}
