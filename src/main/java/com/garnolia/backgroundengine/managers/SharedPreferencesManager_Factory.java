/*
 * Declares a Dagger Factory for SharedPreferencesManager, the class the graph goes through via
 * get; its annotations are metadata for Dagger's processor.
 */
package com.garnolia.backgroundengine.managers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SharedPreferencesManager_Factory implements Factory<SharedPreferencesManager> {
    @Override // javax.inject.Provider
    public final SharedPreferencesManager get() {
        throw null;
    }
}
