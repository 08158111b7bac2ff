/*
 * Dagger factory that builds LinkFarmReusableImpl through its no-argument constructor, with no
 * injected dependencies.
 */
package com.meldalio.tworld.metab.reusable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LinkFarmReusableImpl_Factory implements Factory<LinkFarmReusableImpl> {
    @Override
    public final LinkFarmReusableImpl get() {
        // No instance is cached, so two get() calls return two distinct objects, as expected for
        // an unscoped binding.
        return new LinkFarmReusableImpl();
    }

    public static final class InstanceHolder {
    }
}
