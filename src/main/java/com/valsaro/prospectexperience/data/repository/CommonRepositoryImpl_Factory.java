package com.valsaro.prospectexperience.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory for the common repository Implementation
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
public final class CommonRepositoryImpl_Factory implements Factory<CommonRepositoryImpl> {

    /**
     * @return a newly created instance of Common Repository Implementation
     */
    @Override
    public CommonRepositoryImpl get() {
        // Each call returns a fresh CommonRepositoryImpl and caches nothing, so callers never
        // share state through this factory.
        return new CommonRepositoryImpl();
    }

    public static final class InstanceHolder {
    }
}
