/*
 * Groups two Dagger modules for MePrivacyViewModel. Both declare no bindings and name no component
 * in @InstallIn, and their private constructors block instantiation.
 */
package com.meldalio.tworld.metab.about;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = MePrivacyViewModel.class)
public final class MePrivacyViewModel_HiltModules {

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
