/*
 * Implements Dagger's Factory for the concrete ConfigRepositoryImpl class, whose one get() method
 * throws on every call.
 */
package com.valsaro.prospectexperience.data.remote.config;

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
public final class ConfigRepositoryImpl_Factory implements Factory<ConfigRepositoryImpl> {


    // Throwing null raises a NullPointerException instead of returning a ConfigRepositoryImpl.
    @Override
    public ConfigRepositoryImpl get() {
        throw null;
    }
}
