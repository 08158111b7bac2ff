/*
 * Dagger Factory with no dependencies that supplies a Boolean for the key module of
 * HSIReconnectEnterAdminPasswordViewModel.
 */
package com.meldalio.tworld.hsi.standard_launch.enter_admin_password;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HSIReconnectEnterAdminPasswordViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        // Always returns the shared Boolean.TRUE constant, so every call yields the identical
        // object without allocating.
        return Boolean.TRUE;
    }

    public static final class InstanceHolder {
    }
}
