/*
 * Declares a Dagger Factory for android's AlarmManager, the class the graph goes through via get;
 * its annotations are metadata that Dagger's processor reads.
 */
package com.garnolia.backgroundengine;

import android.app.AlarmManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EngineProviders_ProvidesAlarmManagerFactory implements Factory<AlarmManager> {
    @Override // javax.inject.Provider
    public final AlarmManager get() {
        throw null;
    }
}
