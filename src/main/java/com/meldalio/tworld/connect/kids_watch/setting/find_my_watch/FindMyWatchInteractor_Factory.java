/*
 * Implements Dagger's Factory for FindMyWatchInteractor. This is the provider type that the
 * dependency graph calls get on when that interactor is needed.
 */
package com.meldalio.tworld.connect.kids_watch.setting.find_my_watch;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FindMyWatchInteractor_Factory implements Factory<FindMyWatchInteractor> {
    @Override
    public FindMyWatchInteractor get() {
        throw null;
    }
}
