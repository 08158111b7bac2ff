/*
 * Implements Dagger's Factory for the FingerPrintRepository interface. Its only method, get(),
 * throws on every call and returns nothing.
 */
package com.valsaro.prospectexperience.data.di;

import com.valsaro.prospectexperience.domain.repository.FingerPrintRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Function to get finger print repository instance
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
public final class NetworkPassDataModule_ProvidesFingerPrintRepositoryFactory implements Factory<FingerPrintRepository> {

    // Throwing null raises a NullPointerException, so callers asking this factory for a
    // FingerPrintRepository never get one back.
    @Override
    public FingerPrintRepository get() {
        throw null;
    }
}
