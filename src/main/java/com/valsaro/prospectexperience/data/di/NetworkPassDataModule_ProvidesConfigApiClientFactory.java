/*
 * Implements Dagger's Factory for ConfigApiClient, with a single get() method that throws on every
 * call instead of returning a client.
 */
package com.valsaro.prospectexperience.data.di;

import com.valsaro.prospectexperience.data.remote.config.ConfigApiClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Function which provides Config Api client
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
public final class NetworkPassDataModule_ProvidesConfigApiClientFactory implements Factory<ConfigApiClient> {


    // Because throwing null raises a NullPointerException, any lookup of ConfigApiClient through
    // this factory stops with that exception.
    @Override
    public ConfigApiClient get() {
        throw null;
    }
}
