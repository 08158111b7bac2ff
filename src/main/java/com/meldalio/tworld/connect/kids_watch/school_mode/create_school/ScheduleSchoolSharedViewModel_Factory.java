/*
 * Implements Dagger's Factory for ScheduleSchoolSharedViewModel. This is the provider type that
 * the dependency graph calls get on whenever that shared view model is requested.
 */
package com.meldalio.tworld.connect.kids_watch.school_mode.create_school;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ScheduleSchoolSharedViewModel_Factory implements Factory<ScheduleSchoolSharedViewModel> {
    @Override
    public ScheduleSchoolSharedViewModel get() {
        throw null;
    }
}
