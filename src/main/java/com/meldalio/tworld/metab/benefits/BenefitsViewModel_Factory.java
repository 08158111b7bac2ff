/*
 * Declares the Factory type for BenefitsViewModel. Its get() returns no instance, because throw
 * null raises a NullPointerException on every call.
 */
package com.meldalio.tworld.metab.benefits;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BenefitsViewModel_Factory implements Factory<BenefitsViewModel> {
    @Override
    public BenefitsViewModel get() {
        throw null;
    }
}
