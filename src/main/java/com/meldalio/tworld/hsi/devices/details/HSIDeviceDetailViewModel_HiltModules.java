/*
 * Groups the Hilt modules tied to HSIDeviceDetailViewModel: BindsModule is installed in the
 * ViewModelComponent and KeyModule in the ActivityRetainedComponent, and both are declared here
 * with no members.
 */
package com.meldalio.tworld.hsi.devices.details;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = HSIDeviceDetailViewModel.class)
public final class HSIDeviceDetailViewModel_HiltModules {

    @dagger.Module
    @InstallIn(ViewModelComponent.class)
    public abstract static class BindsModule {
    }

    @dagger.Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {
    }
}
