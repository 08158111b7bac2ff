/*
 * Groups two Dagger modules for MeTabCustomerSupportViewModel. Both declare no bindings and list
 * no component in @InstallIn, and private constructors block instantiating either one.
 */
package com.meldalio.tworld.metab.customersupport;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = MeTabCustomerSupportViewModel.class)
public final class MeTabCustomerSupportViewModel_HiltModules {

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
