package com.meldalio.tworld.launcher.maintenance;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Names MaintenanceModeViewModel as the source class these nested Hilt modules belong to.
 */
@OriginatingElement(topLevelClass = MaintenanceModeViewModel.class)
public final class MaintenanceModeViewModel_HiltModules {

    @dagger.Module
    @InstallIn({})
    public abstract static class BindsModule {
        private BindsModule() {}
    }

    @dagger.Module
    @InstallIn({})
    public static final class KeyModule {
        private KeyModule() {}
    }

}
