/*
 * Dependency-free Dagger Factory supplying a Boolean for the key module of
 * HSILetsGetYouAutoReconnectedViewModel.
 */
package com.meldalio.tworld.hsi.standard_launch.lets_get_you_auto_reconnected;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HSILetsGetYouAutoReconnectedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        // Returns the Boolean.TRUE constant on each call, so all callers receive the same object
        // and no value is computed.
        return Boolean.TRUE;
    }

    public static final class InstanceHolder {
    }
}
