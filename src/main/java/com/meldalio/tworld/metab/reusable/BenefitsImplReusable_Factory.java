/*
 * Dagger factory that builds BenefitsImplReusable through its no-argument constructor; nothing is
 * injected into it.
 */
package com.meldalio.tworld.metab.reusable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BenefitsImplReusable_Factory implements Factory<BenefitsImplReusable> {
    @Override
    public final BenefitsImplReusable get() {
        // Because the binding is unscoped and the factory keeps no field, every get() call
        // constructs a separate object.
        return new BenefitsImplReusable();
    }

    public static final class InstanceHolder {
    }
}
