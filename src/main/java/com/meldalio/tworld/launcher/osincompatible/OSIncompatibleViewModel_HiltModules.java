package com.meldalio.tworld.launcher.osincompatible;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Names OSIncompatibleViewModel as the source class these nested Hilt modules belong to.
 */
@OriginatingElement(topLevelClass = OSIncompatibleViewModel.class)
public final class OSIncompatibleViewModel_HiltModules {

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
