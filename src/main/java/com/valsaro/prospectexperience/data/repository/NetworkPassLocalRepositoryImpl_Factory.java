/*
 * Implements Dagger's Factory for the concrete NetworkPassLocalRepositoryImpl class, whose one
 * get() method throws on every call.
 */
package com.valsaro.prospectexperience.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class NetworkPassLocalRepositoryImpl_Factory implements Factory<NetworkPassLocalRepositoryImpl> {

    // Throwing null raises a NullPointerException instead of returning a
    // NetworkPassLocalRepositoryImpl.
    @Override
    public NetworkPassLocalRepositoryImpl get() {
        throw null;
    }
}
