package com.meldalio.tworld.launcher.maintenance;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Empty qualifier and scope metadata mean this binding is unqualified and unscoped.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MaintenanceModeViewModel_Factory implements Factory<MaintenanceModeViewModel> {
    @Override
    public MaintenanceModeViewModel get() {
        throw null;
    }
}
