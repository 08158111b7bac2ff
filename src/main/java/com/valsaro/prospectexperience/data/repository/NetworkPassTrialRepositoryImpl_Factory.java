/*
 * Implements Dagger's Factory for the concrete NetworkPassTrialRepositoryImpl class. Its one get()
 * method throws on every call rather than building the repository.
 */
package com.valsaro.prospectexperience.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory for the network pass trial repository implementation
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
public final class NetworkPassTrialRepositoryImpl_Factory implements Factory<NetworkPassTrialRepositoryImpl> {

    // Throwing null raises a NullPointerException, so no NetworkPassTrialRepositoryImpl is ever
    // returned here.
    @Override
    public NetworkPassTrialRepositoryImpl get() {
        throw null;
    }
}
