/*
 * Implements Dagger's Factory for KidsWatchInfoViewModel. This is the provider type that the
 * dependency graph calls get on when that view model is requested.
 */
package com.meldalio.tworld.connect.kids_watch.setting.info;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class KidsWatchInfoViewModel_Factory implements Factory<KidsWatchInfoViewModel> {
    @Override
    public KidsWatchInfoViewModel get() {
        throw null;
    }
}
