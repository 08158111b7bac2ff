/*
 * Implements Dagger's Factory for the NetworkPassTrialRepository interface. Its single get()
 * method throws on every call and never returns a repository.
 */
package com.valsaro.prospectexperience.data.di;

import com.valsaro.prospectexperience.domain.repository.NetworkPassTrialRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Function to provide network pass trial repository instance
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class NetworkPassDataModule_ProvidesNetworkPassTrialRepositoryFactory implements Factory<NetworkPassTrialRepository> {

    // Throwing null raises a NullPointerException, which reaches any injection site resolving
    // NetworkPassTrialRepository through this factory.
    @Override
    public NetworkPassTrialRepository get() {
        throw null;
    }
}
