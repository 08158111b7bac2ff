/*
 * Dagger factory meant to hand out MeTabRootViewModel objects via Factory; its metadata
 * annotations carry no qualifier and no scope.
 */
package com.meldalio.tworld.metab.root;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MeTabRootViewModel_Factory implements Factory<MeTabRootViewModel> {
    @Override
    public final MeTabRootViewModel get() {
        throw null;
    }
}
