/*
 * Dagger Factory bound to ConnectHSIGatewayNotConnectedCardImpl, carrying Dagger's scope and
 * qualifier metadata annotations; get() is the one method a component calls to request that type.
 */
package com.meldalio.tworld.hsi.reusables.gatewaynotconnected;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConnectHSIGatewayNotConnectedCardImpl_Factory implements Factory<ConnectHSIGatewayNotConnectedCardImpl> {
    @Override
    public ConnectHSIGatewayNotConnectedCardImpl get() {
        throw null;
    }
}
