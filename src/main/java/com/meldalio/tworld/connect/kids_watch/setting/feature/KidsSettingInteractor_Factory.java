/*
 * Implements Dagger's Factory for KidsSettingInteractor. This is the provider type that the
 * dependency graph calls get on when that interactor is needed.
 */
package com.meldalio.tworld.connect.kids_watch.setting.feature;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class KidsSettingInteractor_Factory implements Factory<KidsSettingInteractor> {
    @Override
    public KidsSettingInteractor get() {
        throw null;
    }
}
