/*
 * Dagger Factory for HSINetworksCardImpl, with Dagger's scope and qualifier metadata annotations;
 * components request this card type through its single get() method.
 */
package com.meldalio.tworld.hsi.reusables.networks;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HSINetworksCardImpl_Factory implements Factory<HSINetworksCardImpl> {
    @Override
    public HSINetworksCardImpl get() {
        throw null;
    }
}
