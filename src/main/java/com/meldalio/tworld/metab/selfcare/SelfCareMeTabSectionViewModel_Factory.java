/*
 * Dagger factory meant to hand out SelfCareMeTabSectionViewModel objects through Factory; the bare
 * metadata annotations leave the binding unqualified and unscoped.
 */
package com.meldalio.tworld.metab.selfcare;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SelfCareMeTabSectionViewModel_Factory implements Factory<SelfCareMeTabSectionViewModel> {
    @Override
    public final SelfCareMeTabSectionViewModel get() {
        throw null;
    }
}
