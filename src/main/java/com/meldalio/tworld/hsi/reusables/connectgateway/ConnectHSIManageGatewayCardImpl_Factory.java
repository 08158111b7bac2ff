/*
 * Dagger Factory for ConnectHSIManageGatewayCardImpl. Its get uses the no-argument constructor, so
 * every call returns a separate new instance.
 */
package com.meldalio.tworld.hsi.reusables.connectgateway;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConnectHSIManageGatewayCardImpl_Factory implements Factory<ConnectHSIManageGatewayCardImpl> {
  @Override
  public final ConnectHSIManageGatewayCardImpl get() {
    return new ConnectHSIManageGatewayCardImpl();
  }

  public static final class InstanceHolder {
  }
}
