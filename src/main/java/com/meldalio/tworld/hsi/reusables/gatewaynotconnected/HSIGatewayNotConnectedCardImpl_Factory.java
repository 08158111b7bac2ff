/*
 * Dagger Factory keyed to HSIGatewayNotConnectedCardImpl, with Dagger's scope and qualifier
 * metadata annotations; a component asks it for that card through its single get() method.
 */
package com.meldalio.tworld.hsi.reusables.gatewaynotconnected;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HSIGatewayNotConnectedCardImpl_Factory implements Factory<HSIGatewayNotConnectedCardImpl> {
    @Override
    public HSIGatewayNotConnectedCardImpl get() {
        throw null;
    }
}
