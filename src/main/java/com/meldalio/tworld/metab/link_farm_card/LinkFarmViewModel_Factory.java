/*
 * Declares the Factory type for LinkFarmViewModel. Its get() produces no instance, because throw
 * null raises a NullPointerException on every call.
 */
package com.meldalio.tworld.metab.link_farm_card;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LinkFarmViewModel_Factory implements Factory<LinkFarmViewModel> {
    @Override
    public LinkFarmViewModel get() {
        throw null;
    }
}
