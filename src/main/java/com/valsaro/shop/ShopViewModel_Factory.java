/*
 * Dagger factory for ShopViewModel whose get builds nothing: throw null raises a
 * NullPointerException on every call.
 */
package com.valsaro.shop;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ShopViewModel_Factory implements Factory<ShopViewModel> {
    @Override
    public ShopViewModel get() {
        throw null;
    }
}
