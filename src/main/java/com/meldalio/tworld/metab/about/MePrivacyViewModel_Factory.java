/*
 * Declares the Factory type for MePrivacyViewModel. Its get() never returns an instance, because
 * throw null raises a NullPointerException on every call.
 */
package com.meldalio.tworld.metab.about;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MePrivacyViewModel_Factory implements Factory<MePrivacyViewModel> {
    @Override
    public MePrivacyViewModel get() {
        throw null;
    }
}
