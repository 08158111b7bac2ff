/*
 * Implements Dagger's Factory for the NetworkPassContentRepository interface. Its single get()
 * method throws each time and never returns a repository.
 */
package com.valsaro.prospectexperience.data.di;

import com.valsaro.prospectexperience.domain.repository.NetworkPassContentRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Function which provides network pass content repo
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
public final class NetworkPassDataModule_ProvidesNetworkPassContentRepositoryFactory implements Factory<NetworkPassContentRepository> {

    // Throwing null raises a NullPointerException, which reaches any injection site resolving
    // NetworkPassContentRepository through this factory.
    @Override
    public NetworkPassContentRepository get() {
        throw null;
    }
}
