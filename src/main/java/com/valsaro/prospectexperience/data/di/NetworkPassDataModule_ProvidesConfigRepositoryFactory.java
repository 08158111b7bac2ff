/*
 * Implements Dagger's Factory for the ConfigRepository interface. Its one get() method never
 * returns and throws on each call.
 */
package com.valsaro.prospectexperience.data.di;

import com.valsaro.prospectexperience.domain.repository.ConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Function which provides Config repository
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
public final class NetworkPassDataModule_ProvidesConfigRepositoryFactory implements Factory<ConfigRepository> {

    // Throwing null surfaces as a NullPointerException at whatever injection site asks this
    // factory for a ConfigRepository.
    @Override
    public ConfigRepository get() {
        throw null;
    }
}
