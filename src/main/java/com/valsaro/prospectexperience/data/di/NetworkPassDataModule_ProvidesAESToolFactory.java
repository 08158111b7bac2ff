/*
 * Implements Dagger's Factory for AESTool. Its only method, get(), returns nothing and instead
 * ends every call by throwing.
 */
package com.valsaro.prospectexperience.data.di;

import com.valsaro.prospectexperience.data.utils.security.AESTool;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory which provides the AES tool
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
public final class NetworkPassDataModule_ProvidesAESToolFactory implements Factory<AESTool> {

    // Throwing null raises a NullPointerException, so a request for AESTool through this factory
    // never receives an instance.
    @Override
    public AESTool get() {
        throw null;
    }
}
