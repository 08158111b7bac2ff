/*
 * Implements Dagger's Factory for KidsSettingRepository. This is the provider type that the
 * dependency graph calls get on when that repository is needed.
 */
package com.meldalio.tworld.connect.kids_watch.setting.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class KidsSettingRepository_Factory implements Factory<KidsSettingRepository> {
    @Override
    public KidsSettingRepository get() {
        throw null;
    }
}
