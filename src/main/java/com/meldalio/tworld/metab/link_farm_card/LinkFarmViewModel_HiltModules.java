/*
 * Groups two Dagger modules for LinkFarmViewModel. Both declare no bindings and name no component
 * in @InstallIn, and their private constructors block instantiation.
 */
package com.meldalio.tworld.metab.link_farm_card;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = LinkFarmViewModel.class)
public final class LinkFarmViewModel_HiltModules {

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
