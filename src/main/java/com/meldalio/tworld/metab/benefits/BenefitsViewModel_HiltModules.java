/*
 * Groups two Dagger modules for BenefitsViewModel. Each declares no bindings and names no
 * component in @InstallIn, and each has a private constructor that blocks instantiation.
 */
package com.meldalio.tworld.metab.benefits;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = BenefitsViewModel.class)
public final class BenefitsViewModel_HiltModules {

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
