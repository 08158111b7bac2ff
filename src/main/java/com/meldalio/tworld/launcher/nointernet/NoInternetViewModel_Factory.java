package com.meldalio.tworld.launcher.nointernet;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Empty qualifier and scope metadata: the binding carries no qualifier and no scope.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NoInternetViewModel_Factory implements Factory<NoInternetViewModel> {
    @Override
    public NoInternetViewModel get() {
        throw null;
    }
}
