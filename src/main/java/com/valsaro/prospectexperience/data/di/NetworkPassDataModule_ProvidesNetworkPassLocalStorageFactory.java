/*
 * Implements Dagger's Factory for NetworkPassLocalStorage, with a single get() method that throws
 * on every call instead of handing out the storage object.
 */
package com.valsaro.prospectexperience.data.di;

import com.valsaro.prospectexperience.data.local.NetworkPassLocalStorage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Function which provides Network pass Local storage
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
public final class NetworkPassDataModule_ProvidesNetworkPassLocalStorageFactory implements Factory<NetworkPassLocalStorage> {

    // Because throwing null raises a NullPointerException, no NetworkPassLocalStorage instance is
    // ever returned by this factory.
    @Override
    public NetworkPassLocalStorage get() {
        throw null;
    }
}
