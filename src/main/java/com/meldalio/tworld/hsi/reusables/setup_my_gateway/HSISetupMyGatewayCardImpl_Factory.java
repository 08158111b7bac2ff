/*
 * Dagger Factory keyed to HSISetupMyGatewayCardImpl, carrying Dagger's scope and qualifier
 * metadata annotations; get() is the single method a component calls for this type.
 */
package com.meldalio.tworld.hsi.reusables.setup_my_gateway;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HSISetupMyGatewayCardImpl_Factory implements Factory<HSISetupMyGatewayCardImpl> {
    @Override
    public HSISetupMyGatewayCardImpl get() {
        throw null;
    }
}
