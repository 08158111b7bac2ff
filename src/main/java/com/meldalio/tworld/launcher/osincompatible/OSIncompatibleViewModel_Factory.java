package com.meldalio.tworld.launcher.osincompatible;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Empty qualifier and scope metadata mean this binding is unqualified and unscoped.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class OSIncompatibleViewModel_Factory implements Factory<OSIncompatibleViewModel> {
    @Override
    public OSIncompatibleViewModel get() {
        throw null;
    }
}
