/*
 * Declares a Dagger Factory for BackgroundServiceDataProvider, so the graph requests that type
 * through get; the three annotations are metadata read by Dagger's processor.
 */
package com.garnolia.backgroundengine;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class BackgroundServiceDataProvider_Factory implements Factory<BackgroundServiceDataProvider> {
    @Override // javax.inject.Provider
    public final BackgroundServiceDataProvider get() {
        throw null;
    }
}
