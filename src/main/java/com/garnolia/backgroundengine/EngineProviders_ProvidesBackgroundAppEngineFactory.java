/*
 * Declares a Dagger Factory for BackgroundAppEngineProvider, the class through whose get method
 * the graph requests that engine provider; its annotations carry the qualifier and scope metadata
 * for Dagger.
 */
package com.garnolia.backgroundengine;

import com.garnolia.backgroundengine.backgroundappengine.BackgroundAppEngineProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EngineProviders_ProvidesBackgroundAppEngineFactory implements Factory<BackgroundAppEngineProvider> {
    @Override // javax.inject.Provider
    public final BackgroundAppEngineProvider get() {
        throw null;
    }
}
