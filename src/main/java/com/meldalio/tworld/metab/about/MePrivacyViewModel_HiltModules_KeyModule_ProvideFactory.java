/*
 * Factory<Boolean> whose get() always returns Boolean.TRUE for MePrivacyViewModel's key module. It
 * has no create() method, and its InstanceHolder class has no members.
 */
package com.meldalio.tworld.metab.about;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MePrivacyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        return Boolean.TRUE;
    }

    public static final class InstanceHolder {}
}
