/*
 * Supplies DataRepository to the Dagger graph through the Provider-style get method, which builds
 * a new instance with the no-argument constructor on each call.
 */
package com.garnolia.backgroundengine;

import com.garnolia.backgroundengine.repository.DataRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EngineProviders_ProvidesDataRepositoryFactory implements Factory<DataRepository> {
    @Override // javax.inject.Provider
    public final DataRepository get() {
        // No instance is cached here, so two calls return two separate repositories.
        return new DataRepository();
    }

    public static final class InstanceHolder {
    }
}
