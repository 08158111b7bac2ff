/*
 * Implements Dagger's Factory for SchoolModeViewModel. This is the provider type that the
 * dependency graph calls get on when that view model is requested.
 */
package com.meldalio.tworld.connect.kids_watch.school_mode;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SchoolModeViewModel_Factory implements Factory<SchoolModeViewModel> {
    @Override
    public SchoolModeViewModel get() {
        throw null;
    }
}
