package com.meldalio.tworld.launcher.nointernet;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Ties these nested Hilt modules to NoInternetViewModel as their originating class.
 */
@OriginatingElement(topLevelClass = NoInternetViewModel.class)
public final class NoInternetViewModel_HiltModules {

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
