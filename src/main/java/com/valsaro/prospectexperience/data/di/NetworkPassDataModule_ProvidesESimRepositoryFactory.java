/*
 * Implements Dagger's Factory for the ESimRepository interface, with one get() method that throws
 * instead of returning a repository.
 */
package com.valsaro.prospectexperience.data.di;

import com.valsaro.prospectexperience.domain.repository.ESimRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Function to get the e sim repository instance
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
public final class NetworkPassDataModule_ProvidesESimRepositoryFactory implements Factory<ESimRepository> {

    // A NullPointerException comes out of throwing null, so each request for ESimRepository
    // through this factory ends in that exception.
    @Override
    public ESimRepository get() {
        throw null;
    }
}
