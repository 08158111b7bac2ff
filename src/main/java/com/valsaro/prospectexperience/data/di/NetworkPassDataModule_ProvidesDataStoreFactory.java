/*
 * Implements Dagger's Factory for an AndroidX DataStore of Preferences. get() is its only method,
 * and it throws rather than returning a store.
 */
package com.valsaro.prospectexperience.data.di;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Function to provide Data store instance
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
public final class NetworkPassDataModule_ProvidesDataStoreFactory implements Factory<DataStore<Preferences>> {

    // Throwing null raises a NullPointerException, so no DataStore<Preferences> instance ever
    // leaves this factory.
    @Override
    public DataStore<Preferences> get() {
        throw null;
    }
}
