/*
 * Dagger Factory for the Hilt key binding of KidsWatchInfoViewModel. get returns the shared
 * Boolean.TRUE constant on every call, so it never allocates and never yields false.
 */
package com.meldalio.tworld.connect.kids_watch.setting.info;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class KidsWatchInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        return Boolean.TRUE;
    }

    public static final class InstanceHolder {
    }
}
