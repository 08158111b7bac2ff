/*
 * Dagger Factory that supplies HSIShimmersImpl by calling its no-argument constructor, so it
 * depends on no other bindings.
 */
package com.meldalio.tworld.hsi.reusables.shimmers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HSIShimmersImpl_Factory implements Factory<HSIShimmersImpl> {
    @Override
    public HSIShimmersImpl get() {
        // A fresh HSIShimmersImpl is created on every call; nothing is stored, so callers never
        // share an instance through this factory.
        return new HSIShimmersImpl();
    }

    public static final class InstanceHolder {
    }
}
