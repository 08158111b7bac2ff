/*
 * Dagger Factory for HSIManageMyGatewayCardImpl, carrying Dagger's scope and qualifier metadata
 * annotations; get() is the only entry point a component uses to request this card type.
 */
package com.meldalio.tworld.hsi.reusables.manage_my_gateway;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HSIManageMyGatewayCardImpl_Factory implements Factory<HSIManageMyGatewayCardImpl> {
    @Override
    public HSIManageMyGatewayCardImpl get() {
        throw null;
    }
}
