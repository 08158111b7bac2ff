package com.garnolia.backgroundengine;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Declares a Dagger Factory for Google Play services' FusedLocationProviderClient, the class the
 * graph goes through via get; its annotations are metadata for Dagger's processor.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EngineProviders_ProvidesFusedLocationProviderClientFactory implements Factory<FusedLocationProviderClient> {
    @Override // javax.inject.Provider
    public final FusedLocationProviderClient get() {
        throw null;
    }
}
