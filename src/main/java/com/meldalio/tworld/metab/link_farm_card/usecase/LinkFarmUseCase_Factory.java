/*
 * Dagger factory meant to hand out LinkFarmUseCase objects through the Factory interface; its
 * empty qualifier and scope metadata mark the binding as unqualified and unscoped.
 */
package com.meldalio.tworld.metab.link_farm_card.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LinkFarmUseCase_Factory implements Factory<LinkFarmUseCase> {
    @Override
    public final LinkFarmUseCase get() {
        throw null;
    }
}
