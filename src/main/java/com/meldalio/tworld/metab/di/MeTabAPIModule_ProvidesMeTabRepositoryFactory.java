/*
 * Supplies IMeTabRepository for Dagger by constructing a new MeTabRepository on every get() call.
 * MeTabRepository must therefore implement IMeTabRepository for this to compile. Nothing is cached
 * here, so callers never share an instance through this factory, and the nested InstanceHolder
 * holds no members.
 */
package com.meldalio.tworld.metab.di;

import com.meldalio.tworld.metab.data.MeTabRepository;
import com.meldalio.tworld.metabinterface.repository.IMeTabRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MeTabAPIModule_ProvidesMeTabRepositoryFactory implements Factory<IMeTabRepository> {
    @Override
    public IMeTabRepository get() {
        return new MeTabRepository();
    }

    public static final class InstanceHolder {}
}
