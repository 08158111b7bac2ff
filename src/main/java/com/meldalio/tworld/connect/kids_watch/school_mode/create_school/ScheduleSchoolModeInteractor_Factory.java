/*
 * Implements Dagger's Factory for ScheduleSchoolModeInteractor. This is the provider type that the
 * dependency graph calls get on when that interactor is needed.
 */
package com.meldalio.tworld.connect.kids_watch.school_mode.create_school;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ScheduleSchoolModeInteractor_Factory implements Factory<ScheduleSchoolModeInteractor> {
    @Override
    public ScheduleSchoolModeInteractor get() {
        throw null;
    }
}
