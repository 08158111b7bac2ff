package com.garnolia.backgroundengine;

import android.os.PowerManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Declares a Dagger Factory for android's PowerManager, the class the graph goes through via get;
 * its annotations are metadata that Dagger's processor reads.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EngineProviders_ProvidesPowerManagerFactory implements Factory<PowerManager> {
    @Override // javax.inject.Provider
    public final PowerManager get() {
        throw null;
    }
}
