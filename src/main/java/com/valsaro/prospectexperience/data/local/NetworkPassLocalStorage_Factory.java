/*
 * Implements Dagger's Factory for the concrete NetworkPassLocalStorage class. get() is its only
 * method, and it throws rather than constructing storage.
 */
package com.valsaro.prospectexperience.data.local;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory for the low level local storage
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
public final class NetworkPassLocalStorage_Factory implements Factory<NetworkPassLocalStorage> {

    // Throwing null raises a NullPointerException, so no NetworkPassLocalStorage comes out of this
    // factory.
    @Override
    public NetworkPassLocalStorage get() {
        throw null;
    }
}
