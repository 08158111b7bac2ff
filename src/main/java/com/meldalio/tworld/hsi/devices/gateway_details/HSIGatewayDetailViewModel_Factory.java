/*
 * Registers HSIGatewayDetailViewModel with Dagger as a Factory, the entry point the graph uses
 * through get() when the gateway detail view model is requested.
 */
package com.meldalio.tworld.hsi.devices.gateway_details;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HSIGatewayDetailViewModel_Factory implements Factory<HSIGatewayDetailViewModel> {

    @Override
    public HSIGatewayDetailViewModel get() {
        throw null;
    }

}
