/*
 * Declares the Factory type for MeTabCustomerSupportViewModel. Every get() call throws a
 * NullPointerException via throw null, so no view model instance is produced.
 */
package com.meldalio.tworld.metab.customersupport;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MeTabCustomerSupportViewModel_Factory implements Factory<MeTabCustomerSupportViewModel> {
    @Override
    public MeTabCustomerSupportViewModel get() {
        throw null;
    }
}
