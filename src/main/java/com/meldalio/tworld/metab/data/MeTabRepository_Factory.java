/*
 * Factory that builds a new MeTabRepository with its no-argument constructor on every get() call.
 * It caches nothing, so no repository instance is shared through it.
 */
package com.meldalio.tworld.metab.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MeTabRepository_Factory implements Factory<MeTabRepository> {
    @Override
    public MeTabRepository get() {
        return new MeTabRepository();
    }

    public static final class InstanceHolder {}
}
