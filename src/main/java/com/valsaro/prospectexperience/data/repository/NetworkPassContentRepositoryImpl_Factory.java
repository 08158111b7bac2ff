/*
 * Implements Dagger's Factory for the concrete NetworkPassContentRepositoryImpl class, whose one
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
public final class NetworkPassContentRepositoryImpl_Factory implements Factory<NetworkPassContentRepositoryImpl> {
    // Throwing null raises a NullPointerException instead of returning a
    // NetworkPassContentRepositoryImpl.
    @Override
    public NetworkPassContentRepositoryImpl get() {
        throw null;
    }
}
