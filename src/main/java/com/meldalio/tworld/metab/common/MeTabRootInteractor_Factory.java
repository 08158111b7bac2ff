/*
 * Declares the Factory type for MeTabRootInteractor. Every get() call ends in a
 * NullPointerException, because throw null throws one, so no interactor is produced.
 */
package com.meldalio.tworld.metab.common;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MeTabRootInteractor_Factory implements Factory<MeTabRootInteractor> {
    @Override
    public MeTabRootInteractor get() {
        throw null;
    }
}
