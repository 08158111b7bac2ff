/*
 * Implements Dagger's Factory contract for MarketingWebViewModel through get(), with no qualifier
 * or scope given in its metadata.
 */
package com.meldalio.tworld.home.hometab;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MarketingWebViewModel_Factory implements Factory<MarketingWebViewModel> {
    @Override
    public MarketingWebViewModel get() {
        throw null;
    }
}
