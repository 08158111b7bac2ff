/*
 * Implements Dagger's Factory for the NetworkPassLocalRepository interface. Its single get()
 * method throws each time and never returns a repository.
 */
package com.valsaro.prospectexperience.data.di;

import com.valsaro.prospectexperience.domain.repository.NetworkPassLocalRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Function which provides network pass local repository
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
public final class NetworkPassDataModule_ProvidesNetworkPassLocalRepositoryFactory implements Factory<NetworkPassLocalRepository> {

    // Throwing null raises a NullPointerException, which reaches any injection site resolving
    // NetworkPassLocalRepository through this factory.
    @Override
    public NetworkPassLocalRepository get() {
        throw null;
    }
}
