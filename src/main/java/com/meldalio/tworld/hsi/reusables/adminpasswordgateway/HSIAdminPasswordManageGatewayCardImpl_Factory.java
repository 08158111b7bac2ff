/*
 * Declares the Dagger Factory for HSIAdminPasswordManageGatewayCardImpl and carries Dagger's scope
 * and qualifier metadata annotations, both given without any arguments.
 */
package com.meldalio.tworld.hsi.reusables.adminpasswordgateway;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HSIAdminPasswordManageGatewayCardImpl_Factory implements Factory<HSIAdminPasswordManageGatewayCardImpl> {
  @Override
  public final HSIAdminPasswordManageGatewayCardImpl get() {
    throw null;
  }
}
