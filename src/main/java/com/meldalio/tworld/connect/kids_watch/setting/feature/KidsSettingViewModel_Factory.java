/*
 * Implements Dagger's Factory for KidsSettingViewModel. This is the provider type that the
 * dependency graph calls get on when that view model is requested.
 */
package com.meldalio.tworld.connect.kids_watch.setting.feature;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class KidsSettingViewModel_Factory implements Factory<KidsSettingViewModel> {
    @Override
    public KidsSettingViewModel get() {
        throw null;
    }
}
