/*
 * Supplies CommonRepository to Dagger's injection graph through the Factory interface. The empty
 * scope and qualifier metadata mark the binding as unscoped and unqualified, so each request calls
 * get() again.
 */
package com.valsaro.prospectexperience.data.di;

import com.valsaro.prospectexperience.data.repository.CommonRepositoryImpl;
import com.valsaro.prospectexperience.domain.repository.CommonRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Common repository factory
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
public final class NetworkPassDataModule_ProvideCommonRepositoryFactory implements Factory<CommonRepository> {

    /**
     * @return Common Repository
     */
    @Override
    public CommonRepository get() {
        // A new CommonRepositoryImpl is built on every call and returned as the CommonRepository
        // interface type, so separate requests get separate objects.
        return new CommonRepositoryImpl();
    }

    public static final class InstanceHolder {
    }
}
