/*
 * Implements Dagger's Factory for NetworkPassApiClient, offering one get() method that throws on
 * every call rather than building a client.
 */
package com.valsaro.prospectexperience.data.di;

import com.valsaro.prospectexperience.data.remote.NetworkPassApiClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Function which provides Network pass api client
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
public final class NetworkPassDataModule_ProvidesNetworkPassApiClientFactory implements Factory<NetworkPassApiClient> {


    // Since throwing null raises a NullPointerException, no NetworkPassApiClient is ever produced
    // by this factory.
    @Override
    public NetworkPassApiClient get() {
        throw null;
    }
}
