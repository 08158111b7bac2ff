/*
 * Declares the Dagger Factory for ConnectHSIGatewayCardImpl with Dagger's scope and qualifier
 * metadata annotations, given without arguments.
 */
package com.meldalio.tworld.hsi.reusables.connectgateway;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConnectHSIGatewayCardImpl_Factory implements Factory<ConnectHSIGatewayCardImpl> {
  @Override
  public final ConnectHSIGatewayCardImpl get() {
    throw null;
  }
}
