/*
 * Dagger Factory that builds ConnectSetupMyGatewayCardImpl from its no-argument constructor,
 * needing no other providers.
 */
package com.meldalio.tworld.hsi.reusables.setup_my_gateway;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConnectSetupMyGatewayCardImpl_Factory implements Factory<ConnectSetupMyGatewayCardImpl> {
    @Override
    public ConnectSetupMyGatewayCardImpl get() {
        // No caching happens here: each get() call allocates a new card, so two calls never return
        // the same object.
        return new ConnectSetupMyGatewayCardImpl();
    }

    public static final class InstanceHolder {
    }
}
