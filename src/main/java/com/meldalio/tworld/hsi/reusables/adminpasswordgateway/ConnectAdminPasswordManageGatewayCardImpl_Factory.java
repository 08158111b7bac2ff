/*
 * Declares the Dagger Factory for ConnectAdminPasswordManageGatewayCardImpl and carries Dagger's
 * scope and qualifier metadata annotations, both given without arguments.
 */
package com.meldalio.tworld.hsi.reusables.adminpasswordgateway;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConnectAdminPasswordManageGatewayCardImpl_Factory implements Factory<ConnectAdminPasswordManageGatewayCardImpl> {
  @Override
  public final ConnectAdminPasswordManageGatewayCardImpl get() {
    throw null;
  }
}
