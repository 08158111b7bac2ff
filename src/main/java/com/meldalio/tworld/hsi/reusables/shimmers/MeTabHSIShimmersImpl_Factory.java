/*
 * Dagger Factory producing MeTabHSIShimmersImpl through its no-argument constructor, so it takes
 * no dependencies from the component.
 */
package com.meldalio.tworld.hsi.reusables.shimmers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MeTabHSIShimmersImpl_Factory implements Factory<MeTabHSIShimmersImpl> {
    @Override
    public MeTabHSIShimmersImpl get() {
        // Every get() allocates a separate MeTabHSIShimmersImpl; the factory keeps no field, so
        // repeated calls return distinct objects rather than one shared instance.
        return new MeTabHSIShimmersImpl();
    }

    public static final class InstanceHolder {
    }
}
