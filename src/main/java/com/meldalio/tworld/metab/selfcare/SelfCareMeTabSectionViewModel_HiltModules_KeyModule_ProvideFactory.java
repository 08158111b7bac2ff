/*
 * Dagger factory that supplies the Boolean for the KeyModule of SelfCareMeTabSectionViewModel and
 * depends on nothing.
 */
package com.meldalio.tworld.metab.selfcare;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SelfCareMeTabSectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public final Boolean get() {
        // Boolean.TRUE is a cached constant, so each call returns the same instance and creates no
        // object.
        return Boolean.TRUE;
    }

    public static final class InstanceHolder {
    }
}
