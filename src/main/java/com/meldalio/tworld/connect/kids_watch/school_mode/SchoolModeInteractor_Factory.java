/*
 * Implements Dagger's Factory for SchoolModeInteractor. This is the provider type that the
 * dependency graph calls get on when it needs that interactor.
 */
package com.meldalio.tworld.connect.kids_watch.school_mode;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SchoolModeInteractor_Factory implements Factory<SchoolModeInteractor> {
    @Override
    public SchoolModeInteractor get() {
        throw null;
    }
}
